/*
 * Immutable pair of ints with value equality. hashCode is 31 * headerName + type, so headerName 2
 * and type 3 give 65, and equal pairs always hash alike.
 */
package filter;

public final class LegendViewModel {
    public final int headerName;
    public final int type;

    public LegendViewModel(int headerName, int type) {
        this.headerName = headerName;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Both fields must match; null or any other type gives false.
            return (obj instanceof LegendViewModel) && this.headerName == ((LegendViewModel) obj).headerName && this.type == ((LegendViewModel) obj).type;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (Integer.hashCode(this.headerName) * 31) + Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        return "LegendViewModel(headerName=" + this.headerName + ", type=" + this.type + ")";
    }
}
