/*
 * Draws incident markers on a Google Map through the clustering library's default renderer. Groups
 * are clustered only when they hold two or more items and both flags allow it, and each group size
 * gets its own bucket. Each single item is restyled for the current zoom and then posted on
 * renderedItems for observers. A cluster whose items all share one incident type gets a custom
 * icon: that type's icon scaled into a square, with a red count badge in the top-right corner. The
 * plain icon and the badged icon are cached under separate keys.
 */
package app.velrenix.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.traffic.map.IncidentMarkers
import app.util2.BitmapCache
import com.bumptech.glide.c
import com.bumptech.glide.e
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.livetrafficnsw.R

class IncidentClusterRenderer(
    private val context: Context?,
    private val map: GoogleMap?,
    clusterManager: ClusterManager<IncidentClusterItem>?
) : DefaultClusterRenderer<IncidentClusterItem>(context, map, clusterManager) {

    /**
     * Both this and suppressClustering must allow it for any group to become a cluster; clearing
     * this or setting suppressClustering draws every item as its own marker.
     */
    var clusteringEnabled = true
    var suppressClustering = false
    // Set while the camera moves to an incident picked outside the map.
    var zoomingToIncident = false
    /**
     * Each rendered item is posted so observers, such as pending push selections, can act once its
     * marker exists. Markers are made on the main thread, so each item is set at once: a posted
     * value would keep only the latest of the items rendered in one batch.
     */
    val renderedItems = MutableLiveData<IncidentClusterItem>()

    /**
     * The count text colour comes from the primary_text resource; with no context the library's
     * default colour for that size is used.
     */
    override fun getColor(clusterSize: Int) =
        context?.let { ContextCompat.getColor(it, R.color.primary_text) } ?: super.getColor(clusterSize)

    /**
     * Example: a group of 3 with suppressClustering false and clusteringEnabled true is drawn as
     * one cluster marker, while a group of 1 is never clustered.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<IncidentClusterItem>) =
        cluster.size >= 2 && !suppressClustering && clusteringEnabled

    override fun onBeforeClusterRendered(cluster: Cluster<IncidentClusterItem>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)
    }

    /**
     * The marker is restyled for its incident at the map's current zoom, which falls back to 10
     * when the map or its camera is absent. renderedItems is set even without a context, so
     * observers still hear of every item.
     */
    override fun onClusterItemRendered(clusterItem: IncidentClusterItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        if (context != null) {
            val incidentData = clusterItem.item
            val currentZoom = map?.cameraPosition?.zoom ?: 10f
            c.u(marker, context, incidentData, false, currentZoom)
        }
        renderedItems.value = clusterItem
    }

    override fun onClusterRendered(cluster: Cluster<IncidentClusterItem>, marker: Marker) {
        super.onClusterRendered(cluster, marker)

        if (cluster.items.isNotEmpty()) {
            val clusteredItems = cluster.items.toMutableList()
            // Custom icons are drawn only for clusters whose items share a single incidentType; a
            // mixed cluster keeps the icon the superclass gave it.
            val hasMultipleIssues = clusteredItems
                .map { it.item.incidentType }
                .distinct()
                .size > 1

            if (!hasMultipleIssues) {
                var bitmap: Bitmap?
                val config1 = IncidentMarkers.findMarkerConfig(clusteredItems[0].item)
                val iconResId = IncidentMarkers.selectIcon(config1, clusteredItems[0].item, false, 15f)
                // The key pairs the icon with the count, so clusters of the same type and size
                // share one badged bitmap; for example, icon 123 in a group of 4 gives "123_4".
                val clusterKey = iconResId.toString() + "_" + cluster.size
                // The badged bitmap is looked up only for groups larger than one; otherwise the
                // icon is built below.
                val cachedBitmap = if (cluster.size > 1) BitmapCache().getBitmap(clusterKey) else null

                if (cluster.size > 1 && cachedBitmap != null) {
                    bitmap = cachedBitmap
                } else {
                    val context = context!!
                    // w and h come from the same call with 36f, so the icon bitmap is square.
                    val w = c.c(context, 36f).toInt()
                    val h = c.c(context, 36f).toInt()
                    // The plain icon is cached under the bare resource id, apart from the badged
                    // cluster keys.
                    val resIdKey = "$iconResId"
                    var bitmap0 = BitmapCache().getBitmap(resIdKey)

                    if (bitmap0 == null) {
                        // Each drawable kind is turned into a bitmap in its own way; any other
                        // kind yields null, which is logged below.
                        bitmap0 = when (
                            val drawable0 = ContextCompat.getDrawable(context, iconResId)
                        ) {
                            is BitmapDrawable -> {
                                (drawable0 as BitmapDrawable?)?.bitmap

                            }
                            is GradientDrawable -> {

                                val gradient = drawable0 as GradientDrawable
                                val bitmap =
                                    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bitmap)
                                val statuaHeight = c.c(context, 15f).toInt()
                                val statuaLeft = c.c(context, 20f).toInt()
                                // The gradient fills only a strip along the top of the canvas,
                                // from statuaLeft to the right edge, and leaves the rest
                                // transparent.
                                gradient.bounds = Rect(statuaLeft, 0, canvas.width, statuaHeight)
                                gradient.draw(canvas)
                                bitmap

                            }
                            is VectorDrawable -> {

                                val vd = drawable0 as VectorDrawable?
                                val bitmap =
                                    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bitmap)
                                // The vector is stretched over the whole w by h canvas.
                                vd!!.setBounds(0, 0, canvas.width, canvas.height)
                                vd!!.draw(canvas)
                                bitmap

                            }
                            else -> {
                                null
                            }
                        }

                        if (bitmap0 != null) {
                            // Scaling to w by h keeps every cached icon the same size whatever the
                            // source was; filtering is off.
                            bitmap0 = Bitmap.createScaledBitmap(bitmap0, w, h, false)

                            BitmapCache().putBitmap(resIdKey, bitmap0)
                        }
                    }

                    if (bitmap0 != null) {
                        bitmap = bitmap0
                    } else {
                        bitmap = null
                        e.b.logError("Bitmap cache error", "Vector bitmap is null")
                    }

                    // For groups larger than one, the icon is copied onto a fresh square canvas
                    // and the count badge is painted over it; the result replaces bitmap and is
                    // cached under clusterKey.
                    if (cluster.size > 1) {
                        val size = c.c(context, 36f).toInt()
                        val bg = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bg)
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, Matrix(), null)
                        }
                        val text = cluster.size.toString()
                        val paint = Paint()
                        paint.color = Color.WHITE
                        paint.textSize = 25f
                        paint.isAntiAlias = true
                        paint.isFakeBoldText = true
                        paint.style = Paint.Style.FILL
                        paint.textAlign = Paint.Align.LEFT
                        val bounds = Rect()
                        paint.getTextBounds(text, 0, text.length, bounds)
                        val paint1 = Paint()
                        paint1.style = Paint.Style.FILL
                        paint1.color = Color.RED
                        // The red oval spans the right 50 pixels and reaches 25 below the text
                        // height, and the text is centred on size minus 25, the oval's middle.
                        // With size 100 and text 14 wide, the oval runs from 50 to 100 and the
                        // text starts at 100 - 7 - 25 = 68, ending at 82.
                        canvas.drawOval((size - 50f), 0f, (size + 0f), (bounds.height() + 25f), paint1)
                        canvas.drawText(text, (size - bounds.width() / 2 - 25f), (bounds.height() + 15f), paint)
                        bitmap = bg
                        BitmapCache().putBitmap(clusterKey, bitmap)
                    }
                }

                marker.setIcon(a4_2.f(bitmap!!))
            }
        }
    }

    /**
     * Bucketing by exact size makes every count distinct, so a group that grows from 7 to 8 items
     * moves to a different bucket.
     */
    override fun getBucket(cluster: Cluster<IncidentClusterItem>) = cluster.size
}
