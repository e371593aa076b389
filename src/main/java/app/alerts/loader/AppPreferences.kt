/*
 * Turns a traffic Item into one line of alert text, and plugs into Glide as a loader factory for
 * Int resource ids and as a Bitmap-to-drawable transcoder. describe appends, in order, the first
 * road's driver alert string, the display name, lane text when the first road lists impacted
 * lanes, the non-blank advice fields, and the other advice with its HTML markup removed. build
 * picks the loader's delegate from the constructor's type. transcode wraps each decoded Bitmap
 * using the same resources.
 */
package app.alerts.loader

import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Html
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader as AlertLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.io.InputStream

class AppPreferences(
    private val resources: Resources,
    private val type: Int,
) : ModelLoaderFactory<Int, Any?>, ResourceTranscoder<Bitmap, BitmapDrawable> {

    fun describe(
        item: Item,
    ) = buildString {
        append(item.properties.roads.getOrNull(0)?.driverAlertString)
        append(" ")
        append("${item.displayName} ")
        append(
            when (item.roads?.let { proposedGeometry ->
                proposedGeometry.isNotEmpty() &&
                        !proposedGeometry[0].impactedLanes.isNullOrEmpty()
            }) {
                // Added only when roads is non-null and non-empty and its first entry has impacted
                // lanes; a null roads makes the when subject null, which falls to else.
                true -> " ${AlertText(resources, item)}"
                else -> ""
            }
        )

        // Blank advice fields are dropped. Because joinToString always adds the prefix, an empty
        // list still appends a single space.
        append(
            listOf(
                item.properties.adviceA,
                item.properties.adviceB,
                item.properties.adviceC
            ).filter { !it.isNullOrBlank() }.joinToString(" ", prefix = " ")
        )

        // Html.fromHtml removes the markup, so only the text of otherAdvice is appended.
        if (!item.properties.otherAdvice.isNullOrBlank()) {
            append(" ${Html.fromHtml(item.properties.otherAdvice)}")
        }

    }

    /**
     * The branches build loaders over different data types, so the result is cast to one shared
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(modelLoadFactory: MultiModelLoaderFactory): ModelLoader<Int, Any?> {

        // Type 0 loads through AssetFileDescriptor and 1 through InputStream; any other type uses
        // the Uri itself (UnitModelLoader) with no delegate loader.
        return when (type) {
            0 -> AlertLoader(
                resources,
                modelLoadFactory.build(
                    Uri::class.java,
                    AssetFileDescriptor::class.java
                )
            )
            1 -> AlertLoader(
                resources,
                modelLoadFactory.build(
                    Uri::class.java,
                    InputStream::class.java
                )
            )
            else -> AlertLoader(resources, UnitModelLoader.getInstance<Uri>())
        } as ModelLoader<Int, Any?>
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun teardown() {}

    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<BitmapDrawable>? {
        if (resource == null) return null
        // The BitmapDrawable is created from the wrapped bitmap only when the resource is first
        // read.
        return LazyBitmapDrawableResource.obtain(
            resources,
            resource
        )
    }
}
