package app.alerts;

import android.app.NotificationManager;

import au.gov.pelvedex.velrenix.VelreNixApplication;

import app.preferences.AppPreferences;

/**
 * Holds preferences, the application and a notification manager alongside a state code.
 */
public final class NotificationState {
    public final AppPreferences preferences;
    public final VelreNixApplication application;
    public NotificationManager notificationManager;

    public int state;

    public NotificationState(AppPreferences preferences, VelreNixApplication application) {
        this.preferences = preferences;
        this.application = application;
        // Every new instance starts in state 1.
        this.state = 1;
    }
}
