/*
 * Bundles several unrelated callbacks into one class whose only state is kind. apply turns an
 * event into bytes, create builds components from a container, and onApplyWindowInsets moves
 * system-bar insets into a margin or padding. then reads a finished task and returns a
 * report-enqueue result, a fixed number, or a value from a registration response bundle. create
 * also lazily fills a shared static registry.
 */
package app.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task

import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException

import com.google.android.datatransport.Transformer
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import v5.m_2

import z5.j0
import z5.k0_2

/**
 * kind picks the behaviour of each overridden method; an instance only fits the interfaces its
 * kind was built for. With no kind, the insets listener pads the view by the cutout and system bars.
 */
class ConfigurableCallback(@JvmField val kind: Int = 2) :
    OnApplyWindowInsetsListener, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, m5.a_2, Transformer<Any?, Any?>, ComponentFactory<Any?> {

    /**
     * source is discarded; only kind is kept.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    override fun apply(o: Any?): Any? {
        when (kind) {
            9 -> {
                // Encodes the message into bytes
                val event = o as w5.e
                // Throws NullPointerException when the static encoder is unset; an IOException
                // during encoding is swallowed, so whatever bytes were written by then are
                // returned.
                val encoder = m_2.a!!
                val stream = ByteArrayOutputStream()
                try {
                    encoder.i(event, stream)
                } catch (ignored: IOException) {
                }
                return stream.toByteArray()
            }
            else -> {
                val event = o as j0
                val json = k0_2.b.m(event)
                // The log line is fixed and does not depend on the event's contents.
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
                return json.toByteArray(Charsets.UTF_8)
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            10 -> {
                val libraryVersions = container.setOf(Qualified.unqualified(x5.a_2::class.java))
                // Double-checked creation: the unlocked read skips the lock once the registry
                // exists, and the second read under the class lock stops two racing threads from
                // each creating one.
                var registry = x5.c.q
                if (registry == null) {
                    synchronized(x5.c::class.java) {
                        registry = x5.c.q
                        if (registry == null) {
                            registry = x5.c(0)
                            x5.c.q = registry
                        }
                    }
                }
                return x5.b(libraryVersions, registry)
            }
            20 -> return FirebaseSessionsRegistrar.b(container)
            else -> return FirebaseSessionsRegistrar.a(container)
        }
    }

    override fun handle(provider: Provider<Any?>) {
        provider.get()!!
        throw ClassCastException()
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Requires MarginLayoutParams or the cast fails; reassigning layoutParams requests
                // a new layout.
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = insets.bottom
                v.layoutParams = params
                // Returning CONSUMED stops the insets from reaching child views, here and in the
                // branches below.
                return WindowInsetsCompat.CONSUMED
            }
            1 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the top padding changes; left, right and bottom keep their current values.
                v.setPadding(v.paddingLeft, insets.top, v.paddingRight, v.paddingBottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
                )
                // Cutout and bar insets are merged by taking the larger value per side, so a 63 px
                // status bar under an 80 px cutout gives top padding 80.
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val success: Boolean
                // A failed enqueue is logged and returns false; after success the report file is
                // deleted, and a failed delete is only logged while still returning true.
                if (task.isSuccessful) {
                    val report = task.result as v4.b
                    val logger = s4.b.a
                    logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.b)
                    val reportFile = report.c
                    val deleted = reportFile.delete()
                    success = true
                    if (deleted) {
                        logger.b("Deleted report file: " + reportFile.path)
                    } else {
                        logger.f("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    success = false
                }
                return success
            }
            // Kinds 5 and 6 ignore the task and return fixed numbers.
            5 -> return 403
            6 -> return -1
            else -> {
                val taskImpl = task
                // Read through the task's synchronized getters: an unfinished task fails the check,
                // cancellation throws, an IOException is rethrown as is, and any other failure is wrapped.
                val result = run {
                    check(taskImpl.isComplete) { "Task is not yet complete" }
                    if (taskImpl.isCanceled) {
                        throw CancellationException("Task is already canceled.")
                    }
                    // isInstance is false for a null exception, so a successful task passes
                    // through this check.
                    if (IOException::class.java.isInstance(taskImpl.exception)) {
                        throw IOException::class.java.cast(taskImpl.exception)
                    }
                    val exception = taskImpl.exception
                    if (exception != null) {
                        throw RuntimeExecutionException(exception)
                    }
                    taskImpl.result
                }
                // A null result means no response bundle and is reported as SERVICE_NOT_AVAILABLE.
                val bundle = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are tried in order: registration_id, then unregistered, and error is read
                // only when both are absent. An error of RST becomes INSTANCE_ID_RESET and an
                // error X becomes IOException X. A bundle with no error key is logged and becomes
                // SERVICE_NOT_AVAILABLE.
                var value = bundle.getString("registration_id")
                if (value == null) {
                    value = bundle.getString("unregistered")
                    if (value == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return value
            }
        }
    }
}
