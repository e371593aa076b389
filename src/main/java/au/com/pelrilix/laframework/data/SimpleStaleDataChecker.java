/*
 * Judges cached data stale once its age reaches a fixed limit in milliseconds, measured from the
 * container's last updated time.
 */
package au.com.pelrilix.laframework.data;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;

/**
 * When the data is older than the mMaxTimeToLive, it is not regarded as valid data
 */
public class SimpleStaleDataChecker implements StaleDataChecker {

    private String TAG = SimpleStaleDataChecker.class.getSimpleName();

    private long mMaxTimeToLive = 0;

    public SimpleStaleDataChecker() {

    }

    /**
     * The limit defaults to 0, which makes data stale as soon as it is checked.
     */
    public SimpleStaleDataChecker(long maxTimeToLive) {
        mMaxTimeToLive = maxTimeToLive;
    }

    @Override
    public boolean dataStillValid(BaseViewModelContainer container) {
        boolean valid = true;
        long savedTime = container.getLastUpdatedTime();
        long currentTime = System.currentTimeMillis();
        // The boundary counts as stale: saved at 1000 with a limit of 500, a check at 1499 is
        // valid and one at 1500 is not.
        if (currentTime >= savedTime + mMaxTimeToLive) {
            valid = false;
        }
        return valid;
    }
}
