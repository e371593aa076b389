/*
 * Maps a view-model container to its expiry time as a long; DONT_CACHE is 0.
 */
package au.com.pelrilix.laframework.timetolive;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;

public interface TimeToLiveStrategy {
    //By default, don't cache
    static final long DONT_CACHE = 0;
    long getExpiryDate(BaseViewModelContainer data);
}
