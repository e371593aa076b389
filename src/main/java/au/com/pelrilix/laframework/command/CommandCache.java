/*
 * Answers commands of method type 0 from an in-memory cache keyed by the command's hashCode,
 * acting as one executor in the dispatcher's chain. A hit makes execute return true, so later
 * executors are skipped, and the cached container goes to the command's success callback through a
 * handler. updateCache stores fresh containers with an expiry from the command's time-to-live
 * strategy.
 */
package au.com.pelrilix.laframework.command;

import android.os.Handler;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.result.CommandSuccessResult;
import au.com.pelrilix.laframework.util.system.DebugUtil;

public class CommandCache extends Cache<BaseViewModelContainer> implements CommandExecutor {
    private static final String TAG = CommandCache.class.getSimpleName();
    private static CommandCache mInstance = null;

    /**
     * Created without a looper argument, so it binds to the thread that first loads this class;
     * cached results are delivered there, not on the worker calling execute.
     */
    private static Handler mHandler = new Handler();

    private CommandCache() {
    }

    public static void deliverCachedResult(RESTCommand command, BaseViewModelContainer
            cachedResult) {
        deliverResult(command, cachedResult);
    }

    public static CommandCache getInstance() {
        if (mInstance == null) {
            mInstance = new CommandCache();
        }

        return mInstance;
    }

    private static void deliverResult(final RESTCommand command, final BaseViewModelContainer
            container) {
        // Exceptions thrown by the callback are logged and not passed on.
        try {
            command.getCommandCallback().didSucceed(command, new CommandSuccessResult(container));
        } catch (Exception e) {
            DebugUtil.BELogE(TAG, e);
        }
    }

    @Override
    public boolean execute(final RESTCommand command) {
        boolean cacheShortCircuited = false;

        // Commands flagged to flush data skip the lookup and fall through to the next executor.
        if ((command.getMethodType() == 0) && !command.isFlushData()) {
            BaseViewModelContainer cachedResult = get(command.hashCode());
            cacheShortCircuited = cachedResult != null;

            if (cacheShortCircuited) {
                DebugUtil.BELogD(TAG, "data is in cache");
                mHandler.post(() -> deliverResult(command, cachedResult));
            } else {
                DebugUtil.BELogD(TAG, "data is NOT in cache");
            }
        }

        return cacheShortCircuited;
    }

    public void updateCache(RESTCommand command, BaseViewModelContainer container) {
        if (command.getMethodType() == 0) {
            // An expiry of 0 from the strategy means the container is not stored.
            long expiryTime = command.getTimeToLiveStrategy().getExpiryDate(container);
            add(command.hashCode(), container, expiryTime);
        }
    }
}
