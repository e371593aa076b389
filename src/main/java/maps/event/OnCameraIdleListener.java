/*
 * Declares a single no-argument callback, onCameraIdle, returning nothing.
 */
package maps.event;

public interface OnCameraIdleListener {

    void onCameraIdle();
}
