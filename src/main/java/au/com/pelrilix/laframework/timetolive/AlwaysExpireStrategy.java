/*
 * Returns an expiry of 0, equal to TimeToLiveStrategy.DONT_CACHE, for every container.
 */
package au.com.pelrilix.laframework.timetolive;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;

public class AlwaysExpireStrategy implements TimeToLiveStrategy{
    @Override
    public long getExpiryDate(BaseViewModelContainer data) {
        return 0;
    }
}
