/*
 * Two process-wide atomics, safe to read and set from any thread: a flag starting false and an
 * initializer reference starting null.
 */
package registry

import startup.StartupInitializer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** Holds the process's one start-up initializer. */
object StartupRegistry {
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField val initializer = AtomicReference<StartupInitializer?>(null)
}
