package app.sytevel;

import listeners.CameraListItemCallback;
import listeners.SearchResultListener;

/**
 * Combines the callbacks used by the camera search.
 */
public interface CameraHomeCallbacks extends SearchResultListener, CameraListItemCallback {
}
