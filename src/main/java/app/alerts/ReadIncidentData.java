/*
 * Immutable pair of long timestamps with value equality: two instances are equal only when both
 * fields match, and hashCode combines them as 31 times the first field's hash plus the second's.
 */
package app.alerts;

public final class ReadIncidentData {

    public final long lastReadOutTime;
    public final long lastUpdatedTime;

    public String toString() {
        return "ReadIncidentData(lastReadOutTime=" + this.lastReadOutTime + ", lastUpdatedTime=" + this.lastUpdatedTime + ")";
    }

    /**
     * Example: for values 2 and 5, Long.hashCode returns each unchanged, giving 31 * 2 + 5 = 67.
     */
    public int hashCode() {
        int i = Long.hashCode(this.lastReadOutTime);
        return 31 * i + Long.hashCode(this.lastUpdatedTime);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReadIncidentData) {
                ReadIncidentData o = (ReadIncidentData) obj;
                if (this.lastReadOutTime == o.lastReadOutTime) {
                    if (this.lastUpdatedTime == o.lastUpdatedTime) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public ReadIncidentData(long lastReadOutTime, long lastUpdatedTime) {
        this.lastReadOutTime = lastReadOutTime;
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
