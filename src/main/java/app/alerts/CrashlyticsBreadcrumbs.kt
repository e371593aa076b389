/*
 * Implements BreadcrumbsService by sending numbered breadcrumb lines and custom values to the
 * Firebase Crashlytics core's worker executor. Screen names come from Activity or Fragment simple
 * class names, mapped through a properties asset loaded once. A shared companion counter numbers
 * the crumbs: breadcrumbs advances it, while breadcrumbData reuses the previous number so data
 * lines up with the crumb before it. Every sender holds the companion lock and throws
 * NullPointerException when the Crashlytics component is absent.
 */
package app.alerts

import android.app.Activity
import androidx.fragment.app.Fragment
import au.com.pelrilix.laframework.service.BreadcrumbsService
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import components.FirebaseComponents
import crashlog.BreadcrumbTask
import crashreport.FirebaseCrashlyticsComponent
import java.io.IOException
import java.util.Locale
import java.util.Properties

class CrashlyticsBreadcrumbs : BreadcrumbsService {
    companion object {
        val jsonMapper: JacksonResponseMapper = JacksonResponseMapper.getInstance()
        private var mappingProperties: Properties? = null
        /**
         * Shared by all instances and guarded by lock; starts at 1 and rises once per crumb
         * string.
         */
        private var crumbIndex = 1
        private val lock = Object()
    }

    @Synchronized
    fun mapName(context: Activity?, className: String): String {
        // The Properties object is assigned before loading, so a null activity or an IOException
        // leaves an empty table that is not loaded again.
        if (mappingProperties == null) {
            try {
                mappingProperties = Properties()
                val assetManager = context?.assets
                val inputStream = if (context != null && assetManager != null) {
                    assetManager.open("crashlytics_mapping.properties")
                } else {
                    null
                }
                if (inputStream != null) {
                    mappingProperties?.load(inputStream)
                }
            } catch (e: IOException) {
            }
        }

        // Unmapped names fall back to the class name itself.
        return mappingProperties?.getProperty(className, className) ?: ""
    }

    override fun breadcrumb(breadcrumb: String, data: Any?) {
        breadcrumbs(breadcrumb)
        breadcrumbData(data)
    }

    override fun breadcrumbData(data: Any?) {
        synchronized(lock) {
            // Strings pass through unchanged; other objects are serialized to JSON.
            val dataString = when {
                data == null -> "null"
                data is String -> data
                else -> jsonMapper.mapToJson(data)!!
            }

            // Example: with crumbIndex 5, breadcrumb("Home", data) writes "5. Home", moves the
            // counter to 6, then writes the data as "5. …".
            val crumb = String.format(Locale.ENGLISH, "%d. %s", crumbIndex - 1, dataString)
            val crashlytics = FirebaseComponents.getInstance().get(FirebaseCrashlyticsComponent::class.java) as FirebaseCrashlyticsComponent?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            val core = crashlytics.core
            // Time is measured from the Crashlytics core's start time, not from the epoch.
            val elapsed = System.currentTimeMillis() - core.startTime
            core.worker.executor.submit(BreadcrumbTask(core, elapsed, crumb, 0))
        }
    }

    override fun breadcrumbs(vararg crumbs: String) {
        synchronized(lock) {
            val builder = StringBuilder()
            crumbs.forEach {
                // The builder is reused across the vararg loop, so it is cleared before each
                // crumb.
                if (builder.isNotEmpty()) {
                    builder.delete(0, builder.length)
                }
                builder.append(crumbIndex).append('.').append(' ').append(it)
                val crashlytics = FirebaseComponents.getInstance().get(FirebaseCrashlyticsComponent::class.java) as FirebaseCrashlyticsComponent?
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                val core = crashlytics.core
                val elapsed = System.currentTimeMillis() - core.startTime
                core.worker.executor.submit(BreadcrumbTask(core, elapsed, builder.toString(), 0))
                crumbIndex++
            }
        }
    }

    override fun customVar(varName: String, data: Any?) {
        synchronized(lock) {
            // Unlike breadcrumbData, a String value is also passed through the JSON mapper.
            val dataString = if (data != null) jsonMapper.mapToJson(data)!! else "null"
            val crashlytics = FirebaseComponents.getInstance().get(FirebaseCrashlyticsComponent::class.java) as FirebaseCrashlyticsComponent?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            val core = crashlytics.core
            core.worker.executor.submit(androidx.room.e(core, varName, dataString, 4))
        }
    }

    override fun breadcrumb(fragment: Fragment) {
        // The fragment's activity supplies the assets for the name mapping.
        breadcrumbs(mapName(fragment.activity, fragment.javaClass.simpleName))
    }

    override fun breadcrumb(fragment: Fragment, data: Any?) {
        breadcrumb(mapName(fragment.activity, fragment.javaClass.simpleName), data)
    }

    @Synchronized
    override fun breadcrumb(activity: Activity) {
        breadcrumbs(mapName(activity, activity.javaClass.simpleName))
    }

    @Synchronized
    override fun breadcrumb(activity: Activity, data: Any?) {
        breadcrumb(mapName(activity, activity.javaClass.simpleName), data)
    }
}
