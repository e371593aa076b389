package app.util2

import android.graphics.Bitmap
import androidx.collection.LruCache

class BitmapLruCache(cacheSize: Int) : LruCache<String, Bitmap>(cacheSize) {
    /**
     * Each bitmap costs its byte count in whole kilobytes, so one under 1024 bytes counts as zero.
     */
    override fun sizeOf(key: String, bitmap: Bitmap): Int {
        // The cache size will be measured in kilobytes rather than number of items.
        return bitmap.byteCount / 1024
    }
}
