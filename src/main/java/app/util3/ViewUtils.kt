/*
 * View helpers for sizes, drawables, accessibility and the keyboard, plus free functions that
 * build selection labels, test media URIs, attach an auth header, format strings leniently and
 * turn plain values or value messages into n_2 trees. Both converters recurse into nested maps and
 * lists, so each nested element goes through the same type dispatch as its parent. lenientFormat
 * relies on lenientToString, so a throwing toString is logged and shown inline instead of stopping
 * the format.
 */
package app.util3

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.internal.measurement.d
import com.google.android.gms.internal.measurement.e
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.k_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.x3_2
import http.Request
import httpauth.AuthHeaderInterceptor
import java.util.logging.Level
import java.util.logging.Logger

/** The view helpers that the screens call as ViewUtils.x(view, ...). */
object ViewUtils {
    /**
     * The resources call rounds the dimension to whole pixels.
     */
    fun getPixelSize(view: View, @DimenRes resourceId: Int): Int =
        view.resources.getDimensionPixelSize(resourceId)

    /**
     * A null theme is passed, so theme attributes in the drawable are not resolved, and the result
     * can be null.
     */
    fun getDrawable(view: View, @DrawableRes id: Int): Drawable? =
        ResourcesCompat.getDrawable(view.resources, id, null)

    /**
     * This is the opposite of showForAccessibility: the view stops taking clicks or focus, and
     * accessibility services skip it.
     */
    fun hideFromAccessibility(view: View) {
        with(view) {
            isClickable = false
            isFocusable = false
            contentDescription = ""
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    fun showForAccessibility(accessibilityView: View, @StringRes contentDescriptionStringResourceId: Int) {
        accessibilityView.apply {
            isClickable = true
            isFocusable = true
            contentDescription = resources.getString(contentDescriptionStringResourceId)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /** Hides the soft keyboard from the window the view is attached to. */
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

inline fun ViewGroup.getString(@StringRes id: Int): String = resources.getString(id)

/**
 * Both the content scheme and the MediaStore authority must match, so a null URI or a file URI
 * gives false.
 */
fun isMediaStoreUri(uri: Uri?): Boolean =
    uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority

/**
 * The label runs straight into the word, so "Road" with true gives "RoadIncidents  Selected".
 */
inline fun formatIncidentsLabel(label: String, isSelected: Boolean): String {
    return "${label}Incidents  ${if (isSelected) "Selected" else "Deselected"}"
}

inline fun formatSelectionLabel(label: String, isSelected: Boolean): String {
    return "$label  ${if (isSelected) "Selected" else "Deselected"}"
}
inline fun Request.withAuthHeader(): Request {
    val builder = newBuilder()
    // The interceptor takes the scheme and token read from this request's credentials at call
    // time.
    builder.authHeaderInterceptor = AuthHeaderInterceptor(credentials.scheme(), credentials.token())
    return builder.build()
}

/**
 * A Double goes to g_2 as it is, while Long and Int are widened to Double first, so a Long beyond
 * 2^53 may be rounded. Any type not listed here, such as Float, throws.
 */
fun objectToEntity(value: Any?): n_2 =
    when (value) {
        null -> n_2.c_2
        is String -> q_2(value)
        is Double -> g_2(value)
        is Long -> g_2(value.toDouble())
        is Int -> g_2(value.toDouble())
        is Boolean -> e(value)
        is Map<*, *> -> k_2().apply {
            value.forEach { (key, entryValue) ->
                val entity = objectToEntity(entryValue)
                // An entry with a null key is dropped, but its value is converted first, so an
                // unsupported value there still throws. Every other key is stored by its toString.
                if (key != null) {
                    c(key.toString(), entity)
                }
            }
        }
        is List<*> -> d().apply {
            value.forEach {
                val entity = objectToEntity(it)
                m(k(), entity)
            }
        }
        else -> throw IllegalArgumentException("Invalid value type")
    }


/**
 * Each %s is filled in order with the next argument. Unused placeholders stay literal, and surplus
 * arguments are appended in brackets: ("x=%s", 1, 2) gives "x=1 [2]" and ("%s and %s", 1) gives "1
 * and %s".
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    // every argument is replaced in place by its string form before formatting
    @Suppress("UNCHECKED_CAST")
    val argStrings = args as Array<Any?>
    for (index in argStrings.indices) {
        argStrings[index] = lenientToString(argStrings[index])
    }
    val builder = StringBuilder(template.length + 16 * args.size)
    var templateStart = 0
    var i = 0
    while (i < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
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
private fun lenientToString(o: Any?): String? {
    return try {
        // A null argument becomes "null" through Kotlin's null-safe toString, so the catch runs
        // only for a non-null object whose toString throws.
        o.toString()
    } catch (e: Exception) {
        val objectToString = o!!.javaClass.name + '@'.toString() + Integer.toHexString(
            System.identityHashCode(
                o
            )
        )
        Logger.getLogger("com.google.common.base.Strings")
            .logp(
                Level.WARNING,
                "com.google.common.base.Strings",
                "lenientToString",
                "Exception during lenientFormat for $objectToString", e
            )
        "<$objectToString threw ${e.javaClass.name}>"
    }
}

/**
 * Converts a value message to an entity.
 *
 * @param value value to be converted, or null
 * @return entity value
 */
fun protoToEntity(value: x3_2?): n_2 {
    // A null message maps to n_2.b_2. Otherwise x() minus one picks the branch: an x() of 3 gives
    // 2 and the g_2 case, and any result outside 1 to 4 throws.
    return if (value == null) n_2.b_2 else when (value.x() - 1) {
        // When v() is false, the g_2 is built with null instead of w().
        2 ->
            if (value.v()) g_2(value.w()) else g_2(null)

        1 ->
            if (value.r()) q_2(value.s()) else n_2.i

        3 ->
            if (value.t()) e(value.u()) else e(null)

        4 -> {
            // Each listed element is converted recursively, and the results keep the list's order.
            val entities = (value.p() as List<x3_2>).map { protoToEntity(it) }
            o_2(value.q(), entities)
        }
        else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
    }
}
