/*
 * Turns automatic refresh off by returning DONT_REFRESH from both delay methods, so
 * scheduleNextUpdate never posts anything.
 */
package au.com.pelrilix.laframework.refreshstrategy;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.store.BaseStoreAction;

public class DontRefreshStrategy extends BaseRefreshStrategy {
    @Override
    public long getDefaultUpdateTime() {
        return DONT_REFRESH;
    }

    @Override
    public long getNextUpdateTime(BaseStoreAction action, BaseViewModelContainer container) {
        return DONT_REFRESH;
    }
}
