/*
 * Immutable record of a filter-changed flag and a long time value, compared and hashed over both
 * fields.
 */
package filter;

public final class MapOptionsSelectionsUpdateModel {
    public final long lastUpdatedTime;
    public final boolean isFilterChanged;

    /**
     * Arguments come flag first and time second, the reverse of the field declarations.
     */
    public MapOptionsSelectionsUpdateModel(boolean isFilterChanged, long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
        this.isFilterChanged = isFilterChanged;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof MapOptionsSelectionsUpdateModel) && this.lastUpdatedTime == ((MapOptionsSelectionsUpdateModel) obj).lastUpdatedTime && this.isFilterChanged == ((MapOptionsSelectionsUpdateModel) obj).isFilterChanged);
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together; time 5 with flag true gives 5 *
        // 31 + 1231 = 1386.
        return (Long.hashCode(this.lastUpdatedTime) * 31) + Boolean.hashCode(this.isFilterChanged);
    }

    @Override
    public final String toString() {
        return "MapOptionsSelectionsUpdateModel(lastUpdatedTime=" + this.lastUpdatedTime + ", isFilterChanged=" + this.isFilterChanged + ")";
    }
}
