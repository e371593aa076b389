/*
 * Binds the activity_camera_image layout, whose ConstraintLayout root holds a TouchImageView, a
 * close button, an app bar and a toolbar. Only the image view, the close button and the root are
 * kept as fields. bind still requires the app bar and toolbar to exist and throws with the first
 * missing id.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.utils.touchImageView.TouchImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.livetrafficnsw.R;

public final class ActivityCameraImageBinding implements ViewBinding {
    /**
     * rootView and containerLayout hold the same object, since bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TouchImageView cameraFullScreen;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView closeButton;

    public ActivityCameraImageBinding(@NonNull ConstraintLayout rootView, @NonNull TouchImageView cameraFullScreen,
            @NonNull ConstraintLayout containerLayout, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.cameraFullScreen = cameraFullScreen;
        this.containerLayout = containerLayout;
        this.closeButton = closeButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, then binds; callers must add getRoot() to a view
        // hierarchy themselves.
        return bind(inflater.inflate(R.layout.activity_camera_image, null, false));
    }

    @NonNull
    public static ActivityCameraImageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            // The app bar is looked up only to require it. A layout without it fails here and
            // never reaches the later checks.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cameraFullScreen;
            TouchImageView cameraFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (cameraFullScreen == null) {
                break missingId;
            }

            // The container is the root itself, cast before the close button and toolbar checks. A
            // root that is not a ConstraintLayout throws ClassCastException once the first two
            // lookups pass.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The toolbar is required but not stored; if it is the only missing view, the error
            // names toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityCameraImageBinding((ConstraintLayout) rootView, cameraFullScreen,
                    containerLayout, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
