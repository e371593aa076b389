/*
 * Binds the activity_main layout to nine typed child views plus its RelativeLayout root. inflate
 * inflates detached and hands off to bind, which checks eleven ids in alphabetical order and keeps
 * nine of the found views. It throws naming the first id that is missing, so a binding returned by
 * bind has no null fields.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The same object that bind casts as layout; it is also what getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final FrameLayout loaderLayout;

    @NonNull
    public final MaterialTextView noNetworkTextView;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final MaterialTextView savingTextView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Nothing here checks the arguments, so callers who construct a binding directly instead of
     * through bind must pass non-null views themselves.
     */
    public ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialButton cancelButton,
            @NonNull CoordinatorLayout contentLayout, @NonNull FrameLayout loaderLayout,
            @NonNull MaterialTextView noNetworkTextView, @NonNull FrameLayout overlayLayout,
            @NonNull MaterialTextView savingTextView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.loaderLayout = loaderLayout;
        this.noNetworkTextView = noNetworkTextView;
        this.overlayLayout = overlayLayout;
        this.savingTextView = savingTextView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must install getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            // Lookups run in a fixed order and the first failure ends binding. With both
            // appBarLayout and toolbar missing, only appBarLayout is reported.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The cast happens here rather than at the end. Once the first three views are found,
            // a root that is not a RelativeLayout throws ClassCastException before the remaining
            // lookups run.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.contentLayout;
            CoordinatorLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.loaderLayout;
            FrameLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (loaderLayout == null) {
                break missingId;
            }

            // nav_host_fragment must be present, but the FragmentContainerView is not kept; the
            // check only makes a layout without it fail to bind.
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.noNetworkTextView;
            MaterialTextView noNetworkTextView = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkTextView == null) {
                break missingId;
            }

            id = R.id.overlayLayout;
            FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            // progressBar is treated the same way: it must be found, then it is dropped, so the
            // binding exposes loaderLayout but not the ProgressBar.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.savingTextView;
            MaterialTextView savingTextView = ViewBindings.findChildViewById(rootView, id);
            if (savingTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; the root goes in as layout,
            // the already-cast rootView.
            return new ActivityMainBinding(layout, appBarLayout,
                    bottomNavigation, cancelButton, contentLayout, loaderLayout, noNetworkTextView,
                    overlayLayout, savingTextView, toolbar);
        }
        // Reports the id set by the last assignment before the break. For example, it names
        // R.id.savingTextView when every earlier view exists and that one does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
