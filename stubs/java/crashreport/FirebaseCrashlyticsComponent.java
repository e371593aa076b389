// Stand-in for the crash-report component (see components/FirebaseComponents.java): it holds the
// crash-report core, which keeps the breadcrumbs and custom keys in memory.
package crashreport;

import v4.p_2;

public final class FirebaseCrashlyticsComponent {
    public final p_2 core = new p_2();
}
