/*
 * Supplies session components on demand: each get() builds a new object chosen by index and casts
 * the container's value to the argument type that object needs.
 */
package app.sessions

import android.content.Context
import app.di.FirebaseComponents
import container.ComponentContainer
import provider.Provider
import config.ConfigSource
import session.SessionFetcher
import session.SessionInitializer

/**
 * Creates the session component selected by [index] from the value held by [container].
 */
internal class ComponentFactory(
  private val container: ComponentContainer,
  private val index: Int
) : Provider<Any?> {
    /**
     * Index 0 builds MetadataConfig, 1 builds SessionFetcher, and any other value goes to
     * SessionInitializer; a value of the wrong type makes the cast throw ClassCastException.
     */
    override fun get(): Any? = when(index) {
        0 -> MetadataConfig(
            container.value as Context,
        )
        1 -> SessionFetcher(
            container.value as ConfigSource,
        )
        else -> SessionInitializer.initialize(
            container.value as FirebaseComponents,
        )
    }
}
