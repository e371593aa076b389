/*
 * Holds a context, two log services and a kind number; get returns the holder itself rather than
 * any helper built from them.
 */
package bindings

import android.content.Context
import logging.LogService

/**
 * A provider of a context-bound helper built from two log services; kind says which helper. Only
 * library-internal branches of TaggedTask and DataRepository make or read one.
 */
class FragmentBindingDelegate(val context: Context, val first: LogService, val second: LogService, val kind: Int) {
    fun get(): Any = this
}
