/*
 * Packs many unrelated roles into one class: a parcel transaction for a location client, loader
 * creation, flow collection, stream copying and header byte reading, JSON encoding, settings
 * parsing and caching, and response delivery. Each role keeps its state in the untyped payload
 * field and casts it to the type it needs, so calling a method meant for another role throws
 * ClassCastException. The secondary constructors pair a payload with a kind code. create, collect
 * and refreshLocationDependent then branch on that code. The companion object holds one shared
 * instance reference.
 */
package app.tasks

import actions.Action
import android.content.Context
import android.os.Handler
import android.os.Parcel
import android.util.Log
import app.incident.IncidentFilters
import app.traffic.map.SubViewHelper
import au.gov.pelvedex.velrenix.areas.CreateAreasView
import au.gov.pelvedex.velrenix.more.MoreFragment
import bindings.FragmentBindingDelegate
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.location.LocationResult
import contexts.ContextBinding
import deferred.DeferredHolder
import deferred.DeferredTarget
import deferred.PendingTask
import encoding.DataEncoder
import encoding.EncodeOptions
import events.EventHandler
import flowcheck.CheckedCollector
import flows.ValueCollector
import flows.ValueFlow
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import holders.ValueHolder
import imageheader.EndOfStreamException
import imageheader.HeaderReader
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonEncoderContext
import listeners.Listener
import loaders.ConvertingLoader
import loaders.DataConverter
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.LoaderRegistry
import tracking.LocationTracker
import locationclient.LocationClient
import locationclient.LocationServiceProxy
import com.google.android.gms.location.LocationCallback
import logging.LogService
import maps.CameraSaveListener
import network.DeliveryCallback
import network.HandlerExecutor
import network.NetworkRequest
import network.NetworkResponse
import network.ResponseDeliveryRunnable
import org.json.JSONObject
import parcels.ParcelHelper
import pools.BytePool
import providers.ValueProvider
import requests.ParcelableRequest
import settings.CrashSettings
import settings.FeatureFlags
import settings.SessionSettings
import settingsparse.SettingsTransform
import sorting.SortSettings as SortOptions
import text.EntryJoiner
import threads.NamedThreadFactory
import urlloaders.UrlLoader
import v4.StreamUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext

class TaggedTask(@JvmField var payload: Any?, @JvmField val kind: Int) : location.LocationTracker.LocationDependent, OnSuccessListener<Any?>, Action, EventHandler, ValueFlow<Any?>, ValueProvider, LoaderFactory, DataEncoder, Listener, HeaderReader, CameraSaveListener {
    /**
     * The task argument is dropped. Only the listener is kept, as payload with kind 6, and
     * onSuccess later calls its onCanceled.
     */
    constructor(task: Task<*>, listener: OnCanceledListener) : this(listener, 6)
    constructor(context: Context) : this(ContextBinding(context, 2), 15)
    /**
     * Starts with a null payload and then replaces it by kind. For example, kind 25 nests a
     * TaggedTask(23) whose payload is a LoaderCache(500L), and create hands that nested object to
     * UrlLoader. Kind 7 stays null, and unlisted kinds get an empty HashSet.
     */
    constructor(kind: Int) : this(null, kind) {
        this.payload = when (kind) {
            5 -> LinkedHashSet<Any?>()
            7 -> null
            22 -> DataConverter(7)
            23 -> LoaderCache(500L)
            25 -> TaggedTask(23)
            else -> HashSet<Any?>()
        }
    }

