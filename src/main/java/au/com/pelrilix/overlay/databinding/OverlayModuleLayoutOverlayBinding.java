/*
 * Binds the overlay_module_layout_overlay layout: a FrameLayout root holding back and content text
 * views. Inflation always goes through bind, which fetches the two views by id in order and throws
 * on the first one missing.
 */
package au.com.pelrilix.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.pelrilix.overlay.R;

public final class OverlayModuleLayoutOverlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView back;

    @NonNull
    public final TextView content;

    private OverlayModuleLayoutOverlayBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
            @NonNull TextView content) {
        this.rootView = rootView;
        this.back = back;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayModuleLayoutOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the binding's root is a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayModuleLayoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView by hand keeps root pointing at the
        // inflated layout. A null parent with attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.overlay_module_layout_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayModuleLayoutOverlayBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            id = R.id.back;
            TextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException, even though
            // both children were found.
            return new OverlayModuleLayoutOverlayBinding((FrameLayout) rootView, back, content);
        }
        // If back is missing, content is never looked up and the message names back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
