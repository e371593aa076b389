package au.com.pelrilix.laframework.store;

/**
 * Told by the dispatcher about store lifecycle changes.
 */
public interface IStoreDispatcherRefreshStrategyManager {

    void forceReload(BaseStore store, BaseStoreAction action);

    void attach(BaseStore store);

    void delete(BaseStore store);

    void detach(BaseStore store);

}
