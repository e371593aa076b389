/*
 * Groups helpers that read no shared state: blocking waits on Play services tasks, task factories,
 * a when-all combinator, polymorphic serializer lookup for kotlinx.serialization, image header
 * probing for Glide, a share intent and a client factory keyed by an integer kind. The task
 * waiters attach one CompletionListener through the public listener methods and the TaskImpl
 * listener queue, block on its latch, and then read the outcome through getTaskResult. Image
 * probing marks a stream or buffer, tries the parsers in order and rewinds after each one. The
 * top-level vars userManager and initialized are only declared here.
 */
package app.util

import app.analytics.AnalyticsService
import analytics.ApiServiceClient
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.os.UserManager
import api.Client
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener as ConnectionFailedListener
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.common.internal.Preconditions as Checks
import common.ConnectedClient
import common.ServiceOptions
import config.ClientConfig
import connection.ConnectionAdapter
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder as StructureDecoder
import kotlinx.serialization.encoding.CompositeEncoder as StructureEncoder
import com.bumptech.glide.load.ImageHeaderParser as HeaderParser
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import modules.ModuleImpl
import kotlinx.serialization.PolymorphicSerializer as PolymorphicBase
import polymorphic.SerializerErrors
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as ByteArrayPool
import remote.RemoteServiceClient
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.PolymorphicSerializer as PolymorphicTypeSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.KSerializer as Serializer
import signin.SignInServiceClient
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.gms.tasks.Task as BaseTask
import tasks.CompletionListener
import tasks.TaskCallbackEntry
import tasks.TaskExecutorHolder
import tasks.TaskImpl
import tasks.WhenAllListener
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

fun <T> awaitTask(task: BaseTask<T>): T {
    // Throws if called on the main thread, where the latch wait below would block the UI.
    Checks.checkNotMainThread("Must not be called on the main application thread")
    val looper = Looper.myLooper()
    // Only threads that have a looper are checked, so a plain worker thread passes.
    if (looper != null) {
        val thread = looper.thread
        if (thread.name == "GoogleApiHandler") {
            throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
        }
    }

    Checks.checkNotNull(task, "Task must not be null")
    // A task that has already finished is read at once, with no listener setup and no wait.
    return if (task.isComplete) {
        getTaskResult(task)
    } else {
        val completionListener = CompletionListener()
        val executor = TaskExecutorHolder.listenerExecutor
        // The same listener handles success and failure, so the latch opens whichever way the task
        // ends.
        task.addOnSuccessListener(executor, completionListener)
        task.addOnFailureListener(executor, completionListener)
        // Register the listener on the task's own listener queue as well.
        val taskImpl = task as TaskImpl<T>
        taskImpl.listenerQueue.add(TaskCallbackEntry(executor, completionListener))
        taskImpl.flushIfComplete()
        // Waits with no time limit; an InterruptedException from the wait goes to the caller, and
        // getTaskResult then turns the outcome into a value or an exception.
        completionListener.latch.await()
        getTaskResult(task)
    }
}

@Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
fun <T> awaitTaskWithTimeout(task: BaseTask<T>, timeout: Long, unit: TimeUnit): T {
    Checks.checkNotMainThread("Must not be called on the main application thread")
    val looper = Looper.myLooper()
    if (looper != null) {
        val thread = looper.thread
        if (thread.name == "GoogleApiHandler") {
            throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
        }
    }

    Checks.checkNotNull(task, "Task must not be null")
    Checks.checkNotNull(unit, "TimeUnit must not be null")
    return if (task.isComplete) {
        getTaskResult(task)
    } else {
        val completionListener = CompletionListener()
        val executor = TaskExecutorHolder.listenerExecutor
        task.addOnSuccessListener(executor, completionListener)
        task.addOnFailureListener(executor, completionListener)
        // Register the listener on the task's own listener queue as well.
        val taskImpl = task as TaskImpl<T>
        taskImpl.listenerQueue.add(TaskCallbackEntry(executor, completionListener))
        taskImpl.flushIfComplete()
        // await returns false if the time runs out before the latch opens; with timeout 5 and
        // SECONDS it waits at most five seconds, then throws even though the task may still finish
        // later.
        if (completionListener.latch.await(timeout, unit)) {
            getTaskResult(task)
        } else {
            throw TimeoutException("Timed out waiting for Task")
        }
    }
}

@Throws(ExecutionException::class)
fun <T> getTaskResult(task: BaseTask<T>): T {
    // Order matters: success is checked first, then the canceled flag, and only otherwise is the
    // stored exception wrapped in an ExecutionException.
    return if (task.isSuccessful) {
        task.result
    } else if ((task as TaskImpl<T>).canceled) {
        throw CancellationException("Task is already canceled")
    } else {
        throw ExecutionException(task.exception)
    }
}

/**
 * @return a Task that will be resolved with the result of the [java.util.concurrent.Callable] callable when it is called
 * on the given executor.
 */
