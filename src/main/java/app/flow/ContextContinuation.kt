/*
 * Resumes its delegate continuation unchanged while reporting a different coroutine context. In
 * stack-frame walks it adds no element of its own and exposes the delegate as its caller.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContextContinuation(val delegate: Continuation<Any?>, override val context: CoroutineContext) : Continuation<Any?>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<Any?>) {
        delegate.resumeWith(result)
    }
}
