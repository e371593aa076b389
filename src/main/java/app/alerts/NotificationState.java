package app.alerts;

import android.app.NotificationManager;

import au.gov.pelvedex.velrenix.VelreNixApplication;

import app.alerts.loader.AppPreferences;

/**
 * Holds the alert text builder, the application, a notification manager and the next notification id.
 */
public final class NotificationState {
    public final AppPreferences formatter;
    public final VelreNixApplication context;
    public NotificationManager notificationManager;

    public int notificationId;

    public NotificationState(AppPreferences formatter, VelreNixApplication context) {
        this.formatter = formatter;
        this.context = context;
        // The first notification posted gets id 1.
        this.notificationId = 1;
    }
}
