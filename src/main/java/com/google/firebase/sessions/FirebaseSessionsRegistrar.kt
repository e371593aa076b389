/*
 * Two static factories that never touch the container and return null on every call, so anything
 * built through them gets null instead of an instance.
 */
package com.google.firebase.sessions

import com.google.firebase.components.ComponentContainer

/**
 * The sessions library's component factories (a: the sessions component, b: its settings), as
 * ConfigurableCallback kinds 20 and the default call them. The sessions library is not on the
 * class path and no job uses sessions, so both give no component.
 */
object FirebaseSessionsRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): Any? = null

    @JvmStatic
    fun b(container: ComponentContainer): Any? = null
}