fun <T> callTask(executor: Executor, callable: Callable<T>): TaskImpl<T> {
    Checks.checkNotNull(executor, "Executor must not be null")
    val task = TaskImpl<T>()
    // The callable runs on the executor, not on the caller's thread; any Exception it throws
    // becomes the task's failure instead of escaping the executor, while Errors are not caught.
    executor.execute {
        try {
            val result = callable.call()
            task.setResult(result)
        } catch (e: Exception) {
            task.setException(e)
        }
    }
    return task
}

@JvmField
var userManager: UserManager? = null

@JvmField
@Volatile
var initialized: Boolean = false

fun PolymorphicBase<*>.findSerializerForName(
    decoder: StructureDecoder,
    className: String?
): DeserializationStrategy<*> {
    val module = decoder.serializersModule as ModuleImpl
    val baseClass = (this as PolymorphicTypeSerializer<*>).baseClass
    // Looks up the subclass serializer registered for this base class under className; a missing
    // map or a missing name gives null.
    val registered = (module.serializersByName[baseClass] as Map<*, *>?)?.get(className) as? Serializer<*>
    val strategy = if (registered != null) {
        registered as DeserializationStrategy<*>
    } else {
        (module.defaultDeserializerProviders[baseClass] as? (String?) -> DeserializationStrategy<*>?)
            ?.invoke(className)
    }
    return strategy ?: SerializerErrors.throwSubtypeNotRegistered(className, baseClass)
}

fun PolymorphicBase<*>.findSerializerForValue(
    encoder: StructureEncoder,
    value: Any
): SerializationStrategy<*> {
    val module = encoder.serializersModule as ModuleImpl
    val baseClass = (this as PolymorphicTypeSerializer<*>).baseClass
    // A value that is not an instance of the base class skips both lookups and goes straight to
    // the error.
    val strategy = if (baseClass.isInstance(value)) {
        // The lookup uses the value's exact runtime class, so a subclass of a registered class is
        // not matched here and needs the default provider.
        val registered = (module.serializersByClass[baseClass] as Map<*, *>?)
            ?.get(value::class) as Serializer<*>?
        (registered as? SerializationStrategy<*>)
            ?: (module.defaultSerializerProviders[baseClass] as? (Any) -> SerializationStrategy<*>?)
                ?.invoke(value)
    } else {
        null
    }
    if (strategy == null) {
        val valueClass = value::class
        // Uses the simple name, or the full class description for classes that have none, such as
        // anonymous ones.
        SerializerErrors.throwSubtypeNotRegistered(valueClass.simpleName ?: valueClass.toString(), baseClass)
    }
    return strategy
}

fun Encoder.requireJsonEncoder() {
    // Only checks the type and returns nothing, unlike requireJsonDecoder, which returns the cast
    // decoder.
    if (this !is JsonEncoder) {
        throw IllegalStateException("This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}")
    }
}

fun Decoder.requireJsonDecoder(): JsonDecoder {
    return this as? JsonDecoder ?: throw IllegalStateException("This serializer can be used only with Json format." +
        "Expected Decoder to be JsonDecoder, got ${this::class}")
}

/**
 * Returns a task that has already failed with e; getTaskResult on it throws an ExecutionException
 * wrapping e.
 */
fun <T> failedTask(e: Exception?): TaskImpl<T> {
    val task = TaskImpl<T>()
    task.setException(e)
    return task
}

fun <T> successfulTask(result: T): TaskImpl<T> {
    val task = TaskImpl<T>()
    task.setResult(result)
    return task
}

@Throws(IOException::class)
fun getOrientationFromStream(parsers: List<HeaderParser>, `is`: InputStream?, byteArrayPool: ByteArrayPool): Int {
    // -1 is the result both for a null stream and when no parser finds an orientation.
    var orientation = -1
    if (`is` == null) {
        return orientation
    }
    var markableStream: InputStream = `is`
    // Streams without mark support are wrapped in a buffered stream backed by the pool, so each
    // parser can be rewound.
    if(!`is`.markSupported()) {
        markableStream = RecyclableBufferedInputStream(`is`, byteArrayPool)
    }
    // Marks the start once; each reset below returns there, and reading past the mark limit would
    // make reset fail.
    markableStream.mark(5242880)
    val size = parsers.size
    var i = 0
    while (true) {
        if (i < size) {
            val parser = parsers[i]
            try {
                orientation = parser.getOrientation(markableStream, byteArrayPool)
            } finally {
                // Reset runs in finally, so the next parser, or the caller, starts at the mark
                // even when a parser throws.
                markableStream.reset()
            }
            // The first result other than -1 wins; with parsers A returning -1 and B returning 6,
            // A runs, the stream resets, B runs, resets again, and 6 is returned.
            if (orientation != -1) {
                break
            }
            i++
        } else {
            return orientation
        }
    }
    return orientation
}

