/*
 * Wraps one lazily built BitmapLruCache held by the companion object, so every BitmapCache
 * instance reads and writes the same bitmaps by string key, with exceptions from the cache caught
 * instead of thrown.
 */
package app.util2

import android.graphics.Bitmap
import com.bumptech.glide.e

class BitmapCache {

    private val cache: BitmapLruCache = lazyCache.value

    /**
     * Returns null both for a missing key and when the lookup throws.
     */
    fun getBitmap(key: String): Bitmap? {
        try {
            return cache.get(key)
        } catch (ex: Exception) {
            e.logService.error("Error while getting bitmap $key from cache", ex)
        }
        return null
    }

    fun putBitmap(key: String, bitmap: Bitmap) {
        try {
            cache.put(key, bitmap)
        } catch (ex: Exception) {
            e.logService.error("Could not store bitmap $key to cache", ex)
        }
    }

    companion object {
        val lazyCache = lazy {
            // With BitmapLruCache sizing in kilobytes, this holds about 16 MB of bitmaps.
            val cacheSize = 16 * 1024
            BitmapLruCache(cacheSize)
        }
    }
}