    /**
     * deliverResponse posts its runnables through this executor.
     */
    constructor(handler: Handler) : this(HandlerExecutor(0, handler), 1)
    /**
     * The path sits under the tracker's filesDir, and readCachedSettings opens this file.
     */
    constructor(tracker: LocationTracker) : this(File(tracker.filesDir as File, "com.crashlytics.settings.json"), 10)
    /**
     * The block is stored with kind 20, and the else branch of collect runs it.
     */
    constructor(block: suspend ValueCollector<Any?>.() -> Unit) : this(block, 20)
    /**
     * With zero core threads, an unbounded maximum and a SynchronousQueue, tasks are never queued.
     * Each submission goes to an idle thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: NamedThreadFactory) : this(ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 2)

    /**
     * Kotlin evaluates the left operand first, so the first byte becomes the high byte. Bytes 0x12
     * then 0x34 give 0x1234 (4660). The result only covers 0..65535.
     */
    override fun readInt(): Int = (readByte().toInt() shl 8) or readByte().toInt()

    /**
     * Writes the interface token, then 1 and the request, or 0 when there is none. It then calls
     * transaction code 1 with flag 1, which Binder treats as one-way, so no reply parcel is read.
     */
    override fun accept(client: Any, completion: Any) {
        val source = completion as TaskCompletionSource<Any?>
        val service: x_2 = (client as LocationClient).getService() as LocationServiceProxy
        val request = this.payload as ParcelableRequest?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.q)
        val marker = ParcelHelper.marker
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // The parcel is recycled even if transact throws. In that case setResult is skipped and
        // the exception propagates to the caller.
        try {
            service.p.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.setResult(null)
    }

    /**
     * Every kind except 22 expects the payload to be another TaggedTask, such as the nested one
     * built for kind 25.
     */
    override fun create(registry: LoaderRegistry): Loader {
        return when (this.kind) {
            22 -> ConvertingLoader(this.payload as DataConverter, 1)
            else -> UrlLoader(this.payload as TaggedTask)
        }
    }

    override fun deliverLocation(listener: Any) {
        (listener as LocationCallback).onLocationResult(this.payload as LocationResult)
    }

    /**
     * Kind 19 emits each element of the payload in iteration order. Any other kind runs the stored
     * block against a CheckedCollector bound to the caller's coroutine context. releaseIntercepted
     * runs even on exception or cancellation.
     */
    override suspend fun collect(collector: ValueCollector<Any?>) {
        when (this.kind) {
            19 -> for (item in this.payload as Iterable<*>) {
                collector.emit(item)
            }
            else -> {
                val checkedCollector = CheckedCollector(collector, coroutineContext)
                try {
                    (this.payload as suspend ValueCollector<Any?>.() -> Unit).invoke(checkedCollector)
                } finally {
                    checkedCollector.releaseIntercepted()
                }
            }
        }
    }

