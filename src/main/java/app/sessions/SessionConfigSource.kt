/*
 * The settings a session config source may provide, each null when unset, plus a suspending
 * refresh.
 */
package app.sessions

import kotlin.time.Duration

/*
 * The sessions library's settings-source interface, which the copied MetadataConfig beside it
 * implements. Only the members it overrides.
 */

/** Session settings from one source; null where the source does not set one. */
internal interface SessionConfigSource {
    /**
     * A null value means this source does not set the value.
     */
    val sessionsEnabled: Boolean?
    val restartTimeout: Duration?
    val samplingRate: Double?

    suspend fun updateConfig()
}
