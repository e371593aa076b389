/*
 * Each task runs on the handler's thread, in the order it was posted.
 */
package network

import android.os.Handler
import java.util.concurrent.Executor

/** Runs each task by posting it to a handler. */
class HandlerExecutor(val kind: Int, val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
