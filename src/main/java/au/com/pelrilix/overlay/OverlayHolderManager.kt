/*
 * Keeps a stack of overlays inside one activity container and takes each one through its show and
 * hide. An overlay stays in holders while its hide animation runs and leaves only in finishHide;
 * top skips overlays that are dismissing. End steps are posted on the main-thread handler after
 * the longer of the two animations, and stop cancels them.
 */
package au.com.pelrilix.overlay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.IdRes

/**
 * Stacks overlays in the activity's overlay container: the last one added is on top, and
 * [hideLast] (Back, close buttons) hides the top one first. A tap on an overlay's background
 * hides it while it is on top. Each hide runs the overlay's hide animations, then removes its
 * root from the container.
 */
class OverlayHolderManager @JvmOverloads constructor(
    private val activity: Activity,
    @IdRes private val containerId: Int = R.id.overlayLayout,
) {
    private val holders = ArrayList<OverlayHolder>()
    private val handler = Handler(Looper.getMainLooper())

    /** While stopped, shows and hides finish at once, without animation. */
    private var stopped = false

    fun add(holder: OverlayHolder) {
        // An overlay already in the stack, even one that is still hiding, is not added again.
        if (holder in holders) return
        val container = activity.requireViewById<ViewGroup>(containerId)
        holders.add(holder)
        val root = holder.root
        (root.parent as? ViewGroup)?.removeView(root)
        container.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Taps on the content must not fall through to the background behind it.
        holder.contentView?.isClickable = true
        holder.backgroundView?.setOnClickListener(DispatchingClickListener(0, this, holder))
        holder.state = OverlayState.DISPLAY_IN_PROGRESS
        // The show ends after the longer animation: content at 300 ms and background at 200 ms
        // give DISPLAYING at 300 ms; with no animations it comes at once.
        val duration = maxOf(
            animate(holder.contentView, holder.animationShowContent, false),
            animate(holder.backgroundView, holder.animationShowBackground, false),
        )
        after(duration) {
            // A hide started in the meantime has already changed the state, and this check keeps
            // the late show step from overwriting it.
            if (holder.state == OverlayState.DISPLAY_IN_PROGRESS) holder.state = OverlayState.DISPLAYING
        }
    }

    /** Returns whether the top overlay was hidden, or kept open by its hide-by-back function. */
    fun hideLast(method: HideMethod): Boolean {
        val top = top() ?: return false
        // Returns true even when the predicate keeps the overlay open, so the caller treats Back
        // as handled.
        if (method == HideMethod.BACK_PRESSED && top.hideByBackFunc?.invoke() == false) return true
        hide(top, method)
        return true
    }

    fun hideAll() {
        // The list is copied before hiding, and reversed so that the topmost overlays start hiding
        // first.
        holders.filter { !it.isDismissing }.asReversed().forEach { hide(it, HideMethod.DEFAULT) }
    }

    fun isOverlayOnTop(holder: OverlayHolder) = top() === holder

    fun isOverlayOnTop(layout: ViewGroup?) = layout != null && top()?.root === layout

    fun areAllHidden() = top() == null

    /** Finishes every running show and hide at once; later ones run without animation until [resume]. */
    fun stop() {
        stopped = true
        // Pending show and hide end steps are dropped, so every holder is settled here instead.
        handler.removeCallbacksAndMessages(null)
        holders.toList().forEach { holder ->
            holder.contentView?.clearAnimation()
            holder.backgroundView?.clearAnimation()
            if (holder.isDismissing) {
                finishHide(holder)
            } else {
                holder.state = OverlayState.DISPLAYING
            }
        }
    }

    fun resume() {
        stopped = false
    }

    /** Removes every overlay at once. */
    fun destroy() {
        // stop first cancels pending steps and finishes running hides; the remaining overlays are
        // then removed without a hide animation.
        stop()
        holders.toList().forEach { finishHide(it) }
    }

    private fun top() = holders.lastOrNull { !it.isDismissing }

    private fun hide(holder: OverlayHolder, method: HideMethod) {
        // Overlays already removed or already hiding are ignored, so a double tap or a Back press
        // during a hide does nothing.
        if (holder !in holders || holder.isDismissing) return
        holder.state = if (method == HideMethod.BACKGROUND_CLICK) {
            OverlayState.DISMISS_IN_PROGRESS_BACKGROUND_CLICK
        } else {
            OverlayState.DISMISS_IN_PROGRESS
        }
        val duration = maxOf(
            animate(holder.contentView, holder.animationHideContent, true),
            animate(holder.backgroundView, holder.animationHideBackground, true),
        )
        after(duration) { finishHide(holder) }
    }

    private fun finishHide(holder: OverlayHolder) {
        // Returns early when the holder is already gone, so a second finish for the same overlay
        // does nothing.
        if (!holders.remove(holder)) return
        // Clearing drops the end state that the hide animation kept, before the root is detached.
        holder.contentView?.clearAnimation()
        holder.backgroundView?.clearAnimation()
        (holder.root.parent as? ViewGroup)?.removeView(holder.root)
        holder.state = OverlayState.HIDDEN
    }

    /** Starts the animation on the view and returns how long it runs, 0 when nothing runs. */
    private fun animate(view: View?, anim: Int?, keepEnd: Boolean): Long {
        // Nothing runs for a missing view, a missing animation or while stopped, and the zero
        // duration makes after run its step at once.
        if (view == null || anim == null || stopped) return 0L
        val animation = AnimationUtils.loadAnimation(view.context, anim)
        // A hide animation keeps its end state until the view is removed.
        animation.fillAfter = keepEnd
        view.startAnimation(animation)
        return animation.computeDurationHint()
    }

    private fun after(delay: Long, action: () -> Unit) {
        if (delay <= 0L) action() else handler.postDelayed(action, delay)
    }

    companion object {
        /**
         * Static entry points let Java callers reach the private hide.
         */
        @JvmStatic
        fun hideHolder(manager: OverlayHolderManager, holder: OverlayHolder, method: HideMethod) =
            manager.hide(holder, method)

        /** The background's click: hides the overlay if it is on top. */
        @JvmStatic
        fun onOverlayClick(manager: OverlayHolderManager, holder: OverlayHolder, view: View?) {
            if (manager.isOverlayOnTop(holder)) manager.hide(holder, HideMethod.BACKGROUND_CLICK)
        }
    }
}
