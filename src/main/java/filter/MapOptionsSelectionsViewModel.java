/*
 * Immutable set of 22 map option flags that implements the map options model. The flags cover
 * incident types, map layers, and whether closed and future incidents are shown. A new selection
 * is built either through the 22-argument constructor or through copy, which mixes an existing
 * instance with new values under a bit mask. equals, hashCode and toString each cover all 22
 * flags, so two selections with the same flags are interchangeable. isSatellite exposes the hybrid
 * map flag through the interface.
 */
package filter;

public final class MapOptionsSelectionsViewModel implements mapsettings.MapOptionsModel {
    /**
     * Shared instance built by the no-arg constructor; it can be shared because every field is
     * final.
     */
    public static final MapOptionsSelectionsViewModel DEFAULT = new MapOptionsSelectionsViewModel();
    public final boolean isAdverseWeatherSelected;
    public final boolean isBreakDownSelected;
    public final boolean isChangedTrafficConditionSelected;
    public final boolean isCouncilSuppliedInfoSelected;
    public final boolean isCrashSelected;
    public final boolean isFireSelected;
    public final boolean isFloodSelected;
    public final boolean isGeneralHazardSelected;
    /**
     * Fourteenth constructor argument and bit 8192 in copy; isSatellite returns it.
     */
    public final boolean isGoogleHybridMapSelected;
    public final boolean isGoogleTrafficFlowSelected;
    public final boolean isHeavyVehicleSafetySelected;
    public final boolean isInterstateInfoSelected;
    public final boolean isVelreNixCamerasSelected;
    public final boolean isLowImpactRoadWorkSelected;
    public final boolean isPublicEventSelected;
    public final boolean isRestAreaSelected;
    public final boolean isRoadWorkSelected;
    public final boolean isRuralFireSelected;
    /**
     * False in the default selection, while the next flag, for future incidents, defaults to true.
     */
    public final boolean isShowClosedIncidentsSelected;
    public final boolean isShowFuturesIncidentsSelected;
    public final boolean isSnowIceSelected;
    public final boolean isTrafficSignalSelected;

    /**
     * Arguments are positional and ordered differently from the field declarations, crash first
     * and show futures last. Callers, the no-arg constructor and copy must all use this order.
     * Swapping two adjacent booleans still compiles but silently moves a selection.
     */
    public MapOptionsSelectionsViewModel(boolean isCrashSelected, boolean isBreakDownSelected, boolean isGeneralHazardSelected, boolean isTrafficSignalSelected, boolean isRoadWorkSelected, boolean isLowImpactRoadWorkSelected, boolean isChangedTrafficConditionSelected, boolean isPublicEventSelected, boolean isFireSelected, boolean isFloodSelected, boolean isSnowIceSelected, boolean isAdverseWeatherSelected, boolean isGoogleTrafficFlowSelected, boolean isGoogleHybridMapSelected, boolean isVelreNixCamerasSelected, boolean isHeavyVehicleSafetySelected, boolean isRestAreaSelected, boolean isCouncilSuppliedInfoSelected, boolean isInterstateInfoSelected, boolean isRuralFireSelected, boolean isShowClosedIncidentsSelected, boolean isShowFuturesIncidentsSelected) {
        this.isCrashSelected = isCrashSelected;
        this.isBreakDownSelected = isBreakDownSelected;
        this.isGeneralHazardSelected = isGeneralHazardSelected;
        this.isTrafficSignalSelected = isTrafficSignalSelected;
        this.isRoadWorkSelected = isRoadWorkSelected;
        this.isLowImpactRoadWorkSelected = isLowImpactRoadWorkSelected;
        this.isChangedTrafficConditionSelected = isChangedTrafficConditionSelected;
        this.isPublicEventSelected = isPublicEventSelected;
        this.isFireSelected = isFireSelected;
        this.isFloodSelected = isFloodSelected;
        this.isSnowIceSelected = isSnowIceSelected;
        this.isAdverseWeatherSelected = isAdverseWeatherSelected;
        this.isGoogleTrafficFlowSelected = isGoogleTrafficFlowSelected;
        this.isGoogleHybridMapSelected = isGoogleHybridMapSelected;
        this.isVelreNixCamerasSelected = isVelreNixCamerasSelected;
        this.isHeavyVehicleSafetySelected = isHeavyVehicleSafetySelected;
        this.isRestAreaSelected = isRestAreaSelected;
        this.isCouncilSuppliedInfoSelected = isCouncilSuppliedInfoSelected;
        this.isInterstateInfoSelected = isInterstateInfoSelected;
        this.isRuralFireSelected = isRuralFireSelected;
        this.isShowClosedIncidentsSelected = isShowClosedIncidentsSelected;
        this.isShowFuturesIncidentsSelected = isShowFuturesIncidentsSelected;
    }

