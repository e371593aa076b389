/*
 * Holds only a kind number; the companion supplies the fallback CrashSettings.
 */
package settingsparse

import settings.CrashSettings
import settings.FeatureFlags
import settings.SessionSettings

/** Chooses how settings JSON is read; kind 7 is the default settings. */
class SettingsTransform(val kind: Int) {
    /**
     * Expiry is computed on each call as now plus 3,600,000 ms; the last three values map by
     * position to a 10.0 per-minute upload rate, backoff base 1.2 and a 60-second step.
     */
    companion object {
        /** The defaults: an hour's cache, 8 custom exception events, reports collected. */
        @JvmStatic
        fun defaultSettings(clock: Any?): CrashSettings =
            CrashSettings(System.currentTimeMillis() + 3600 * 1000L, SessionSettings(8), FeatureFlags(true, false, false), 10.0, 1.2, 60)
    }
}
