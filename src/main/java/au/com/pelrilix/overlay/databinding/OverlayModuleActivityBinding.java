/*
 * Binds the overlay_module_activity layout to typed fields for its root, two buttons and the
 * overlay container frame. Both inflate overloads end in bind, which looks up each required child
 * by id. It then either builds the binding or throws an error naming the first id it could not
 * find.
 */
package au.com.pelrilix.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.pelrilix.overlay.R;

public final class OverlayModuleActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button displayButton;

    @NonNull
    public final FrameLayout layoutOverlayContainer;

    @NonNull
    public final Button popAllButton;

    private OverlayModuleActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button displayButton,
            @NonNull FrameLayout layoutOverlayContainer, @NonNull Button popAllButton) {
        this.rootView = rootView;
        this.displayButton = displayButton;
        this.layoutOverlayContainer = layoutOverlayContainer;
        this.popAllButton = popAllButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayModuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the result is a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayModuleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards, so bind receives the layout's
        // own root rather than the parent. The parent must be non-null when attachToParent is
        // true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.overlay_module_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayModuleActivityBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            id = R.id.displayButton;
            Button displayButton = ViewBindings.findChildViewById(rootView, id);
            if (displayButton == null) {
                break missingId;
            }

            id = R.id.layout_overlay_container;
            FrameLayout layoutOverlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverlayContainer == null) {
                break missingId;
            }

            id = R.id.popAllButton;
            Button popAllButton = ViewBindings.findChildViewById(rootView, id);
            if (popAllButton == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws ClassCastException
            // after all three lookups have succeeded.
            return new OverlayModuleActivityBinding((RelativeLayout) rootView, displayButton,
                    layoutOverlayContainer, popAllButton);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view. For example, popAllButton is named when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
