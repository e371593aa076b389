/*
 * Holds values keyed by an int hash with an absolute expiry time, and returns them only before
 * that time. Expired entries are dropped lazily: a lookup removes its own stale entry, and an add
 * sweeps the whole map at most about once a minute.
 */
package au.com.pelrilix.laframework.command;

import android.util.SparseArray;

public class Cache<T> {
    private SparseArray<CacheValue> mCacheDataMap = new SparseArray<>();
    private long mLastCacheFlushTime = 0;

    private boolean isStillValid(CacheValue<T> cacheValue) {
        return System.currentTimeMillis() < cacheValue.mExpiryTime;
    }

    /**
     * @param expiryTime an expiryTime of 0 means the value is not cached
     */
    public void add(int hashCode, T value, long expiryTime) {
        if (expiryTime != 0) {
            mCacheDataMap.put(hashCode, new CacheValue(value, expiryTime));

            // The sweep runs only if the last one was over 60,000 ms ago, so with the initial 0
            // the first stored value always triggers one.
            if (mLastCacheFlushTime + 60 * 1000 < System.currentTimeMillis()) {
                mLastCacheFlushTime = System.currentTimeMillis();
                for (int i = 0; i < mCacheDataMap.size(); i++) {
                    if (!isStillValid(mCacheDataMap.valueAt(i))) {
                        mCacheDataMap.removeAt(i);
                        // Step back one index so the entry that moved into the removed slot is
                        // checked too.
                        i--;
                    }
                }
            }
        }
    }

    public void clear() {
        mCacheDataMap.clear();
    }

    public T get(int hashCode) {
        CacheValue<T> value = mCacheDataMap.get(hashCode);

        if ((value != null) && isStillValid(value)) {
            return value.mViewModelContainer;
        }

        // A stale entry is evicted here as well, and the caller sees null just as for a miss.
        remove(hashCode);
        return null;

    }

    public void remove(int hashCode) {
        mCacheDataMap.remove(hashCode);
    }

    public static class CacheValue<T> {
        public T mViewModelContainer;
        public long mExpiryTime;

        /**
         * @param expiryTime absolute time in millis
         */
        public CacheValue(T viewModelContainer, long expiryTime) {
            this.mViewModelContainer = viewModelContainer;
            this.mExpiryTime = expiryTime;
        }
    }
}
