/*
 * Holds the resumable state of RemoteSettingsHolder.fetchSettings: on resumption it records the
 * result, flags label and calls fetchSettings again with itself. The suppression lets the file
 * extend the library-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import store.SessionStore

internal class RepositoryContinuation(private val repository: RemoteSettingsHolder, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var store: SessionStore? = null
    var savedValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit and keeps the lower bits, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE

        return repository.fetchSettings(this)
    }
}
