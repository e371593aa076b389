/*
 * Binds the activity_camera_viewpager layout: a RelativeLayout holding a back button, a header
 * with a title, a divider, a ViewPager2 and an IndefinitePagerIndicator. bind checks six ids in a
 * fixed order and keeps four of the found views plus the root. It throws naming the first missing
 * id; inflate simply inflates detached and delegates to bind.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public final class ActivityCameraViewpagerBinding implements ViewBinding {
    /**
     * rootView and layoutContainer are the same RelativeLayout instance.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButtonIcon;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final MaterialTextView headerTextView;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Bound from the viewpager_pager_indicator id, so the field name does not match its layout id.
     */
    @NonNull
    public final IndefinitePagerIndicator pagerIndicator;

    public ActivityCameraViewpagerBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton backButtonIcon, @NonNull RelativeLayout layoutContainer,
            @NonNull MaterialTextView headerTextView, @NonNull ViewPager2 pager,
            @NonNull IndefinitePagerIndicator pagerIndicator) {
        this.rootView = rootView;
        this.backButtonIcon = backButtonIcon;
        this.layoutContainer = layoutContainer;
        this.headerTextView = headerTextView;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and the caller must attach
        // getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_camera_viewpager, null, false));
    }

    @NonNull
    public static ActivityCameraViewpagerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            id = R.id.back_button_icon;
            ImageButton backButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (backButtonIcon == null) {
                break missingId;
            }

            // The root doubles as layoutContainer. This cast runs after the back button is found
            // and throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout layoutContainer = (RelativeLayout) rootView;

            // divider and header_layout are required only for their presence: a layout missing
            // either one fails binding, even though neither view is stored.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header_layout;
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_text_view;
            MaterialTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            // If pager is absent, the indicator lookup never runs and the message names pager
            // rather than viewpager_pager_indicator.
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.viewpager_pager_indicator;
            IndefinitePagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            return new ActivityCameraViewpagerBinding((RelativeLayout) rootView, backButtonIcon,
                    layoutContainer, headerTextView, pager, pagerIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
