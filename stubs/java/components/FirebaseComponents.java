// Stand-in for the Firebase component registry that the crash-report breadcrumbs look up
// (app/alerts/CrashlyticsBreadcrumbs.kt). Crash reporting sends to Google's servers, which
// cannot be reached here; this registry holds the one crash-report component, kept in memory.
package components;

import crashreport.FirebaseCrashlyticsComponent;

public final class FirebaseComponents {
    private static final FirebaseComponents INSTANCE = new FirebaseComponents();
    private final FirebaseCrashlyticsComponent crashlytics = new FirebaseCrashlyticsComponent();

    public static FirebaseComponents getInstance() {
        return INSTANCE;
    }

    /** The component of that class, or null when there is none. */
    public Object get(Class<?> type) {
        return type.isInstance(crashlytics) ? crashlytics : null;
    }
}
