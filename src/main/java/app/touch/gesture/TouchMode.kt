/*
 * Enumerates five gesture modes: no gesture, drag, zoom, fling and an animated zoom.
 */
package app.touch.gesture

/** What a TouchImageView is doing with the user's touch. */
enum class TouchMode {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
