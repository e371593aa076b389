/*
 * Feeds a ViewPager2 one CameraDetailsFragment per entry of the activity's cameraIds array, giving
 * each fragment its id as the "camera_id" argument. The page count follows that array's length, so
 * a null array shows no pages.
 */
package app.camera;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import au.gov.pelvedex.velrenix.camera.CameraDetailsFragment;
import au.gov.pelvedex.velrenix.camera.CameraViewPagerActivity;

public final class CameraPagerAdapter extends FragmentStateAdapter {
    public final CameraViewPagerActivity activity;

    /**
     * The first activity is where camera ids are read on each call; the second is the host passed
     * to FragmentStateAdapter, which keeps the fragments' saved state.
     */
    public CameraPagerAdapter(CameraViewPagerActivity activity, CameraViewPagerActivity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(int position) {
        String[] cameraIds = this.activity.cameraIds;
        String cameraId;
        // A null array or a null entry falls back to an empty id, so the fragment still receives a
        // "camera_id" argument.
        if (cameraIds == null || (cameraId = cameraIds[position]) == null) {
            cameraId = "";
        }
        CameraDetailsFragment.Companion.getClass();
        Fragment cameraDetailsFragment = new CameraDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("camera_id", cameraId);
        cameraDetailsFragment.setArguments(bundle);
        return cameraDetailsFragment;
    }

    @Override
    public final int getItemCount() {
        String[] cameraIds = this.activity.cameraIds;
        if (cameraIds != null) {
            return cameraIds.length;
        }
        return 0;
    }
}
