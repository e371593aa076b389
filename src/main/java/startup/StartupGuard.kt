/*
 * One AtomicBoolean shared across the process, starting false, so start-up can test and set it
 * atomically.
 */
package startup

import java.util.concurrent.atomic.AtomicBoolean

/** Set once the app's start-up has run in this process. */
object StartupGuard {
    @JvmField val initialized = AtomicBoolean(false)
}
