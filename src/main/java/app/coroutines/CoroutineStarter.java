/*
 * Starts a suspend block: IntrinsicsKt.a builds a continuation from block, receiver and
 * completion, the continuation is intercepted, and Unit plus that continuation go to h_2.f. If any
 * of this throws, a thrown n0_2 is replaced by its o field first. The completion is then resumed
 * with a failed Result, and the throwable is rethrown unchecked. That way both the completion and
 * the caller of startCoroutine see the error.
 */
package app.coroutines;

import f7.a_2;
import f7.n0_2;

import k7.h_2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStarter {
    public static void startCoroutine(Function2 block, a_2 receiver, a_2 completion) {
        try {
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.a(receiver, completion, block));
            Unit unit = Unit.INSTANCE;
            int resultState = Result.p;
            h_2.f(unit, continuation);
        } catch (Throwable th) {
            if (th instanceof n0_2) {
                th = ((n0_2) th).o;
            }
            int failureState = Result.p;
            completion.resumeWith(ResultKt.createFailure(th));
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
