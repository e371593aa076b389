/*
 * Describes one request to a named store: its type, the target store name, an optional
 * StoreCallback and a unique id. execute hands the action to StoreDispatcher, which uses equals to
 * find duplicates, while BaseStore maps command results back to the action by id.
 */
package au.com.pelrilix.laframework.store;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.util.system.DebugUtil;

public class BaseStoreAction implements Cloneable{

    private static final String TAG = BaseStoreAction.class.getSimpleName();

    /**
     * Shared by every action and post-incremented, so ids start at 0 and rise by one for each
     * constructed or copied action.
     */
    private static int actionCounter = 0;

    private StoreCallback mStoreCallback;

    private String mActionType;
    private String mStore;

    public static final String ACTION_ATTACH = "ATTACH";
    public static final String ACTION_DETACH = "DETACH";
    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    public static final String ACTION_FORCE_UPDATE = "FORCE_UPDATE";
    public static final String ACTION_PREFETCH = "PREFETCH";
    public static final String ACTION_PAGINATE = "PAGINATE";
    public static final String ACTION_DELETE = "DELETE";

    private int mActionId;

    /**
     * When set, an attach first detaches stores whose names start with this store name, and a
     * delete removes every inactive store with that prefix; getPrefix returns the store name.
     */
    protected boolean mShouldDetach;

    public BaseStoreAction(StoreCallback callback, String actionType, String store) {
        this(false, callback, actionType, store);
    }

    public BaseStoreAction(boolean shouldDetach, StoreCallback callback, String actionType, String store) {
        mStoreCallback = callback;
        mActionType = actionType;
        mStore = store;
        mShouldDetach = shouldDetach;
        mActionId = getNextActionId();
    }

    public static int getNextActionId() {
        return actionCounter++;
    }

    public String getActionType() {
        return mActionType;
    }

    public StoreCallback getStoreCallback() {
        return mStoreCallback;
    }

    public void execute() {
        StoreDispatcher.getInstance().dispatch(this);
    }

    /**
     * Ignores the id, so two actions with the same callback, type and store are equal even with
     * different ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseStoreAction that = (BaseStoreAction) o;

        if (mStoreCallback != null ? !mStoreCallback.equals(that.mStoreCallback) : that.mStoreCallback != null)
            return false;
        if (mActionType != null ? !mActionType.equals(that.mActionType) : that.mActionType != null) return false;
        return mStore != null ? mStore.equals(that.mStore) : that.mStore == null;
    }

    /**
     * Leaves out the callback and the id, which stays consistent with equals because equal actions
     * always share type and store.
     */
    @Override
    public int hashCode() {
        int result = mActionType != null ? mActionType.hashCode() : 0;
        result = 31 * result + (mStore != null ? mStore.hashCode() : 0);
        return result;
    }

    public String getStore() {
        return mStore;
    }

    public String getPrefix() {
        return mStore;
    }

    public void clearCallback() {
        //drop the callback so it is no longer held by this action
        mStoreCallback = null;
    }

    public int getActionId() {
        return mActionId;
    }

    public boolean shouldDetach() {
        return mShouldDetach;
    }

    /**
     * Makes a shallow copy that shares the callback, store and detach flag but has the given type
     * and a new id. If cloning fails, the original action is returned unchanged.
     */
    public BaseStoreAction copyAndSetActionType(String actionType) {
        try {
            BaseStoreAction cloned = (BaseStoreAction) super.clone();
            cloned.mActionType = actionType;
            cloned.mActionId = actionCounter++;
            return cloned;
        } catch (CloneNotSupportedException e) {
            DebugUtil.BELogE(TAG, e);
            return this;
        }
    }

    /**
     * BaseStore calls reload with the cached container, loading and dataStale when an attach has
     * no valid data, and the network calls when a command fails.
     */
    public static interface StoreCallback {

        void reload(BaseViewModelContainer viewModelContainer);

        void loading();

        void networkFailure();

        void networkFailureAndDataStale();

        void dataStale();

    }
}
