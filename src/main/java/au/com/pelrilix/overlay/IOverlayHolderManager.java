/*
 * Declares the contract for managing overlays built from OverlayHolder objects, plus default
 * helpers that assemble a holder and hand it to addOverlay. Every addViewAsOverlay variant goes
 * through getDefaultOverlayHolderBuilder and then addOverlay, so an implementation supplies only
 * the abstract methods.
 */
package au.com.pelrilix.overlay;

import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public interface IOverlayHolderManager {

    void addOverlay(OverlayHolder overlayHolder);

    /**
     * Content slides up on show and down on hide, while the background fades in and out. The
     * builder is returned unbuilt so callers can chain more settings before build.
     */
    default @NonNull
    OverlayHolder.Builder getDefaultOverlayHolderBuilder(
            @NonNull ViewGroup root,
            @IdRes int contentViewId,
            @IdRes int backgroundViewId){

        return new OverlayHolder.Builder(root)
                .contentView(contentViewId)
                .animationShowContent(R.anim.overlay_module_slide_up)
                .animationHideContent(R.anim.overlay_module_slide_down)
                .backgroundView(backgroundViewId)
                .animationShowBackground(R.anim.overlay_module_fade_in)
                .animationHideBackground(R.anim.overlay_module_fade_out);
    }

    /**
     * Uses the module's fixed popup_view_content_layout and background_view ids and sets no
     * listener.
     */
    default void addViewAsOverlay(@NonNull ViewGroup root) {
        addOverlay(getDefaultOverlayHolderBuilder(root,R.id.popup_view_content_layout,R.id.background_view).build());
    }

    default void addViewAsOverlay(
            @NonNull ViewGroup root,
            OverlayHolder.OverlayListener overlayListener) {
        addOverlay(getDefaultOverlayHolderBuilder(root,R.id.popup_view_content_layout,R.id.background_view)
                .overlayListener(overlayListener).build());
    }

    /**
     * Lets callers pick their own content and background ids but keeps the default animations.
     */
    default void addViewAsOverlay(
            @NonNull ViewGroup root,
            @IdRes int contentViewId,
            @IdRes int backgroundViewId,
            OverlayHolder.OverlayListener overlayListener) {
        addOverlay(getDefaultOverlayHolderBuilder(root,contentViewId,backgroundViewId).overlayListener(overlayListener).build());
    }

    boolean hideLastOverlay();

    boolean hideLastOverlay(boolean withAnimation);

    void hideAllOverlays();

    void stopOverlayManager();

    void resumeOverlayManager();

    void destroyOverlayManager();

    boolean isOverlayOnTop(@NonNull OverlayHolder overlayHolder);

    boolean isOverlayOnTop(ViewGroup overlayRoot);

    boolean areAllHidden();

}
