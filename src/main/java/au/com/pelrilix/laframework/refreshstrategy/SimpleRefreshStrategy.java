/*
 * Refreshes at one fixed interval, the constructor's value in milliseconds, for any action,
 * container or view-model list. Passing DONT_REFRESH turns refreshing off.
 */
package au.com.pelrilix.laframework.refreshstrategy;

import au.com.pelrilix.laframework.model.BaseViewModel;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.store.BaseStoreAction;

import java.util.List;

public class SimpleRefreshStrategy extends BaseRefreshStrategy {

    private long mUpdateTime;
    
    public SimpleRefreshStrategy(long createTime) {
        mUpdateTime = createTime;
    }

    @Override
    public long getDefaultUpdateTime() {
        return mUpdateTime;
    }

    @Override
    public long getNextUpdateTime(BaseStoreAction action, BaseViewModelContainer container) {
        return mUpdateTime;
    }

    /**
     * An overload, not an override; the base class never calls it, and it returns the same fixed
     * interval.
     */
    public  long getNextUpdateTime(List <? extends BaseViewModel> viewModels) {
        return mUpdateTime;
    }
}
