/*
 * Room shared statement whose SQL is fixed per instance by the integer given at construction. It
 * covers deletes by id, notification-id updates and a route rename across the saved-area,
 * saved-route and route-data tables. Callers bind the ? placeholders in order, which for the
 * updates means the new value first and the id second.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationQueryStatement extends SharedSQLiteStatement {

    // Selects which of the statements below createQuery returns.
    public final int queryKind;
    @Override
    public String createQuery() {
        switch (queryKind) {
            case 0:
                return "DELETE FROM SavedAreaViewModelDB WHERE areaId = ?";
            case 1:
                return "UPDATE SavedAreaViewModelDB SET notificationId = ? where areaId = ?";
            case 2:
                return "DELETE FROM SavedRouteViewModelDB WHERE routeId = ?";
            case 3:
                return "UPDATE SavedRouteViewModelDB SET notificationId = ? where routeId = ?";
            case 4:
                return "UPDATE SavedRouteDataDB SET routeName = ? where routeId = ?";
            // Any queryKind outside 0 to 4 yields the unconditional delete, which empties every
            // saved route.
            default:
                return "DELETE FROM SavedRouteViewModelDB";
        }
    }


    /**
     * i is stored without any check, so 0 to 4 select a targeted statement and every other value
     * selects the fallback.
     */
    public NotificationQueryStatement(RoomDatabase database, int i) {
        super(database);
        this.queryKind = i;
    }
}
