// Stand-in for the crash-report core (its name as the app's merged code reaches it): the time
// it started, the worker that records on one background thread, the breadcrumb log and, through
// g.d_2.s, the custom keys. Everything stays in memory; nothing is sent.
package v4;

import android.content.Context;
import b1.c;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class p_2 {
    public final long startTime = System.currentTimeMillis();
    public final Worker worker = new Worker();
    public final Controller g = new Controller();
    /** The breadcrumbs, each with the milliseconds since the core started. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    public static final class Controller {
        /** The app's context; null here, so a bad key is only logged. */
        public Context a;
        public final Metadata d_2 = new Metadata();
    }

    public static final class Metadata {
        public final Object s = new c();
    }
}
