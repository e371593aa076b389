/*
 * Loads camera images with Glide while bypassing caches. Each URL gets a minute-rounded timestamp
 * and a no-cache header, and a time-based signature keys Glide's own cache. It also splits a
 * camera title into a name and a subtitle at the parenthesis.
 */
package app.camera

import android.graphics.drawable.Drawable
import android.widget.ImageView
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

object CameraImageUtils {
    val cacheTimestamps = LinkedHashMap<String, Long>()

    fun loadCameraImage(
        imageView: ImageView,
        cameraId: String,
        url: String,
        listener: RequestListener<Drawable>? = null,
        usePlaceholder: Boolean = false
    ) {
        // With usePlaceholder, the image already showing serves as the placeholder, so the view
        // does not blank between refreshes. Otherwise no placeholder or error image is set.
        val options = RequestOptions()
            if (usePlaceholder) {
                imageView.drawable?.apply {
                    options.placeholder(this)
                } ?: options.placeholder(null)
            } else {
                options.placeholder(null).error(null)
            }

        // Requests made under the same formatted time share a Glide cache entry; a new formatted
        // value forces a fresh load.
        Glide
            .with(imageView)
            .asDrawable()
            .load(buildCacheBustedRequest(url))
            .apply(options)
            .signature(ObjectKey(TimeFormats.TIME_FORMAT.format(Date())))
            .listener(CameraImageLoadListener(0,listener, cameraId))
            .into(imageView)
    }

    fun buildCacheBustedRequest(url: String): GlideUrl {
        val ts = Calendar.getInstance()
        // Seconds and milliseconds are zeroed, so every request within one minute gets the same t.
        // For example, 10:15:42 and 10:15:07 both become 10:15:00.
        ts[Calendar.SECOND] = 0
        ts[Calendar.MILLISECOND] = 0

        val timestamp = ts.timeInMillis
        // A URL that already has a query gets "&t=", otherwise "?t=" starts one.
        val cameraUrl = url + (if (url.contains("?")) "&" else "?") + "t=" + timestamp
        val glideUrlHeaders = LazyHeaders.Builder().run {
            addHeader("Cache-Control", "no-cache")
            build()
        }

        return GlideUrl(cameraUrl, glideUrlHeaders)
    }

    /**
     * For "Main St (North)", removing ")" and splitting at "(" gives the name "Main St " with its
     * trailing space kept. The subtitle is "North".
     */
    fun getCameraName(item: Item): String =
        item.title.replace(")", "").split("(").firstOrNull() ?: ""

    /**
     * A title without "(" splits into one part, so the subtitle is empty.
     */
    fun getCameraSubtitle(item: Item): String =
        item.title.replace(")", "").split("(").run { if (1 < size) get(1) else "" }
}
