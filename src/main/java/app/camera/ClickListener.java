/*
 * Click handler for CameraImageActivity that passes the click to the activity's back-press
 * dispatcher, so tapping the view acts like pressing back. The index picks a switch branch, but
 * each branch makes the same call, so every index gives the same result.
 */
package app.camera;

import android.view.View;

import au.gov.pelvedex.velrenix.camera.CameraImageActivity;

public final class ClickListener implements View.OnClickListener {
    public final CameraImageActivity activity;
    public final int index;

    public ClickListener(CameraImageActivity cameraImageActivity, int index) {
        this.index = index;
        this.activity = cameraImageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CameraImageActivity cameraImageActivity = this.activity;
                cameraImageActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                CameraImageActivity cameraImageActivity2 = this.activity;
                cameraImageActivity2.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
