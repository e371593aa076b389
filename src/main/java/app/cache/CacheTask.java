/*
 * Runs one of three jobs chosen by kind on the object held in target, which the matching branch
 * casts to its own type. Kind 0 trims a DiskCache under its lock and rebuilds its journal when
 * that is required. Kind 1 wraps the data of a MeasurementSnapshot in a new k4_2. Any other kind
 * runs state checks on the stub's manager and scheduler and then throws.
 */
package app.cache;

import com.google.android.gms.internal.measurement.k4_2;

import java.io.IOException;
import java.util.concurrent.Callable;

import measurement.EventRequest;
import measurement.MeasurementManager;
import measurement.MeasurementServiceStub;
import measurement.MeasurementSnapshot;
import measurement.TaskScheduler;

/**
 * Callable whose work is chosen by {@code kind}.
 */
public final class CacheTask implements Callable {
    /**
     * Kind 0 and 1 pick the first two cases; every other value falls through to the default
     * branch.
     */
    public final int kind;
    public final Object target;


    /**
     * Ignores options and p and always builds a kind-2 task around the stub.
     */
    public CacheTask(MeasurementServiceStub call, EventRequest options, String p) {
        kind = 2;
        target = call;
    }

    @Override
    public Object call() throws IOException {
        switch (kind) {
            case 0:
                // Trims the cache and rebuilds its journal when needed.
                DiskCache cache = (DiskCache) target;
                synchronized (cache) {
                    // A cache without a journal writer is left untouched and the task returns
                    // null.
                    if (((DiskCache) target).journalWriter == null) {
                        return null;
                    }
                    DiskCache cache2 = (DiskCache) target;
                    cache2.trimToSize();
                    if (((DiskCache) target).journalRebuildRequired()) {
                        DiskCache cache3 = (DiskCache) target;
                        cache3.rebuildJournal();
                        DiskCache cache4 = (DiskCache) target;
                        // The count restarts at zero once the journal has been rewritten.
                        cache4.redundantOpCount = 0;
                    }
                }
                return null;
            case 1:
                MeasurementSnapshot call = (MeasurementSnapshot) target;
                return new k4_2(call.data);
            default:
                MeasurementServiceStub call2 = (MeasurementServiceStub) target;
                // Each check may throw on its own; if all of them pass, the branch still ends in
                // the IllegalStateException below.
                call2.manager.checkStarted();
                TaskScheduler channel = call2.manager.scheduler;
                MeasurementManager.checkInitialized(channel);
                channel.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * The kind must match the runtime type of obj, or the cast in call throws ClassCastException.
     */
    public CacheTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
