/*
 * Groups unrelated helpers: overflow-checked long addition, resolving a classifier to its KClass,
 * notification delegation setup that is skipped once a preference flag is set, a cached
 * instant-app check, HTTP status line parsing and lenient %s formatting. appContext and
 * instantAppCache are shared state used only by isInstantApp2. That method caches its answer per
 * application context and runs under the object's lock.
 */
package app.util4

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.async.ResultHolder
import app.cache.Editor
import app.descriptors.ClassifierRef
import app.descriptors.KClassRef
import app.descriptorwrap.WrappedClassifier
import app.http.HttpVersion
import app.httpmodel.ResponseStatus
import app.notify.DelegationTask
import app.platform.ApiLevels
import app.prefs.NotificationPrefs
import com.google.android.gms.tasks.Tasks
import java.net.ProtocolException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass

object CommonUtils {
    var appContext: Context? = null
    var instantAppCache: Boolean? = null

    fun checkedAdd2(a: Long, b: Long): Long {
        val result = a + b
        // Overflow is possible only when both operands have the same sign and the result's sign
        // differs from theirs. Example: Long.MAX_VALUE + 1 wraps to a negative value, both tests
        // fail, and the call throws.
        if (!(a xor b < 0 || a xor result >= 0)) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return result
    }

    fun kotlinClassOf(classifier: ClassifierRef): KClass<*>? {
        return when {
            classifier is KClassRef -> classifier.kClass
            // Unwraps WrappedClassifier recursively until a KClassRef is reached. Any other type
            // yields null.
            classifier is WrappedClassifier -> kotlinClassOf(classifier.inner)
            else -> null
        }
    }

    fun initNotificationDelegation(context: Context) {

        val prefs = NotificationPrefs.of(context)
        if (prefs.getBoolean("proxy_notification_initialized", false)) return

        // Delegation defaults to enabled. It is off only when the manifest meta-data sets the key
        // to false; a missing key, missing meta-data or an unknown package all keep it on.
        var flag = true
        try {
            val ctx = context.applicationContext
            flag = ctx.packageManager?.getApplicationInfo(ctx.packageName,
                PackageManager.GET_META_DATA)?.metaData?.let {
                if (it.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    it.getBoolean("firebase_messaging_notification_delegation_enabled")
                } else {
                    true
                }
            } ?: true
        } catch (e: PackageManager.NameNotFoundException) {
            flag = true
        }
        // Below API 29 only an already-completed task is created.
        if (Build.VERSION.SDK_INT >= 29) {
            DelegationTask(context, flag, ResultHolder()).run()
        } else {
            Tasks.forResult(null)
        }
    }

    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val appContext = context.applicationContext

        // A cached answer is reused only for the same application context instance. Any other
        // context recomputes it.
        if (this.appContext != null &&
            this.instantAppCache != null &&
            this.appContext === appContext) {
            return this.instantAppCache!!
        }

        // Cleared first so that an exception during the check leaves no stale answer behind.
        this.instantAppCache = null

        this.instantAppCache = if (ApiLevels.hasInstantAppApi()) {
            appContext.packageManager.isInstantApp
        } else {
            // Without the platform API, the presence of the instant apps runtime class on the
            // class loader counts as running as an instant app.
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }.also { this.appContext = appContext }

        return this.instantAppCache!!
    }

    @Throws(ProtocolException::class)
    fun parseStatusLine(statusLine: String): ResponseStatus {
        val httpVersion: HttpVersion
        val codeStart: Int

        if (statusLine.startsWith("HTTP/1.")) {
            // Index 7 holds the minor version digit and index 8 must be a space. So "HTTP/1.1 200
            // OK" gives HTTP_1_1 with the code starting at index 9.
            if (statusLine.length < 9 || statusLine[8] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val httpMinorVersion = statusLine[7] - '0'
            codeStart = 9
            httpVersion = when (httpMinorVersion) {
                0 -> HttpVersion.HTTP_1_0
                1 -> HttpVersion.HTTP_1_1
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
        } else if (statusLine.startsWith("ICY ")) {

            // ICY lines are treated as HTTP/1.0, with the code right after the 4-character prefix.
            httpVersion = HttpVersion.HTTP_1_0
            codeStart = 4
        } else if (statusLine.startsWith("SOURCETABLE ")) {

            // SOURCETABLE lines map to HTTP/1.1, with the code after the 12-character prefix.
            httpVersion = HttpVersion.HTTP_1_1
            codeStart = 12
        } else {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        if (statusLine.length < codeStart + 3) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Exactly three characters after the prefix form the code, and text that does not parse as
        // an integer throws.
        val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull() ?:
                throw ProtocolException("Unexpected status line: $statusLine")

        val message: String
        // A message must be separated from the code by a space. "HTTP/1.1 200" yields an empty
        // message, while "HTTP/1.1 200OK" throws.
        if (statusLine.length > codeStart + 3) {
            if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            message = statusLine.substring(codeStart + 4)
        } else {
            message = ""
        }

        return ResponseStatus(httpVersion, code, message, 0)
    }

    fun describeType(instance: Any) = Editor(instance::class.java.simpleName)

    fun formatMessage(s: String?, vararg args: Any?): String {
        // Each argument is replaced in place in the vararg array by its string form. A toString
        // that throws is logged and replaced by a "<class@hash threw ExceptionClass>" marker.
        for (i in args.indices) {
            val arg = args[i]
            @Suppress("UNCHECKED_CAST")
            (args as Array<Any?>)[i] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val instanceName = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for $instanceName", e)
                    "<" + instanceName + " threw " + e.javaClass.name + ">"
                }
            }
        }

        val builder = StringBuilder(s!!.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        // Fills placeholders from left to right and stops when either the arguments or the %s
        // occurrences run out; any unused %s stays literal.
        while (i < args.size) {
            val placeholderStart = s!!.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(s, templateStart, placeholderStart)
            builder.append(args[i])
            templateStart = placeholderStart + 2 // 2 is placeholder.length().
            i++
        }
        builder.append(s!!, templateStart, s.length)

        // Surplus arguments are appended in brackets, so formatMessage("a %s", 1, 2) gives "a 1
        // [2]".
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }
}