    /**
     * Builds the default selection that DEFAULT holds.
     */
    public MapOptionsSelectionsViewModel() {
        // Traced by position: the first 13 flags, crash through Google traffic flow, are true.
        // Hybrid map, VelreNix cameras, heavy vehicle safety and rest area are false. Then council
        // info is true, interstate false, rural fire true, show closed false and show futures
        // true.
        this(true, true, true, true, true, true, true, true, true, true, true, true, true, false, false, false, false, true, false, true, false, true);
    }

    /** The map screen's name for the hybrid map choice. */
    @Override
    public final boolean isSatellite() {
        return this.isGoogleHybridMapSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference skips the 22 comparisons.
        if (this == obj) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(obj instanceof MapOptionsSelectionsViewModel)) {
            return false;
        }
        MapOptionsSelectionsViewModel mapOptionsSelectionsViewModel = (MapOptionsSelectionsViewModel) obj;
        // Every one of the 22 flags must match. A new field has to be added here, in hashCode,
        // toString, the constructor and copy together, or selections that differ only in it will
        // compare equal.
        return this.isCrashSelected == mapOptionsSelectionsViewModel.isCrashSelected && this.isBreakDownSelected == mapOptionsSelectionsViewModel.isBreakDownSelected && this.isGeneralHazardSelected == mapOptionsSelectionsViewModel.isGeneralHazardSelected && this.isTrafficSignalSelected == mapOptionsSelectionsViewModel.isTrafficSignalSelected && this.isRoadWorkSelected == mapOptionsSelectionsViewModel.isRoadWorkSelected && this.isLowImpactRoadWorkSelected == mapOptionsSelectionsViewModel.isLowImpactRoadWorkSelected && this.isChangedTrafficConditionSelected == mapOptionsSelectionsViewModel.isChangedTrafficConditionSelected && this.isPublicEventSelected == mapOptionsSelectionsViewModel.isPublicEventSelected && this.isFireSelected == mapOptionsSelectionsViewModel.isFireSelected && this.isFloodSelected == mapOptionsSelectionsViewModel.isFloodSelected && this.isSnowIceSelected == mapOptionsSelectionsViewModel.isSnowIceSelected && this.isAdverseWeatherSelected == mapOptionsSelectionsViewModel.isAdverseWeatherSelected && this.isGoogleTrafficFlowSelected == mapOptionsSelectionsViewModel.isGoogleTrafficFlowSelected && this.isGoogleHybridMapSelected == mapOptionsSelectionsViewModel.isGoogleHybridMapSelected && this.isVelreNixCamerasSelected == mapOptionsSelectionsViewModel.isVelreNixCamerasSelected && this.isHeavyVehicleSafetySelected == mapOptionsSelectionsViewModel.isHeavyVehicleSafetySelected && this.isRestAreaSelected == mapOptionsSelectionsViewModel.isRestAreaSelected && this.isCouncilSuppliedInfoSelected == mapOptionsSelectionsViewModel.isCouncilSuppliedInfoSelected && this.isInterstateInfoSelected == mapOptionsSelectionsViewModel.isInterstateInfoSelected && this.isRuralFireSelected == mapOptionsSelectionsViewModel.isRuralFireSelected && this.isShowClosedIncidentsSelected == mapOptionsSelectionsViewModel.isShowClosedIncidentsSelected && this.isShowFuturesIncidentsSelected == mapOptionsSelectionsViewModel.isShowFuturesIncidentsSelected;
    }

    @Override
    public final int hashCode() {
        // Polynomial hash in constructor order: each step multiplies by 31 and adds 1231 for true
        // or 1237 for false. For example, crash true then breakdown true gives 1231 * 31 + 1231 =
        // 39392. Int overflow on later steps simply wraps.
        int result = Boolean.hashCode(this.isCrashSelected);
        result = result * 31 + Boolean.hashCode(this.isBreakDownSelected);
        result = result * 31 + Boolean.hashCode(this.isGeneralHazardSelected);
        result = result * 31 + Boolean.hashCode(this.isTrafficSignalSelected);
        result = result * 31 + Boolean.hashCode(this.isRoadWorkSelected);
        result = result * 31 + Boolean.hashCode(this.isLowImpactRoadWorkSelected);
        result = result * 31 + Boolean.hashCode(this.isChangedTrafficConditionSelected);
        result = result * 31 + Boolean.hashCode(this.isPublicEventSelected);
        result = result * 31 + Boolean.hashCode(this.isFireSelected);
        result = result * 31 + Boolean.hashCode(this.isFloodSelected);
        result = result * 31 + Boolean.hashCode(this.isSnowIceSelected);
        result = result * 31 + Boolean.hashCode(this.isAdverseWeatherSelected);
        result = result * 31 + Boolean.hashCode(this.isGoogleTrafficFlowSelected);
        result = result * 31 + Boolean.hashCode(this.isGoogleHybridMapSelected);
        result = result * 31 + Boolean.hashCode(this.isVelreNixCamerasSelected);
        result = result * 31 + Boolean.hashCode(this.isHeavyVehicleSafetySelected);
        result = result * 31 + Boolean.hashCode(this.isRestAreaSelected);
        result = result * 31 + Boolean.hashCode(this.isCouncilSuppliedInfoSelected);
        result = result * 31 + Boolean.hashCode(this.isInterstateInfoSelected);
        result = result * 31 + Boolean.hashCode(this.isRuralFireSelected);
        result = result * 31 + Boolean.hashCode(this.isShowClosedIncidentsSelected);
        // Show futures is the last term. Reordering terms changes the hash values but keeps the
        // equals contract, as long as every field that equals compares is included.
        return result * 31 + Boolean.hashCode(this.isShowFuturesIncidentsSelected);
    }

    @Override
    public final String toString() {
        // Lists the flags in constructor order rather than field order, so the printed text lines
        // up with the arguments that built the instance.
        return "MapOptionsSelectionsViewModel(isCrashSelected=" + this.isCrashSelected + ", isBreakDownSelected=" + this.isBreakDownSelected + ", isGeneralHazardSelected=" + this.isGeneralHazardSelected + ", isTrafficSignalSelected=" + this.isTrafficSignalSelected + ", isRoadWorkSelected=" + this.isRoadWorkSelected + ", isLowImpactRoadWorkSelected=" + this.isLowImpactRoadWorkSelected + ", isChangedTrafficConditionSelected=" + this.isChangedTrafficConditionSelected + ", isPublicEventSelected=" + this.isPublicEventSelected + ", isFireSelected=" + this.isFireSelected + ", isFloodSelected=" + this.isFloodSelected + ", isSnowIceSelected=" + this.isSnowIceSelected + ", isAdverseWeatherSelected=" + this.isAdverseWeatherSelected + ", isGoogleTrafficFlowSelected=" + this.isGoogleTrafficFlowSelected + ", isGoogleHybridMapSelected=" + this.isGoogleHybridMapSelected + ", isVelreNixCamerasSelected=" + this.isVelreNixCamerasSelected + ", isHeavyVehicleSafetySelected=" + this.isHeavyVehicleSafetySelected + ", isRestAreaSelected=" + this.isRestAreaSelected + ", isCouncilSuppliedInfoSelected=" + this.isCouncilSuppliedInfoSelected + ", isInterstateInfoSelected=" + this.isInterstateInfoSelected + ", isRuralFireSelected=" + this.isRuralFireSelected + ", isShowClosedIncidentsSelected=" + this.isShowClosedIncidentsSelected + ", isShowFuturesIncidentsSelected=" + this.isShowFuturesIncidentsSelected + ")";
    }

    /** Copies {@code source}; each value whose bit is set in {@code mask} is taken from {@code source}. */
    public static MapOptionsSelectionsViewModel copy(MapOptionsSelectionsViewModel source, boolean isCrashSelected, boolean isBreakDownSelected, boolean isGeneralHazardSelected, boolean isTrafficSignalSelected, boolean isRoadWorkSelected, boolean isLowImpactRoadWorkSelected, boolean isChangedTrafficConditionSelected, boolean isPublicEventSelected, boolean isFireSelected, boolean isFloodSelected, boolean isSnowIceSelected, boolean isAdverseWeatherSelected, boolean isGoogleTrafficFlowSelected, boolean isGoogleHybridMapSelected, boolean isVelreNixCamerasSelected, boolean isHeavyVehicleSafetySelected, boolean isRestAreaSelected, boolean isCouncilSuppliedInfoSelected, boolean isInterstateInfoSelected, boolean isRuralFireSelected, boolean isShowClosedIncidentsSelected, boolean isShowFuturesIncidentsSelected, int mask) {
        // A set bit i of mask takes the source's value and a clear bit takes the matching
        // argument; crash is bit 0 (value 1) and show futures is bit 21 (value 2097152). Bits
        // above 21 are ignored. To change only the hybrid map, pass all 22 bits except 8192, that
        // is 4194303 - 8192 = 4186111, with the new hybrid value. With mask 0 every value comes
        // from the arguments and source is never read, so only then may source be null.
        return new MapOptionsSelectionsViewModel((mask & 1) != 0 ? source.isCrashSelected : isCrashSelected, (mask & 2) != 0 ? source.isBreakDownSelected : isBreakDownSelected, (mask & 4) != 0 ? source.isGeneralHazardSelected : isGeneralHazardSelected, (mask & 8) != 0 ? source.isTrafficSignalSelected : isTrafficSignalSelected, (mask & 16) != 0 ? source.isRoadWorkSelected : isRoadWorkSelected, (mask & 32) != 0 ? source.isLowImpactRoadWorkSelected : isLowImpactRoadWorkSelected, (mask & 64) != 0 ? source.isChangedTrafficConditionSelected : isChangedTrafficConditionSelected, (mask & 128) != 0 ? source.isPublicEventSelected : isPublicEventSelected, (mask & 256) != 0 ? source.isFireSelected : isFireSelected, (mask & 512) != 0 ? source.isFloodSelected : isFloodSelected, (mask & 1024) != 0 ? source.isSnowIceSelected : isSnowIceSelected, (mask & 2048) != 0 ? source.isAdverseWeatherSelected : isAdverseWeatherSelected, (mask & 4096) != 0 ? source.isGoogleTrafficFlowSelected : isGoogleTrafficFlowSelected, (mask & 8192) != 0 ? source.isGoogleHybridMapSelected : isGoogleHybridMapSelected, (mask & 16384) != 0 ? source.isVelreNixCamerasSelected : isVelreNixCamerasSelected, (mask & 32768) != 0 ? source.isHeavyVehicleSafetySelected : isHeavyVehicleSafetySelected, (mask & 65536) != 0 ? source.isRestAreaSelected : isRestAreaSelected, (mask & 131072) != 0 ? source.isCouncilSuppliedInfoSelected : isCouncilSuppliedInfoSelected, (mask & 262144) != 0 ? source.isInterstateInfoSelected : isInterstateInfoSelected, (mask & 524288) != 0 ? source.isRuralFireSelected : isRuralFireSelected, (mask & 1048576) != 0 ? source.isShowClosedIncidentsSelected : isShowClosedIncidentsSelected, (mask & 2097152) != 0 ? source.isShowFuturesIncidentsSelected : isShowFuturesIncidentsSelected);
    }
}
