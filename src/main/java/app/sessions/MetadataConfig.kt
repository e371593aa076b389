package app.sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * [SessionConfigSource] that obtains session configuration data from application metadata.
 *
 * Session config options can be set in application metadata using the following `meta-data`
 * tags:
 *
 * 1. `firebase_sessions_enabled`: Whether sessions is enabled for the current application.
 *
 * `<meta-data android:name="firebase_sessions_enabled" android:value="false" />`
 *
 * 2. `firebase_sessions_sessions_restart_timeout`: How long sessions should last in seconds before
 * restarting them.
 *
 * `<meta-data android:name="firebase_sessions_sessions_restart_timeout" android:value="1200" />`
 *
 * 3. `firebase_sessions_sampling_rate`: The fraction of users that will log sessions.
 *
 * `<meta-data android:name="firebase_sessions_sampling_rate" android:value="0.01" />`
 *
 * @constructor Create a [MetadataConfig] with the given application context
 */
internal class MetadataConfig(appContext: Context) : SessionConfigSource {

  /**
   * A missing metadata bundle becomes Bundle.EMPTY, so every getter then returns null.
   */
  private val metadata: Bundle =
    appContext.packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)?.metaData
      ?: Bundle.EMPTY

  /**
   * containsKey separates absent from false, because getBoolean would report a missing key as
   * false.
   */
  override val sessionsEnabled: Boolean?
    get() = if (metadata.containsKey(SESSIONS_ENABLED_METADATA_NAME)) {
      metadata.getBoolean(SESSIONS_ENABLED_METADATA_NAME)
    } else {
      null
    }

  override val restartTimeout: Duration?
    get() = if (metadata.containsKey(SESSION_RESTART_TIMEOUT_METADATA_NAME)) {
      // getInt gives 0 when the value is not stored as an int. A manifest value of 1200 becomes a
      // 20-minute timeout.
      val seconds = metadata.getInt(SESSION_RESTART_TIMEOUT_METADATA_NAME)
      seconds.toDuration(DurationUnit.SECONDS)
    } else {
      null
    }

  override val samplingRate: Double?
    get() = if (metadata.containsKey(SESSIONS_SAMPLE_RATE_METADATA_NAME)) {
      metadata.getDouble(SESSIONS_SAMPLE_RATE_METADATA_NAME)
    } else {
      null
    }

  // Metadata is read once at construction, so there is nothing to update
  override suspend fun updateConfig() = Unit

  companion object {
    private const val SESSIONS_ENABLED_METADATA_NAME = "firebase_sessions_enabled"

    private const val SESSION_RESTART_TIMEOUT_METADATA_NAME = "firebase_sessions_sessions_restart_timeout"

    private const val SESSIONS_SAMPLE_RATE_METADATA_NAME = "firebase_sessions_sampling_rate"
  }
}
