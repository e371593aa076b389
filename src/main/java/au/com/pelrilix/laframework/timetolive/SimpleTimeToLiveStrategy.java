/*
 * Computes an expiry as the current wall-clock time in milliseconds plus a fixed duration given at
 * construction; the container is ignored.
 */
package au.com.pelrilix.laframework.timetolive;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;

public class SimpleTimeToLiveStrategy implements TimeToLiveStrategy {

    private long mTimeToLive = 0;

    public SimpleTimeToLiveStrategy(long timeToLiveInMilliseconds) {
        mTimeToLive = timeToLiveInMilliseconds;
    }

    @Override
    public long getExpiryDate(BaseViewModelContainer data) {
        // Read at each call, not at construction: with a duration of 60000 and a clock of 1000,
        // the result is 61000.
        return System.currentTimeMillis() + mTimeToLive;
    }
}
