/*
 * Routes a click to one of OverlayTestActivity's static handlers, passing the activity and the
 * clicked view.
 */
package au.com.pelrilix.overlay;

import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {
    public final int action;
    public final OverlayTestActivity activity;

    public OverlayClickListener(OverlayTestActivity overlayTestActivity, int i) {
        this.action = i;
        this.activity = overlayTestActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the primary handler; any other value, such as 1 or -1, goes to the
        // secondary one.
        switch (this.action) {
            case 0:
                OverlayTestActivity.onPrimaryButtonClick(this.activity, view);
                return;
            default:
                OverlayTestActivity.onSecondaryButtonClick(this.activity, view);
                return;
        }
    }
}
