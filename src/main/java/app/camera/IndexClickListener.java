/*
 * Click handler that opens one of the two cameras held by a SavedCameraViewModel through a
 * SearchResultListener, passing false and the stored camera id. Index 0 opens getCamera1's item;
 * any other index opens getCamera2's.
 */
package app.camera;

import android.view.View;

import app.cameralisteners.SearchResultListener;
import app.viewmodel.SavedCameraViewModel;

public final class IndexClickListener implements View.OnClickListener {
    public final SearchResultListener callback;
    public final SavedCameraViewModel item;
    public final String cameraId;
    public final int index;

    public IndexClickListener(SearchResultListener searchResultListener, SavedCameraViewModel savedCameraViewModel, String cameraId, int index) {
        this.index = index;
        this.callback = searchResultListener;
        this.item = savedCameraViewModel;
        this.cameraId = cameraId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SearchResultListener searchResultListener = this.callback;
                // With no callback set, the click does nothing.
                if (searchResultListener != null) {
                    // The camera is read from the view model when the click happens, not when the
                    // listener is built.
                    searchResultListener.openCamera(this.item.getCamera1().getItem(), false, this.cameraId);
                    return;
                }
                return;
            default:
                SearchResultListener searchResultListener2 = this.callback;
                if (searchResultListener2 != null) {
                    searchResultListener2.openCamera(this.item.getCamera2().getItem(), false, this.cameraId);
                    return;
                }
                return;
        }
    }
}
