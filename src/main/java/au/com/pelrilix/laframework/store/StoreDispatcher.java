/*
 * Routes each store action to the BaseStore registered under its name, creating stores lazily
 * through the factories. Every action except delete and detach stays in mPendingActions until the
 * store reports it complete. Any action equal to a pending one is ignored, so a repeated request
 * starts no second command. Deletes skip that list and act only on inactive stores.
 */
package au.com.pelrilix.laframework.store;

import au.com.pelrilix.laframework.data.StaleDataCheckerFactory;
import au.com.pelrilix.laframework.util.system.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StoreDispatcher {

    private static final String TAG = StoreDispatcher.class.getSimpleName();

    private static IStoreDispatcherRefreshStrategyManager mRefreshStrategyListener;

    private static StoreDispatcher mInstance = new StoreDispatcher();

    private StoreFactory mStoreFactory = null;


    private StaleDataCheckerFactory mStaleDataCheckerFactory = null;

    /**
     * Keyed by store name. Entries are added on first use and removed only by a prefix delete.
     */
    private Map<String, BaseStore> mStoreMap = new HashMap<String, BaseStore>();
    private List<BaseStoreAction> mPendingActions = new ArrayList<BaseStoreAction>();

    private StoreDispatcher() {
        //singleton
    }

    /**
     * Matches by equals, so completing any equal action frees the entry. An action that is not
     * pending is ignored.
     */
    public void actionCompleted(BaseStoreAction action) {
        for (int i = 0; i < mPendingActions.size(); i++) {
            BaseStoreAction a = mPendingActions.get(i);
            if (action.equals(a)) {
                mPendingActions.remove(i);
                break;
            }
        }
    }

    /**
     * Deletes are handled first and never create a store. Every other action passes the duplicate
     * check, is recorded as pending unless it is a detach, and is then routed by its type.
     */
    public void dispatch(BaseStoreAction action) {

        BaseStore store = mStoreMap.get(action.getStore());

        // A delete is skipped while its store is unknown or active, so a store must be detached
        // before it can be deleted.
        if (action.getActionType().equals(BaseStoreAction.ACTION_DELETE)) {

            //only delete if the store exists and is not active
            if (store == null || store.isActive()) {
                //ignore
            } else {
                if (action.shouldDetach()) {
                    DebugUtil.BELogD(TAG, "executing action " + action.getStore() + " " + action.getActionType());
                    // Deletes every inactive store whose name starts with the prefix; the iterator
                    // removal keeps the map loop valid.
                    Iterator<String> iter = mStoreMap.keySet().iterator();
                    while (iter.hasNext()) {
                        String storeName = iter.next();
                        if (storeName.startsWith(action.getPrefix()) && !mStoreMap.get(storeName).isActive()) {
                            BaseStore storeToDelete = mStoreMap.get(storeName);
                            DebugUtil.BELogD(TAG, "deleting store " + storeToDelete.getStoreName());
                            deleteStore(storeToDelete, action);
                            iter.remove();
                        }
                    }
                } else {
                    // The store stays in mStoreMap with its state reset, so a later action reuses
                    // the same instance.
                    BaseStore storeToDelete = mStoreMap.get(action.getStore());
                    deleteStore(storeToDelete, action);
                }
            }

        } else {

            // For example, a second attach from the same callback for the same store, sent while
            // the first is still loading, is dropped here.
            if (isActionPending(action)) {
                DebugUtil.BELogW(TAG, "ignoring action " + action.getStore() + " " + action.getActionType());
                return;
            }

            DebugUtil.BELogD(TAG, "executing action " + action.getStore() + " " + action.getActionType());

            // Detaches never wait for completion and are never blocked as duplicates.
            if (!action.getActionType().equals(BaseStoreAction.ACTION_DETACH)) {
                mPendingActions.add(action);
            }

            //create a store if it doesnt exist
            if (store == null) {
                // Only non-delete actions create a store, and it gets its stale checker before any
                // of its methods run.
                store = mStoreFactory.create(action.getStore());
                store.setStaleDataChecker(mStaleDataCheckerFactory.create(action.getStore()));
                mStoreMap.put(action.getStore(), store);
            }

            if (action.getActionType().equals(BaseStoreAction.ACTION_ATTACH)) {
                // Each store whose name starts with this one, including this store itself, is sent
                // a detach copy of its last attach action. For example, attaching "news" detaches
                // "news" and "news2", then attach reactivates "news".
                if (action.shouldDetach()) {
                    detachFromStore(action.getPrefix());
                }
                store.attach(action);
                mRefreshStrategyListener.attach(store);
            } else if (action.getActionType().equals(BaseStoreAction.ACTION_DETACH)) {
                // Drops every pending action for this store, whatever its type, so equal actions
                // are accepted again even while their commands are still running.
                Iterator<BaseStoreAction> iter = mPendingActions.iterator();
                while(iter.hasNext()){
                    BaseStoreAction pendingAction = iter.next();
                    if (pendingAction.getStore().equals(action.getStore())) {
                        DebugUtil.BELogD(TAG, "removing pending action ");
                        iter.remove();
                    }
                }
                store.detach(action);
                mRefreshStrategyListener.detach(store);
            } else if (action.getActionType().equals(BaseStoreAction.ACTION_PREFETCH)) {
                store.prefetch(action);
            } else if (action.getActionType().equals(BaseStoreAction.ACTION_FORCE_UPDATE)
                || action.getActionType().equals(BaseStoreAction.ACTION_AUTO_UPDATE)) {
                // The listener hears of a forced reload before the store decides whether its cache
                // is still valid.
                if (action.getActionType().equals(BaseStoreAction.ACTION_FORCE_UPDATE)) {
                    mRefreshStrategyListener.forceReload(store, action);
                    store.forceUpdate(action);
                } else if (action.getActionType().equals(BaseStoreAction.ACTION_AUTO_UPDATE)) {
                    store.autoUpdate(action);
                }
            } else if (action.getActionType().equals(BaseStoreAction.ACTION_PAGINATE)) {
                store.paginate(action);
            } else {
                throw new RuntimeException("not supported action " + action.getActionType());
            }
        }
    }

    /**
     * Each copied detach goes through dispatch, so it clears callbacks and pending actions and
     * notifies the listener. Stores that were never attached are skipped.
     */
    private void detachFromStore(String prefix) {

        Iterator<String> iter = mStoreMap.keySet().iterator();
        while (iter.hasNext()) {
            String storeName = iter.next();
            if (storeName.startsWith(prefix)) {
                BaseStore store = mStoreMap.get(storeName);
                BaseStoreAction lastAction = store.getLastAttachAction();
                if (lastAction != null) {
                    BaseStoreAction copiedAction = lastAction.copyAndSetActionType(BaseStoreAction.ACTION_DETACH);
                    dispatch(copiedAction);
                }
            }
        }
    }

    private void deleteStore(BaseStore store, BaseStoreAction action) {
        mRefreshStrategyListener.delete(store);
        store.delete(action);
    }

    private boolean isActionPending(BaseStoreAction action) {
        for (int i = 0; i < mPendingActions.size(); i++) {
            BaseStoreAction a = mPendingActions.get(i);
            if (action.equals(a)) {
                return true;
            }
        }
        return false;
    }

    public void setStaleDataCheckerFactory(StaleDataCheckerFactory staleDataCheckerFactory) {
        mStaleDataCheckerFactory = staleDataCheckerFactory;
    }

    public void setStoreFactory(StoreFactory storeFactory) {
        mStoreFactory = storeFactory;
    }

    /**
     * Static and shared. It must be registered before any attach, detach, delete or force update
     * is dispatched.
     */
    public static void registerRefreshStrategyListener(IStoreDispatcherRefreshStrategyManager listener) {
        mRefreshStrategyListener = listener;
    }

    public static StoreDispatcher getInstance() {
        return mInstance;
    }
}