    /**
     * Copies the stream into the file in 64 KiB chunks using a buffer borrowed from the pool. The
     * buffer is always released in finally. Returns false on any IOException, which is logged only
     * at debug level. The input stream is left open.
     */
    override fun encodeToFile(data: Any, file: File, options: EncodeOptions): Boolean {
        val input = data as InputStream
        val pool = this.payload as BytePool
        val buffer = pool.acquire(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read != -1) output.write(buffer, 0, read) else break
            }
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes the output on the failure path too, swallowing any second IOException so the
            // buffer release still runs.
            if (output != null) {
                try { output.close() } catch (ignored: IOException) {}
            }
            pool.release(buffer)
        }
        return success
    }

    /**
     * Clears the centre location on the view's model, then redraws so the views match the cleared
     * state.
     */
    override fun clearFilter() {
        val state = (this.payload as CreateAreasView).model
        state.centreLocation = ""
        (this.payload as CreateAreasView).updateViews()
    }

    /**
     * Builds a new delegate on every call, with two fresh LogService objects, from the context in
     * the holder.
     */
    override fun get(): Any {
        val context: Context = (this.payload as ValueHolder).value as Context
        val firstLog = LogService(20)
        return FragmentBindingDelegate(context, firstLog, LogService(19), 13)
    }

    /**
     * Nothing happens unless location is enabled. Kind 12 expects a SubViewHelper payload, and all
     * other kinds expect a MoreFragment.
     */
    override fun refreshLocationDependent() {
        when (this.kind) {
            12 -> if (com.bumptech.glide.e.e_2.isLocationEnabled()) (this.payload as SubViewHelper).showDriverAlerts()
            else -> if (com.bumptech.glide.e.e_2.isLocationEnabled()) (this.payload as MoreFragment).showDriverAlerts()
        }
    }

    /**
     * Returns 0..255. End of stream throws instead of returning -1, so readInt never mixes a -1
     * into its shifted value.
     */
    override fun readByte(): Short {
        val value = (this.payload as InputStream).read()
        if (value == -1) throw EndOfStreamException()
        return value.toShort()
    }

    /**
     * Loops because read may return fewer bytes than asked. If length is 10 and only 4 bytes
     * remain, it returns 4. It throws only when the stream ends before any byte is read. A length
     * of 0 returns 0 without reading.
     */
    override fun readFully(length: Int, buffer: ByteArray): Int {
        var read: Int = 0
        val input = this.payload as InputStream
        var total: Int = 0
        while (total < length) {
            read = input.read(buffer, total, length - total)
            if (read == -1) break
            total += read
        }
        if (total == 0 && read == -1) throw EndOfStreamException()
        return total
    }

    /**
     * Writes key=value pairs with the joiner's separator only between entries. With separator ";",
     * entries a→1 and b→2 become "a=1;b=2". An empty iterator appends nothing.
     */
    fun appendEntries(builder: StringBuilder, iterator: Iterator<*>) {
        val joiner = this.payload as EntryJoiner
        if (iterator.hasNext()) {
            val firstEntry = iterator.next() as MutableMap.MutableEntry<*, *>
            builder.append(EntryJoiner.toText((firstEntry.key)))
            builder.append("=").append(EntryJoiner.toText((firstEntry.value)))
            while (iterator.hasNext()) {
                builder.append(joiner.separator)
                val entry = iterator.next() as MutableMap.MutableEntry<*, *>
                builder.append(EntryJoiner.toText((entry.key)))
                builder.append("=")
                builder.append(EntryJoiner.toText((entry.value)))
            }
        }
    }

    /**
     * Builds a fresh encoder context per call and flushes after finish so the StringWriter holds
     * all output. If an IOException does occur, whatever text was written so far is returned.
     */
    fun toJsonString(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = this.payload as JsonEncoderConfig
            val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            context.encode(value)
            context.finish()
            context.writer.flush()
        } catch (ignored: IOException) {
            // Ignore exceptions. All exceptions from a {@link StringWriter} will be from
            // closing the writer, which does nothing. This is irrelevant to our usage.
        }
        return writer.toString()
    }

    /**
     * Replaces the payload with matching sort options and stores the same two flags. apply writes
     * them asynchronously.
     */
    fun setDefaultPreferences() {
        this.payload = SortOptions(true, false)
        val editor = com.bumptech.glide.e.f.editor
        editor.putBoolean("PREF_NEAREST_SORT_ENABLED", true)
        editor.putBoolean("PREF_RECENTLY_UPDATED_ENABLED", false)
        editor.apply()
    }

    /**
     * The new target is set before the queued tasks run, so they see it. Tasks run in list order.
     * If one throws, the rest are skipped and the list and pendingState are not cleared.
     */
    fun replaceCallback(target: DeferredTarget) {
        val holder = this.payload as DeferredHolder
        holder.target = target
        val iterator = holder.pendingTasks.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingTask).execute()
        }
        holder.pendingTasks.clear()
        holder.pendingState = null
    }

    /**
     * The success value is ignored, and success is reported to the stored listener as a
     * cancellation.
     */
    override fun onSuccess(result: Any?) {
        (this.payload as OnCanceledListener).onCanceled()
    }

    /**
     * Only settings_version 3 selects the parsing transform (8). Any other version is logged and
     * falls back to defaults built from the IncidentFilters payload. A missing settings_version
     * makes getInt throw.
     */
    fun parseSettings(s: JSONObject): CrashSettings {
        val sessionSettings: SessionSettings
        val scope: Int = s.getInt("settings_version")
        val transform: SettingsTransform
        when (scope) {
            3 -> transform = SettingsTransform(8)
            else -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $scope. Using default settings values.", null as Throwable?)
                transform = SettingsTransform(7)
            }
        }
        val filters = this.payload as IncidentFilters
        return when (transform.kind) {
            7 -> SettingsTransform.defaultSettings(filters)
            else -> {
                s.optInt("settings_version", 0)
                val cacheDuration: Int = s.optInt("cache_duration", 3600)
                val uploadRate: Double = s.optDouble("on_demand_upload_rate_per_minute", 10.0)
                val backoffBase: Double = s.optDouble("on_demand_backoff_base", 1.2)
                val backoffStep: Int = s.optInt("on_demand_backoff_step_duration_seconds", 60)
                // Without a session object, an empty JSONObject is read instead, so maxEvents
                // falls back to 8.
                if (s.has("session")) {
                    val session: JSONObject = s.getJSONObject("session")
                    val maxEvents = session.optInt("max_custom_exception_events", 8)
                    sessionSettings = SessionSettings(maxEvents)
                } else {
                    val maxEvents = JSONObject().optInt("max_custom_exception_events", 8)
                    sessionSettings = SessionSettings(maxEvents)
                }
                // Unlike the other fields, features is required, and getJSONObject throws if it is
                // absent.
                val features = s.getJSONObject("features")
                val collectReports = features.optBoolean("collect_reports", true)
                val collectAnrs = features.optBoolean("collect_anrs", false)
                val collectBuildIds = features.optBoolean("collect_build_ids", false)
                val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
                // Without expires_at and with the default cache_duration of 3600, this gives now +
                // 3,600,000 ms. The 1000L factor makes the product a Long, so a large duration
                // does not overflow an Int.
                val expiresAt: Long = if (s.has("expires_at")) s.optLong("expires_at") else (System.currentTimeMillis() + cacheDuration * 1000L)
                CrashSettings(expiresAt, sessionSettings, featureFlags, uploadRate, backoffBase, backoffStep)
            }
        }
    }

    /**
     * The request is marked delivered and tagged before the runnable is posted, so that state is
     * already set when it runs on the handler's thread.
     */
    fun deliverResponse(request: NetworkRequest, response: NetworkResponse?, callback: DeliveryCallback?) {
        request.markDelivered()
        request.addMarker("post-response")
        (this.payload as HandlerExecutor).execute(ResponseDeliveryRunnable(request, response, callback, 0))
    }

    /**
     * Returns null when the file is missing or when reading or parsing fails, for example on
     * malformed JSON. The finally block closes the stream, which is still null if the file was
     * missing.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null as Throwable?)
        }
        var stream: FileInputStream? = null
        try {
            val file = this.payload as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null as Throwable?)
                }
                return null
            }
            stream = FileInputStream(file)
            return JSONObject(StreamUtils.readToString(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.")
        }
    }

    /**
     * Returns the number of bytes actually passed over, and 0 for a negative count. When skip
     * makes no progress, one read() tells a stall from end of stream. For count 10, if skip gives
     * 4 and then 0 and the read succeeds, 5 bytes remain and the loop continues.
     */
    override fun skip(count: Long): Long {
        val input = this.payload as InputStream
        if (count < 0) return 0

        var remaining: Long = count
        while (remaining > 0) {
            var skipped: Long = input.skip(remaining)
            if (skipped <= 0) {
                // Fall back to a single read when skip makes no progress.
                if (input.read() == -1) break
                skipped = 1
            }
            remaining -= skipped
        }
        return count - remaining
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads, but there is
         * no locking around setting it.
         */
        @Volatile
        @JvmField
        var instance: TaggedTask? = null
    }
}
