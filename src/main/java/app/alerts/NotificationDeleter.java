/*
 * Builds source-prefixed notification ids and removes area or trip notification registrations
 * through network commands. prefixFor maps a data-source type string to a short code and prepends
 * it to the id. Both delete methods read the shared token field at call time and report back
 * through the caller's callback.
 */
package app.alerts;

import au.com.pelrilix.laframework.command.GenericCommandPlainCallback;
import au.com.pelrilix.laframework.store.BaseStoreAction;
import au.gov.pelvedex.velrenix.network.pushnotification.GenericResponse;
import au.gov.pelvedex.velrenix.network.pushnotification.areas.DeleteAreaNotificationDetailsCommand;
import au.gov.pelvedex.velrenix.network.pushnotification.trips.DeleteTripNotificationDetailsCommand;

public final class NotificationDeleter {

    /**
     * Read by each delete call when it builds its command, so a change here affects only later
     * calls.
     */
    public String token;

    // Prefixes the notification id with the code of its data source.
    public static String prefixFor(String type, String notificationId) {
        String prefix;
        lookup:
        {
            // The hash switch only narrows the candidates and equals confirms the exact string, so
            // a different type with a colliding hash takes the plain break and reaches the
            // fallback. type must be non-null because hashCode is called on it; for example,
            // prefixFor("vicRoadInfo", "42") returns "vic_42".
            switch (type.hashCode()) {
                case 0:
                    if (type.equals("")) {
                        prefix = "nsw_";
                        break lookup;
                    }
                    break;
                case 186573854:
                    if (type.equals("vicRoadInfo")) {
                        prefix = "vic_";
                        break lookup;
                    }
                    break;
                case 395553897:
                    if (type.equals("qldRoad")) {
                        prefix = "qld_";
                        break lookup;
                    }
                    break;
                case -933541357:
                    if (type.equals("rfsNSW")) {
                        prefix = "rfs_";
                        break lookup;
                    }
                    break;
                case -582760466:
                    if (type.equals("roadInfo")) {
                        prefix = "ri_";
                        break lookup;
                    }
                    break;
                case -215027040:
                    if (type.equals("actRoadInfo")) {
                        prefix = "act_";
                        break lookup;
                    }
            }

            // Reached for any unrecognised type, so the id comes back unchanged: ("other", "42")
            // gives "42".
            prefix = "";
        }

        return prefix.concat(notificationId);
    }

    /**
     * An empty id skips the network and reports success at once with a fresh GenericResponse;
     * otherwise each call takes a new action id. A null id throws on length().
     */
    public final void deleteAreaNotification(String notificationId, GenericCommandPlainCallback callback) {
        if (notificationId.length() > 0) {
            (new DeleteAreaNotificationDetailsCommand(BaseStoreAction.getNextActionId(), this.token, notificationId, callback)).execute();
        } else {
            callback.onSuccess(new GenericResponse());
        }
    }

    /**
     * Same flow as deleteAreaNotification, but builds the trip delete command.
     */
    public final void deleteTripNotification(String notificationId, GenericCommandPlainCallback callback) {
        if (notificationId.length() > 0) {
            (new DeleteTripNotificationDetailsCommand(BaseStoreAction.getNextActionId(), this.token, notificationId, callback)).execute();
        } else {
            callback.onSuccess(new GenericResponse());
        }
    }
}
