/*
 * Keeps one refresh strategy per store name, created lazily through the configured factory and
 * cached in a map, and turns store lifecycle calls into strategy calls. attach starts a strategy,
 * dataUpdated and timeout schedule the next automatic reload, forceReload cancels pending reloads,
 * and detach and delete cancel and then stop. The factory must be set before any of these calls,
 * because looking up an uncached name calls create on it.
 */
package au.com.pelrilix.laframework.refreshstrategy;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.store.BaseStore;
import au.com.pelrilix.laframework.store.BaseStoreAction;
import au.com.pelrilix.laframework.store.IBaseStoreRefreshStrategyManager;
import au.com.pelrilix.laframework.store.IStoreDispatcherRefreshStrategyManager;

import java.util.HashMap;
import java.util.Map;

public class RefreshStrategyManager implements IStoreDispatcherRefreshStrategyManager, IBaseStoreRefreshStrategyManager {

    /**
     * Keyed by store name, so stores that report the same name share one strategy and its pending
     * refreshes.
     */
    public Map<String, BaseRefreshStrategy> mRefreshStrategyMap = new HashMap<>();
    private static RefreshStrategyManager mInstance = new RefreshStrategyManager();
    private RefreshStrategyFactory mRefreshStrategyFactory;

    private RefreshStrategyManager() {
    }

    public static RefreshStrategyManager getInstance() {
        return mInstance;
    }

    /**
     * Any lifecycle call, even detach or delete, creates and caches a strategy for a name not yet
     * seen. A new strategy starts stopped and schedules nothing until attach.
     */
    private BaseRefreshStrategy getRefreshStrategy(String storeName) {
        BaseRefreshStrategy strategy = mRefreshStrategyMap.get(storeName);
        if (strategy == null) {
            strategy = mRefreshStrategyFactory.create(storeName);
            mRefreshStrategyMap.put(storeName, strategy);
        }
        return strategy;
    }

    @Override
    public void attach(BaseStore store) {
        getRefreshStrategy(store.getStoreName()).start();
    }

    public void setRefreshStrategyFactory(RefreshStrategyFactory factory) {
        mRefreshStrategyFactory = factory;
    }

    @Override
    public void dataUpdated(BaseStore store, BaseStoreAction action, BaseViewModelContainer container) {
        BaseRefreshStrategy strategy = getRefreshStrategy(store.getStoreName());
        // Reloads are scheduled only for stores that have a recorded attach action. The copy typed
        // "AUTO_UPDATE" is the action the strategy later dispatches.
        if (store.getLastAttachAction() != null) {
            BaseStoreAction newAction = action.copyAndSetActionType("AUTO_UPDATE");
            strategy.scheduleNextUpdate(newAction, container);
        }
    }

    @Override
    public void delete(BaseStore store) {
        BaseRefreshStrategy strategy = getRefreshStrategy(store.getStoreName());
        // Cancelling before stopping clears the handler queue; stop alone would leave posted
        // runnables to fire.
        strategy.cancelPendingRefresh();
        strategy.stop();
    }

    @Override
    public void detach(BaseStore store) {
        BaseRefreshStrategy strategy = getRefreshStrategy(store.getStoreName());
        strategy.cancelPendingRefresh();
        strategy.stop();
    }

    @Override
    public void forceReload(BaseStore store, BaseStoreAction action) {
        BaseRefreshStrategy strategy = getRefreshStrategy(store.getStoreName());
        // The strategy stays started, so the next dataUpdated schedules a new refresh.
        strategy.cancelPendingRefresh();
    }

    @Override
    public void timeout(BaseStore store, BaseStoreAction action) {
        // The null container makes the strategy use its default delay rather than one computed
        // from data.
        dataUpdated(store, action, null);
    }
}
