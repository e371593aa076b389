/*
 * Caches one view-model container per store and keeps it in step with REST command results. Each
 * entry point records the action in mActionMap under its id and runs a command that a subclass
 * supplies. didSucceed and didFail find the action again by the command's action id, update the
 * cache, notify its StoreCallback, the static refresh-strategy listener and StoreDispatcher, then
 * drop the id. The cache, next-page URL and last-page flag are shared by all actions on the store.
 */
package au.com.pelrilix.laframework.store;

import android.util.SparseArray;

import au.com.pelrilix.laframework.command.RESTCommand;
import au.com.pelrilix.laframework.data.StaleDataChecker;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.result.BaseCommandResult;
import au.com.pelrilix.laframework.result.CommandSuccessResult;
import au.com.pelrilix.laframework.util.ListUtil;
import au.com.pelrilix.laframework.util.system.DebugUtil;

import java.util.List;

public abstract class BaseStore implements RESTCommand.CommandCallback {

    /**
     * In this mode, the existing lists are refreshed with the content of the new result.
     */
    public static final int COMBINE_RESULT_MERGE_MODE = 1;

    /**
     * In this mode, the previous content is replaced whenever the call succeeds.
     */
    public static final int COMBINE_RESULT_OVERWRITE_MODE = 2;

    private static final String TAG = BaseStore.class.getSimpleName();

    protected String mNextPageUrl;
    /**
     * Set once a paginating result has no next URL. While it is set, a non-paginating load does
     * not pick up a next URL. dataIsStale clears it.
     */
    protected boolean mLastPage;

    protected StaleDataChecker mStaleDataChecker;

    /**
     * The container passed to callbacks. It is null until the first success or after a stale
     * reset, and that first result becomes it directly.
     */
    protected BaseViewModelContainer mExistingViewModel;
    /**
     * Holds in-flight actions keyed by action id. An entry lives until didSucceed or didFail runs
     * for that id, or until resetState clears the map.
     */
    protected SparseArray<BaseStoreAction> mActionMap = new SparseArray<BaseStoreAction>();

    protected String mStoreName;

    private static final int STORE_STATE_ACTIVE = 1;

    private static final int STORE_STATE_NOT_ACTIVE = 2;

    protected int mState = STORE_STATE_NOT_ACTIVE;

    protected BaseStoreAction mLastAttachAction;

    /**
     * Static, so one listener serves every store. It must be registered before any command
     * completes, because both result handlers call it.
     */
    private static IBaseStoreRefreshStrategyManager mRefreshStrategyListener;

    public static void registerRefreshStrategyListener(IBaseStoreRefreshStrategyManager listener) {
        mRefreshStrategyListener = listener;
    }

    /**
     * Reuses the cache if the checker still accepts it; otherwise the cache is wiped. Callbacks
     * then run in this order: reload or networkFailureAndDataStale, then networkFailure in both
     * cases, then the listener's timeout and the dispatcher's completion. An id with no mapped
     * action gets no callbacks.
     */
    @Override
    public void didFail(RESTCommand command, BaseViewModelContainer model, BaseCommandResult errorCommandResult) {
        BaseStoreAction action = mActionMap.get(command.getActionId());
        if (action == null) {
            //ignore
        } else {
            boolean isStillValid = false;
            if (mExistingViewModel != null) {
                isStillValid = mStaleDataChecker.dataStillValid(mExistingViewModel);
            }
            if (isStillValid) {
                DebugUtil.BELogV(TAG, action.getStore() + " data is valid. reuse");
                if (action.getStoreCallback() != null) {
                    action.getStoreCallback().reload(mExistingViewModel);
                }
            } else {
                dataIsStale();
                DebugUtil.BELogV(TAG, action.getStore() + " data is stale");
                if (action.getStoreCallback() != null) {
                    action.getStoreCallback().networkFailureAndDataStale();
                }
            }
            if (action.getStoreCallback() != null) {
                action.getStoreCallback().networkFailure();
            }
            mRefreshStrategyListener.timeout(this, action);
            StoreDispatcher.getInstance().actionCompleted(action);
        }
        resetStateWithActionId(command.getActionId());
    }

    private void resetStateWithActionId(int actionId) {
        mActionMap.remove(actionId);
    }

