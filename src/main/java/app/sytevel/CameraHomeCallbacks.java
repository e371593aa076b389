package app.sytevel;

import app.cameralisteners.CameraListItemCallback;
import app.cameralisteners.CameraSelectionListener;
import app.cameralisteners.SearchResultListener;

/**
 * Combines the callbacks used by the camera search (its cancel button calls onDismissed).
 */
public interface CameraHomeCallbacks extends SearchResultListener, CameraListItemCallback, CameraSelectionListener {
}
