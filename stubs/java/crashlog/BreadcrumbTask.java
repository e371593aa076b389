// Stand-in for the crash-report task that records one breadcrumb (kind 0) in the core's log
// (see v4/p_2.java).
package crashlog;

import v4.p_2;

public final class BreadcrumbTask implements Runnable {
    private final p_2 core;
    private final long elapsed;
    private final String message;
    private final int kind;

    public BreadcrumbTask(p_2 core, long elapsed, String message, int kind) {
        this.core = core;
        this.elapsed = elapsed;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.log.add(elapsed + " " + message);
    }
}