    /**
     * With no cache, the result is adopted as is. Otherwise the lists at the same index in each
     * container are paired after preMerge. Paginating results are appended, so existing [a, b]
     * plus new [c] gives [a, b, c]. Other results are merged or replaced according to
     * getCombineResultMode, and the last-updated time is set.
     */
    @Override
    public void didSucceed(RESTCommand command, CommandSuccessResult result) {
        BaseViewModelContainer model = (BaseViewModelContainer) result.viewModelContainer;

        BaseStoreAction action = mActionMap.get(command.getActionId());

        DebugUtil.BELogV(TAG, "didSuccess called. command = " + command.getClass().getSimpleName() + ", action id = " +
            command.getActionId());

        if (action == null) {
            DebugUtil.BELogW(TAG, "no action found for " + command.getActionId());
        } else {
            DebugUtil.BELogD(TAG, "existing model " + (mExistingViewModel == null) + " " + command.isPaginating());

            //if exising model doesn't exist, then use the current viewmodelcontainer directly
            if (mExistingViewModel == null) {
                mExistingViewModel = model;
            } else {
                //let the existing container prepare for the new one before the lists are combined
                mExistingViewModel.preMerge(model);
                List exisitingLists = (List) mExistingViewModel.getAllViewModels();
                List newLists = (List) model.getAllViewModels();
                // Lists are paired by position. With 2 existing and 3 new lists nothing is
                // combined, yet the paging state is still updated and callbacks still fire with
                // the old content.
                if (exisitingLists.size() == newLists.size()) {
                    if (command.isPaginating()) {
                        for (int i = 0; i < exisitingLists.size(); i++) {
                            try {
                                ((List) exisitingLists.get(i)).addAll((List) newLists.get(i));
                            } catch (Exception e) {
                                DebugUtil.BELogE(TAG, "Failed to add new model list objects to existing: ", e);
                            }
                        }
                    } else {
                        for (int i = 0; i < exisitingLists.size(); i++) {
                            // The mode is read for every list; a value other than the two
                            // constants leaves that list untouched.
                            if (getCombineResultMode() == COMBINE_RESULT_MERGE_MODE) {
                                ListUtil.refreshList((List) exisitingLists.get(i), (List) newLists.get(i));
                            } else if (getCombineResultMode() == COMBINE_RESULT_OVERWRITE_MODE) {
                                //only clear the list if the existing model is not the same container,
                                //otherwise the only copy of the data would be wiped out
                                if (mExistingViewModel != model) {
                                    ((List) exisitingLists.get(i)).clear();
                                    ((List) exisitingLists.get(i)).addAll((List) newLists.get(i));
                                }
                            }
                        }
                        //only sets the time of last load if this is an unpaginating load
                        //if comes from a paginate load, that means that existing model already exists
                        //which means this timestamp doesn't get set
                        mExistingViewModel.setLastUpdatedTime(System.currentTimeMillis());
                    }
                } else {
                    DebugUtil.BELogE(TAG, "number of lists dont match. Existing container= " + exisitingLists.size() +
                        ", new container= " + newLists.size());
                }
            }

            // A paginating result always replaces the next URL. When it has none, the last page is
            // flagged and the next paginate completes without a request.
            if (command.isPaginating()) {
                mNextPageUrl = model.getNextPageUrl();
                if (mNextPageUrl == null) {
                    mLastPage = true;
                }
                DebugUtil.BELogD(TAG, "next url is " + mNextPageUrl);
            } else {
                // A plain load only fills a missing next URL, and never after the last page. After
                // dataIsStale both conditions hold, so a fresh load restores paging.
                if (mNextPageUrl == null && !mLastPage) {
                    mNextPageUrl = model.getNextPageUrl();
                }
            }

            DebugUtil.BELogD(TAG, "didSucceed. Command is " + action.getStore() + " " + command.getClass().getSimpleName());

            if (action.getStoreCallback() != null) {
                action.getStoreCallback().reload(mExistingViewModel);
            }

            if (!command.isPaginating()) {
                mRefreshStrategyListener.dataUpdated(this, action, mExistingViewModel);
            }

            StoreDispatcher.getInstance().actionCompleted(action);

        }
        resetStateWithActionId(command.getActionId());
    }

    public abstract RESTCommand getAttachCommand(BaseStoreAction action);

    public abstract RESTCommand getPaginateCommand(BaseStoreAction action);

    public abstract RESTCommand getReloadCommand(BaseStoreAction action);

    public abstract int getCombineResultMode();

    /**
     * Drops the cache and the paging state together, so pagination restarts from the URL the next
     * result supplies.
     */
    private void dataIsStale() {
        DebugUtil.BELogV(TAG, "dataIsStale " + getStoreName());
        mExistingViewModel = null;
        mNextPageUrl = null;
        mLastPage = false;
    }

