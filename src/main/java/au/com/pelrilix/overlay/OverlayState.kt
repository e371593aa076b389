/*
 * Lists the states an overlay passes through, from being added to being removed.
 */
package au.com.pelrilix.overlay

/**
 * Where an overlay is in its life. Listeners hear every change through
 * [OverlayHolder.OverlayListener.stateChanged].
 */
enum class OverlayState {
    /** Not on screen: before it is added, and once its hide has finished. */
    HIDDEN,
    /**
     * Set by add and kept until both show animations end.
     */
    DISPLAY_IN_PROGRESS,
    DISPLAYING,
    DISMISS_IN_PROGRESS,
    /** The hide was started by a tap on the overlay's background. */
    DISMISS_IN_PROGRESS_BACKGROUND_CLICK,
}
