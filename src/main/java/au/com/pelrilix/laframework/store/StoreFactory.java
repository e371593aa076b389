package au.com.pelrilix.laframework.store;

/**
 * Creates the store for a given store name.
 */
public interface StoreFactory {

    BaseStore create(String storeType);
}
