package settings

/** Crash-report settings as parsed from the settings JSON. */
class CrashSettings(
    val expiresAt: Long,
    val session: SessionSettings,
    val features: FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int
)
