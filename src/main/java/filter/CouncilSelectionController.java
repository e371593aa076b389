/*
 * Rebuilds the council page's list on every call and hands a fresh CouncilAdapter to the recycler
 * view.
 */
package filter;

import java.util.ArrayList;
import java.util.List;

import au.gov.pelvedex.velrenix.databinding.ViewCouncilBinding;
import au.gov.pelvedex.velrenix.mapoptions.CouncilAdapter;
import au.gov.pelvedex.velrenix.network.lgadata.LGAItem;

/**
 * The map options' council page: lists every council, or only the councils that take part in
 * supplying incident information.
 */
public final class CouncilSelectionController {
    private final List<LGAItem> councils;

    public CouncilSelectionController(List<LGAItem> councils) {
        this.councils = councils;
    }

    /**
     * With allCouncils true every council is shown; otherwise only councils whose isParticipating
     * is true are shown. The source order is kept either way, and an empty source gives an empty
     * adapter.
     */
    public final void updateCouncilSelection(ViewCouncilBinding binding, boolean allCouncils) {
        List<LGAItem> shown = new ArrayList<>();
        for (LGAItem council : councils) {
            if (allCouncils || council.isParticipating()) {
                shown.add(council);
            }
        }
        binding.lgaRecyclerView.setAdapter(new CouncilAdapter(shown));
    }
}
