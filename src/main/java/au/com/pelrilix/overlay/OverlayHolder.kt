/*
 * Holds one overlay's fixed settings plus its current OverlayState. A Builder collects the ids,
 * animations, listener and Back predicate, and build copies them once. After that only the state
 * changes, and only code in this module can set it. The content and background views are looked up
 * in the root on each read rather than cached.
 */
package au.com.pelrilix.overlay

import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes
import androidx.annotation.IdRes

/**
 * One overlay: a root view that the manager adds over the activity, the ids of its content and
 * background views inside that root, the animations for each, and who hears its state.
 * Built with [Builder]; shown by [OverlayHolderManager].
 */
class OverlayHolder private constructor(builder: Builder) {
    val root: ViewGroup = builder.root
    @IdRes val contentViewId: Int = builder.contentViewId
    @IdRes val backgroundViewId: Int = builder.backgroundViewId
    @AnimRes val animationShowContent: Int? = builder.animationShowContent
    @AnimRes val animationHideContent: Int? = builder.animationHideContent
    @AnimRes val animationShowBackground: Int? = builder.animationShowBackground
    @AnimRes val animationHideBackground: Int? = builder.animationHideBackground
    val overlayListener: OverlayListener? = builder.overlayListener

    /**
     * Asked when Back would hide this overlay: a false result keeps it open. Any other result,
     * or no function, lets Back hide it.
     */
    val hideByBackFunc: (() -> Any?)? = builder.hideByBackFunc

    /**
     * Setting the same state again is ignored, so the listener hears each real change exactly
     * once, after the field holds the new value.
     */
    var state: OverlayState = OverlayState.HIDDEN
        internal set(value) {
            if (field == value) return
            field = value
            overlayListener?.stateChanged(value)
        }

    /**
     * True for both hide states; the manager skips such overlays when it picks the top one and
     * when it starts a hide.
     */
    val isDismissing: Boolean
        get() = state == OverlayState.DISMISS_IN_PROGRESS ||
            state == OverlayState.DISMISS_IN_PROGRESS_BACKGROUND_CLICK

    /** Null when the id is unset or the root holds no such view. */
    val contentView: View?
        get() = if (contentViewId == View.NO_ID) null else root.findViewById(contentViewId)

    /**
     * Searched for in the root on every read; it is null in the same cases as contentView.
     */
    val backgroundView: View?
        get() = if (backgroundViewId == View.NO_ID) null else root.findViewById(backgroundViewId)

    interface OverlayListener {
        fun stateChanged(state: OverlayState)
    }

    /** A null animation shows or hides that view at once. */
    class Builder(internal val root: ViewGroup) {
        /**
         * Both ids start unset, so an overlay built without them has no content or background
         * view, and nothing on it is animated or made clickable.
         */
        internal var contentViewId = View.NO_ID
        internal var backgroundViewId = View.NO_ID
        internal var animationShowContent: Int? = null
        internal var animationHideContent: Int? = null
        internal var animationShowBackground: Int? = null
        internal var animationHideBackground: Int? = null
        internal var overlayListener: OverlayListener? = null
        internal var hideByBackFunc: (() -> Any?)? = null

        fun contentView(@IdRes id: Int) = apply { contentViewId = id }

        fun backgroundView(@IdRes id: Int) = apply { backgroundViewId = id }

        fun animationShowContent(@AnimRes anim: Int?) = apply { animationShowContent = anim }

        fun animationHideContent(@AnimRes anim: Int?) = apply { animationHideContent = anim }

        fun animationShowBackground(@AnimRes anim: Int?) = apply { animationShowBackground = anim }

        fun animationHideBackground(@AnimRes anim: Int?) = apply { animationHideBackground = anim }

        fun overlayListener(listener: OverlayListener?) = apply { overlayListener = listener }

        fun setHideByBackFunc(func: (() -> Any?)?) = apply { hideByBackFunc = func }

        /**
         * Every setter returns the same builder, so calls chain; build can be called again to make
         * another holder with the same settings.
         */
        fun build() = OverlayHolder(this)
    }
}
