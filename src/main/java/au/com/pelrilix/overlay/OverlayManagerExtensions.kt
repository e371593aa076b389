/*
 * Finds the activity's overlay manager from any context or fragment by unwrapping context
 * wrappers.
 */
package au.com.pelrilix.overlay

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

/**
 * The overlay manager of the activity behind this context; a view's context may wrap the
 * activity. Throws when no activity in the chain manages overlays.
 */
fun Context.overlayManager(): IOverlayHolderManager {
    var context: Context? = this
    while (context != null) {
        if (context is IOverlayHolderManager) return context
        // A context that is not a wrapper ends the walk, since it has no base context to go to.
        context = (context as? ContextWrapper)?.baseContext
    }
    throw IllegalStateException("No overlay manager for $this")
}

/**
 * requireContext throws while the fragment is not attached.
 */
fun Fragment.overlayManager(): IOverlayHolderManager = requireContext().overlayManager()
