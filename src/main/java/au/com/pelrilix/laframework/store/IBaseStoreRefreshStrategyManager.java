package au.com.pelrilix.laframework.store;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;

/**
 * Told by a store when a command fails or a full load succeeds.
 */
public interface IBaseStoreRefreshStrategyManager {
    void timeout(BaseStore store, BaseStoreAction action);

    void dataUpdated(BaseStore store, BaseStoreAction action, BaseViewModelContainer existingViewModel);

}
