/*
 * Immutable set of 13 region selection flags with value equality. The no-arg constructor selects
 * every region, and RegionFilterPresenter reads the flags to tell whether all regions are
 * selected. equals, hashCode and toString all cover the same 13 fields in constructor order,
 * Sydney first.
 */
package filter;

public final class RegionViewModel {
    public final boolean isRegionBlueMountainsSelected;
    public final boolean isRegionCentralCoastSelected;
    public final boolean isRegionCentralNSWSelected;
    public final boolean isRegionFarWestNSWSelected;
    public final boolean isRegionHunterSelected;
    public final boolean isRegionNewEnglandNorthWestSelected;
    public final boolean isRegionNorthCoastNSWSelected;
    public final boolean isRegionRiverinaSelected;
    public final boolean isRegionSnowyMountainsSelected;
    public final boolean isRegionSouthCoastSelected;
    public final boolean isRegionSouthernHighlandsSelected;
    /**
     * Declared among the fields in alphabetical order but taken as the constructor's first
     * argument.
     */
    public final boolean isRegionSydneySelected;
    public final boolean isRegionTheMurraySelected;

    /**
     * Arguments are positional: Sydney first, then the other regions in field declaration order.
     * Swapping two booleans still compiles but silently moves a region's selection.
     */
    public RegionViewModel(boolean isRegionSydneySelected, boolean isRegionBlueMountainsSelected, boolean isRegionCentralCoastSelected, boolean isRegionCentralNSWSelected, boolean isRegionFarWestNSWSelected, boolean isRegionHunterSelected, boolean isRegionNewEnglandNorthWestSelected, boolean isRegionNorthCoastNSWSelected, boolean isRegionRiverinaSelected, boolean isRegionSnowyMountainsSelected, boolean isRegionSouthCoastSelected, boolean isRegionSouthernHighlandsSelected, boolean isRegionTheMurraySelected) {
        this.isRegionSydneySelected = isRegionSydneySelected;
        this.isRegionBlueMountainsSelected = isRegionBlueMountainsSelected;
        this.isRegionCentralCoastSelected = isRegionCentralCoastSelected;
        this.isRegionCentralNSWSelected = isRegionCentralNSWSelected;
        this.isRegionFarWestNSWSelected = isRegionFarWestNSWSelected;
        this.isRegionHunterSelected = isRegionHunterSelected;
        this.isRegionNewEnglandNorthWestSelected = isRegionNewEnglandNorthWestSelected;
        this.isRegionNorthCoastNSWSelected = isRegionNorthCoastNSWSelected;
        this.isRegionRiverinaSelected = isRegionRiverinaSelected;
        this.isRegionSnowyMountainsSelected = isRegionSnowyMountainsSelected;
        this.isRegionSouthCoastSelected = isRegionSouthCoastSelected;
        this.isRegionSouthernHighlandsSelected = isRegionSouthernHighlandsSelected;
        this.isRegionTheMurraySelected = isRegionTheMurraySelected;
    }

    public RegionViewModel() {
        // All 13 regions selected, so allRegionsSelected in RegionFilterPresenter returns true for
        // this default.
        this(true, true, true, true, true, true, true, true, true, true, true, true, true);
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference needs no field checks.
        if (this == obj) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(obj instanceof RegionViewModel)) {
            return false;
        }
        RegionViewModel regionViewModel = (RegionViewModel) obj;
        // All 13 flags must match. A new region must be added here, in hashCode, toString and the
        // constructor together, or selections that differ only in that region compare equal.
        return this.isRegionSydneySelected == regionViewModel.isRegionSydneySelected && this.isRegionBlueMountainsSelected == regionViewModel.isRegionBlueMountainsSelected && this.isRegionCentralCoastSelected == regionViewModel.isRegionCentralCoastSelected && this.isRegionCentralNSWSelected == regionViewModel.isRegionCentralNSWSelected && this.isRegionFarWestNSWSelected == regionViewModel.isRegionFarWestNSWSelected && this.isRegionHunterSelected == regionViewModel.isRegionHunterSelected && this.isRegionNewEnglandNorthWestSelected == regionViewModel.isRegionNewEnglandNorthWestSelected && this.isRegionNorthCoastNSWSelected == regionViewModel.isRegionNorthCoastNSWSelected && this.isRegionRiverinaSelected == regionViewModel.isRegionRiverinaSelected && this.isRegionSnowyMountainsSelected == regionViewModel.isRegionSnowyMountainsSelected && this.isRegionSouthCoastSelected == regionViewModel.isRegionSouthCoastSelected && this.isRegionSouthernHighlandsSelected == regionViewModel.isRegionSouthernHighlandsSelected && this.isRegionTheMurraySelected == regionViewModel.isRegionTheMurraySelected;
    }

    @Override
    public final int hashCode() {
        // Builds a 31-based polynomial from Sydney onward, adding Boolean.hashCode of each flag
        // (1231 for true, 1237 for false). For example, Sydney true and Blue Mountains false give
        // 1231 * 31 + 1237 = 39398 after two steps. Later steps may overflow int, which simply
        // wraps.
        int result = Boolean.hashCode(this.isRegionSydneySelected);
        result = result * 31 + Boolean.hashCode(this.isRegionBlueMountainsSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionCentralCoastSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionCentralNSWSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionFarWestNSWSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionHunterSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionNewEnglandNorthWestSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionNorthCoastNSWSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionRiverinaSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionSnowyMountainsSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionSouthCoastSelected);
        result = result * 31 + Boolean.hashCode(this.isRegionSouthernHighlandsSelected);
        // The Murray is the last term, matching its place at the end of the constructor.
        return result * 31 + Boolean.hashCode(this.isRegionTheMurraySelected);
    }

    @Override
    public final String toString() {
        // Prints the flags in constructor order, Sydney first, so the output lines up with the
        // arguments that built the instance.
        return "RegionViewModel(isRegionSydneySelected=" + this.isRegionSydneySelected + ", isRegionBlueMountainsSelected=" + this.isRegionBlueMountainsSelected + ", isRegionCentralCoastSelected=" + this.isRegionCentralCoastSelected + ", isRegionCentralNSWSelected=" + this.isRegionCentralNSWSelected + ", isRegionFarWestNSWSelected=" + this.isRegionFarWestNSWSelected + ", isRegionHunterSelected=" + this.isRegionHunterSelected + ", isRegionNewEnglandNorthWestSelected=" + this.isRegionNewEnglandNorthWestSelected + ", isRegionNorthCoastNSWSelected=" + this.isRegionNorthCoastNSWSelected + ", isRegionRiverinaSelected=" + this.isRegionRiverinaSelected + ", isRegionSnowyMountainsSelected=" + this.isRegionSnowyMountainsSelected + ", isRegionSouthCoastSelected=" + this.isRegionSouthCoastSelected + ", isRegionSouthernHighlandsSelected=" + this.isRegionSouthernHighlandsSelected + ", isRegionTheMurraySelected=" + this.isRegionTheMurraySelected + ")";
    }
}
