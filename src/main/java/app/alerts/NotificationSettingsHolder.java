/*
 * Holds one mutable map controller reference, exposed as the field settings.
 */
package app.alerts;

import app.velrenix.map.MapController;

public final class NotificationSettingsHolder {

    public MapController settings;
}
