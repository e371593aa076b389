/*
 * Pushes the current region selection to a region filter view. Both public fields must be assigned
 * before use, because there is no constructor and every method dereferences them.
 */
package filter;

import au.gov.pelvedex.velrenix.mapoptions.RegionFilterView;

public final class RegionFilterPresenter {
    public RegionFilterView regionFilterView;
    public RegionViewModel regionSelections;

    public final void applyRegions() {
        RegionFilterView regionFilterView = this.regionFilterView;
        allRegionsSelected();
        regionFilterView.updateToggleText();
        regionFilterView.showModel(this.regionSelections);
    }

    public final boolean allRegionsSelected() {
        RegionViewModel regionViewModel = this.regionSelections;
        // True only when all 13 region flags are set, as in the no-arg RegionViewModel; clearing
        // any one, for example Sydney, makes it false.
        return regionViewModel.isRegionSydneySelected && regionViewModel.isRegionBlueMountainsSelected && regionViewModel.isRegionCentralCoastSelected && regionViewModel.isRegionCentralNSWSelected && regionViewModel.isRegionFarWestNSWSelected && regionViewModel.isRegionHunterSelected && regionViewModel.isRegionNewEnglandNorthWestSelected && regionViewModel.isRegionNorthCoastNSWSelected && regionViewModel.isRegionRiverinaSelected && regionViewModel.isRegionSnowyMountainsSelected && regionViewModel.isRegionSouthCoastSelected && regionViewModel.isRegionSouthernHighlandsSelected && regionViewModel.isRegionTheMurraySelected;
    }
}