    /**
     * Also forgets in-flight actions, so their late results find no action, trigger no callbacks
     * and leave the cache empty.
     */
    public void resetState() {
        DebugUtil.BELogV(TAG, "resetState " + getStoreName());
        mExistingViewModel = null;
        mNextPageUrl = null;
        mActionMap.clear();
    }

    /**
     * Shows a cache the checker accepts straight away through reload. Otherwise it wipes the cache
     * and sends dataStale, then loading. The attach command runs either way, so valid data is
     * refreshed when it succeeds. Without a callback no stale check is made.
     */
    public final void attach(BaseStoreAction action) {

        mState = STORE_STATE_ACTIVE;

        mActionMap.put(action.getActionId(), action);
        mLastAttachAction = action;

        if (action.getStoreCallback() != null) {
            if (mExistingViewModel != null && mStaleDataChecker.dataStillValid(mExistingViewModel)) {
                action.getStoreCallback().reload(mExistingViewModel);
            } else {
                dataIsStale();
                action.getStoreCallback().dataStale();
                action.getStoreCallback().loading();
            }
        }

        RESTCommand command = getAttachCommand(action);

        if (command != null) {
            command.execute();
        }
    }

    /**
     * Unlike attach, this leaves the active state and callbacks alone and makes no stale check;
     * didSucceed combines the reload result per getCombineResultMode.
     */
    public final void autoUpdate(BaseStoreAction action) {
        mActionMap.put(action.getActionId(), action);
        RESTCommand command = getReloadCommand(action);
        if (command != null) {
            command.setFlushData(true);
            command.execute();
        }
    }

    /**
     * Reports every in-flight action complete so StoreDispatcher stops treating them as pending,
     * then resets. The passed action is used only for logging.
     */
    public void delete(BaseStoreAction action) {
        DebugUtil.BELogD(TAG, action.getStore() + " delete action called ");
        for (int i = 0; i < mActionMap.size(); i++) {
            BaseStoreAction anAction = mActionMap.valueAt(i);
            StoreDispatcher.getInstance().actionCompleted(anAction);
        }
        resetState();
    }

    /**
     * Clears the callbacks on in-flight actions and on the last attach action, so later results
     * update the cache silently. The actions stay in mActionMap.
     */
    public final void detach(BaseStoreAction action) {
        mState = STORE_STATE_NOT_ACTIVE;

        for (int i = 0; i < mActionMap.size(); i++) {
            BaseStoreAction anAction = mActionMap.valueAt(i);
            anAction.clearCallback();
        }

        if (mLastAttachAction != null) {
            mLastAttachAction.clearCallback();
        }
    }

    /**
     * A cache the checker accepts is kept and the reload result is combined into it. A missing or
     * stale cache is wiped first, so the result replaces it.
     */
    public final void forceUpdate(BaseStoreAction action) {
        boolean isStillValid = false;
        if (mExistingViewModel != null) {
            isStillValid = mStaleDataChecker.dataStillValid(mExistingViewModel);
        }
        if (!isStillValid) {
            dataIsStale();
        }
        autoUpdate(action);
    }

    public final void paginate(BaseStoreAction action) {
        // Without a next URL no request is made, and the action is reported complete at once to
        // free its pending entry in the dispatcher.
        if (mNextPageUrl != null) {
            mActionMap.put(action.getActionId(), action);
            RESTCommand command = getPaginateCommand(action);
            if (command != null) {
                // Makes didSucceed append the results and take the next-page URL from this
                // response.
                command.setIsPaginating(true);
                command.execute();
            }

        } else {
            DebugUtil.BELogD(TAG, "next url is null " + mNextPageUrl);
            StoreDispatcher.getInstance().actionCompleted(action);
        }
    }

    /**
     * Fills the cache with the attach command, but without setting the store active, checking
     * staleness, notifying callbacks or recording the last attach action.
     */
    public final void prefetch(BaseStoreAction action) {
        mActionMap.put(action.getActionId(), action);
        RESTCommand prefetchCommand = getAttachCommand(action);
        prefetchCommand.execute();
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String name) {
        mStoreName = name;
    }

    public boolean isActive() {
        return mState == STORE_STATE_ACTIVE;
    }

    public BaseStoreAction getLastAttachAction() {
        return mLastAttachAction;
    }

    public void setStaleDataChecker(StaleDataChecker staleDataChecker) {
        mStaleDataChecker = staleDataChecker;
    }

}
