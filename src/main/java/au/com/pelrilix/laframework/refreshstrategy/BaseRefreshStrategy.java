/*
 * Schedules delayed re-dispatch of a store action. While the strategy is started,
 * scheduleNextUpdate asks the subclass for a delay, wraps the action in a runnable posted on a
 * shared Handler and records that runnable. cancelPendingRefresh removes every recorded runnable.
 * Subclasses supply only the two delay methods. start and stop just set a flag that is checked at
 * scheduling time, so stopping does not by itself cancel posts already made.
 */
package au.com.pelrilix.laframework.refreshstrategy;

import android.os.Handler;
import android.text.format.DateUtils;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.store.BaseStoreAction;
import au.com.pelrilix.laframework.store.StoreDispatcher;
import au.com.pelrilix.laframework.util.system.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshStrategy {

    private static final String TAG = "BaseRefreshStrategy";

    /**
     * Sentinel delay: if either delay method returns it, scheduleNextUpdate posts nothing.
     */
    public static final long DONT_REFRESH = -1L;
    protected static final int STATE_STARTED = 1;
    protected static final int STATE_STOPPED = 2;

    public static String getTag() {
        return TAG;
    }

    protected int mState = STATE_STOPPED;
    /**
     * Holds runnables that were posted but have not yet run; each one removes itself when it runs,
     * so cancelPendingRefresh only sees pending ones.
     */
    protected List<Runnable> mRunnableList = new ArrayList<>();

    /**
     * Static, so every strategy posts onto one Handler, bound to the Looper of the thread that
     * first loads this class.
     */
    protected static Handler mHandler = new Handler();
    private String mStoreName;

    public BaseRefreshStrategy() {
    }

    public void cancelPendingRefresh() {
        DebugUtil.BELogD(getTag(), "cancelling pending updates " + mStoreName);
            for (int i = 0; i < mRunnableList.size(); i++) {
                Runnable runnable = mRunnableList.get(i);
                mHandler.removeCallbacks(runnable);
            }
            // After the loop every recorded runnable is off the handler queue, so the list is
            // emptied to match.
            mRunnableList.clear();

    }

    public abstract long getDefaultUpdateTime();

    public abstract long getNextUpdateTime(BaseStoreAction action, BaseViewModelContainer container);

    public void scheduleNextUpdate(final BaseStoreAction action, BaseViewModelContainer container) {
        DebugUtil.BELogD(getTag(), "scheduleNextUpdate. mState = " + mState + " " + mStoreName);
        // Calls made while stopped are dropped, not deferred until start.
        if (mState == STATE_STARTED) {
            long nextUpdate;
            // A null container, as RefreshStrategyManager.timeout passes, falls back to the
            // default delay.
            if (container != null) {
                nextUpdate = getNextUpdateTime(action, container);
            } else {
                nextUpdate = getDefaultUpdateTime();
            }
            // Example: a delay of 30000 posts the runnable 30 seconds ahead and logs 30, because
            // the log uses integer division by DateUtils.SECOND_IN_MILLIS; a delay of -1 posts
            // nothing.
            if (nextUpdate != DONT_REFRESH) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mRunnableList.remove(this);
                        DebugUtil.BELogV(getTag(), "executing next updates for store " + action.getStore() + " " + getClass().getSimpleName());
                        StoreDispatcher.getInstance().dispatch(action);
                    }
                };
                // Each call adds a new runnable and does not replace earlier ones, so several
                // refreshes can be pending at once.
                mRunnableList.add(runnable);
                DebugUtil.BELogV(getTag(), "scheduling next update " + nextUpdate / DateUtils.SECOND_IN_MILLIS + " for store " + action.getStore() + " " + getClass().getSimpleName());
                mHandler.postDelayed(runnable, nextUpdate);

            }
        }

    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public void start() {
        mState = STATE_STARTED;
    }

    /**
     * Only blocks future scheduling; to drop refreshes already posted, call cancelPendingRefresh
     * first, as RefreshStrategyManager does.
     */
    public void stop() {
        mState = STATE_STOPPED;
    }
}