/** The share helper that the incident screens call as AppUtils.createShareIntent. */
object AppUtils {
    fun createShareIntent(
        resource: Resources,
        incident: Item,
        screenName: String?
    ): Intent {

        // The link is built from the incident id and is used both in the logged event and in the
        // shared text.
        val link = "https://www.traffic-info.example/incident-details/${incident.id}"

        com.bumptech.glide.e.h.run {
            val bundle = Bundle()
            // The event is logged before the intent is built, so it is recorded even if the user
            // closes the chooser without sharing.
            AnalyticsService.putIncident(resource, bundle, incident)
            bundle.putString("link", link)
            bundle.putString("screen_name", screenName)
            logEvent(bundle, "share")
        }

        return Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }.let {
            // Wrapping the intent in a chooser makes the user pick the target app each time
            // instead of using a remembered default.
            Intent.createChooser(it, null)
        }
    }
}

@Throws(IOException::class)
fun getImageTypeFromStream(
    parsers: List<HeaderParser>,
    `is`: InputStream?,
    byteArrayPool: ByteArrayPool
): ImageHeaderParser.ImageType {
    if (`is` == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }
    var markableStream: InputStream = `is`
    if (!`is`.markSupported()) {
        markableStream = RecyclableBufferedInputStream(`is`, byteArrayPool)
    }
    markableStream.mark(5242880)
    val size = parsers.size
    for (i in 0 until size) {
        val parser = parsers[i]
        try {
            val type = parser.getType(markableStream)
            // Returns the first type other than UNKNOWN; the finally still resets the stream, so
            // the caller gets it back at the mark.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        } finally {
            markableStream.reset()
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

@Throws(IOException::class)
fun getImageTypeFromBuffer(
    parsers: List<HeaderParser>,
    buffer: ByteBuffer?
): ImageHeaderParser.ImageType {
    if (buffer == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }
    val size = parsers.size
    for (i in 0 until size) {
        val parser = parsers[i]
        try {
            val type = parser.getType(buffer)
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        } finally {
            // Rewinds to position 0, not to the position on entry, so a buffer passed in at a
            // nonzero position comes back at 0.
            buffer.position(0)
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

fun isPrintableAscii(s: String): Boolean {
    for (i in s.indices) {
        var c = s[i]
        // Accepts only space (0x20) through tilde (0x7E); an empty string returns true.
        if (c < ' ' || c > '~') {
            return false
        }
    }
    return true
}

/**
 * Returns a task tracking all of the given tasks through one shared listener.
 * A null or empty list yields a task already resolved with null.
 */
fun whenAllTasks(tasks: List<BaseTask<*>?>?): TaskImpl<Void?> {
    return if (tasks == null || tasks.isEmpty()) {
        successfulTask(null)
    } else {
        // All elements are checked before any listener is attached, so a null anywhere throws
        // without touching the other tasks.
        tasks.forEach {
            if (it == null) {
                throw NullPointerException("null tasks are not accepted")
            }
        }
        val resultTask = TaskImpl<Void?>()
        // One WhenAllListener, created with the task count, is attached to every task and
        // completes resultTask.
        val whenAllListener = WhenAllListener(tasks.size, resultTask)
        for (task in tasks) {
            val executor = TaskExecutorHolder.listenerExecutor
            task!!.addOnSuccessListener(executor, whenAllListener)
            task.addOnFailureListener(executor, whenAllListener)
            val taskImpl = task as TaskImpl<*>
            taskImpl.listenerQueue.add(TaskCallbackEntry(executor, whenAllListener))
            taskImpl.flushIfComplete()
        }
        // Returned at once, before the input tasks finish.
        resultTask
    }
}

/**
 * type picks the client that buildClient creates: 0 and 1 connected clients, 2 remote, 3 sign-in;
 * any value outside 0 to 4 throws UnsupportedOperationException.
 */
class ClientBuilder(@JvmField val type: Int) {

    fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: ClientConfig?,
        options: Any?,
        connectionCallbacks: ConnectionCallbacks?,
        failedListener: ConnectionFailedListener?
    ): Client {
        return when (type) {
            2 -> RemoteServiceClient(context, looper, 185, settings, connectionCallbacks, failedListener)
            3 -> {
                // Kind 3 requires non-null settings; only the session id is taken from them, and
                // its key is left out of the bundle when it is null.
                val sessionId = settings!!.sessionId as Int?
                val bundle = Bundle()
                // The other sign-in options are fixed: no requested account, no offline access or
                // ID token, prompt mode on for auth codes.
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null)
                if (sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId)
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false)
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false)
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null)
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true)
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false)
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null)
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null)
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false)
                SignInServiceClient(context, looper, settings, bundle, connectionCallbacks, failedListener)
            }
            4 -> {
                // This kind has no usable options type, so building always fails.
                options!!.javaClass
                throw ClassCastException()
            }
            else -> {
                // For kinds 0 and 1 both callbacks must be a ConnectionAdapter or null, otherwise
                // these casts throw ClassCastException before any client is built.
                val callbacks = connectionCallbacks as ConnectionAdapter?
                val listener = failedListener as ConnectionAdapter?
                val client: ConnectedClient = when (type) {
                    0 -> AppServiceClient(context, looper, settings, options as ServiceOptions?, callbacks, listener)
                    1 -> ApiServiceClient(context, looper, settings, callbacks, listener)
                    else -> throw UnsupportedOperationException("buildClient must be implemented")
                }
                client
            }
        }
    }
}
