/*
 * Builds the refresh strategy for a store name when RefreshStrategyManager has none cached for it.
 */
package au.com.pelrilix.laframework.refreshstrategy;

public interface RefreshStrategyFactory {

    public BaseRefreshStrategy create(String storeName);
}
