/*
 * Handles clicks on a council toggle. Depending on mode, it tells the controller whether all
 * councils are selected, then marks exactly one of the two toggle text views as selected.
 */
package filter;

import android.view.View;

import au.gov.pelvedex.velrenix.databinding.ViewCouncilBinding;

public final class ToggleClickListener implements View.OnClickListener {
    /** 0 selects all councils, any other value the participating councils. */
    public final int mode;
    public final CouncilSelectionController controller;
    public final ViewCouncilBinding viewCouncilBinding;
    public final ViewCouncilBinding toggleBinding;

    public ToggleClickListener(CouncilSelectionController councilSelectionController, ViewCouncilBinding viewCouncilBinding, ViewCouncilBinding toggleBinding, int mode) {
        this.mode = mode;
        this.controller = councilSelectionController;
        this.viewCouncilBinding = viewCouncilBinding;
        this.toggleBinding = toggleBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The controller gets viewCouncilBinding with true for all councils; the selected
                // look is then set on toggleBinding, which is held as a separate field.
                this.controller.updateCouncilSelection(this.viewCouncilBinding, true);
                ViewCouncilBinding viewCouncilBinding = this.toggleBinding;
                viewCouncilBinding.allCouncilsTextView.setSelected(true);
                viewCouncilBinding.participatingCouncilsTextView.setSelected(false);
                return;
            default:
                this.controller.updateCouncilSelection(this.viewCouncilBinding, false);
                ViewCouncilBinding councilBinding = this.toggleBinding;
                // Mirrors the first branch, so after either click exactly one of the two text
                // views is in the selected state.
                councilBinding.allCouncilsTextView.setSelected(false);
                councilBinding.participatingCouncilsTextView.setSelected(true);
                return;
        }
    }
}
