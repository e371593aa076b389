/*
 * Binds the activity_external_link_webview layout, exposing a header title, a ProgressBar and a
 * WebView over a RelativeLayout root. bind looks up four ids in order and requires the
 * header_layout frame without storing it. It throws with the name of the first missing id.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ActivityExternalLinkWebviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView headerTextView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound from the id webview, not webView.
     */
    @NonNull
    public final WebView webView;

    public ActivityExternalLinkWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialTextView headerTextView, @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.headerTextView = headerTextView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExternalLinkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and delegates to bind; attaching getRoot() is left to the
        // caller.
        return bind(inflater.inflate(R.layout.activity_external_link_webview, null, false));
    }

    @NonNull
    public static ActivityExternalLinkWebviewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            // header_layout must exist for binding to succeed, though the FrameLayout itself is
            // not kept.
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

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups. A root that is not a
            // RelativeLayout therefore surfaces as ClassCastException rather than as the
            // missing-view error.
            return new ActivityExternalLinkWebviewBinding((RelativeLayout) rootView,
                    headerTextView, progressBar, webView);
        }
        // With header_layout present but progressBar missing, the webview lookup is skipped and
        // the message names progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
