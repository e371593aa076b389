/*
 * Enumerates tooltip kinds; SavedCamera is the only one.
 */
package app.util2

/** Which tip a tooltip row shows; the camera home list has the saved-camera tip. */
enum class TooltipType {
    SavedCamera
}
