/*
 * Wraps the filter panel layout so callers get typed, non-null references to its check boxes,
 * labels, buttons and row layouts instead of calling findViewById themselves. A caller either
 * inflates the layout with inflate or hands an existing tree to bind; both paths end in bind,
 * which looks up every required id in a fixed order, stops at the first one that is absent, and
 * otherwise passes the found views to the constructor. The constructor stores them in final
 * fields, so each binding stays tied to one view tree for its whole life, and getRoot gives back
 * the top RelativeLayout so it can be placed in a parent.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and holds only the view references set at construction, so it can be kept for as long as the
 * views it points at are in use.
 */
public final class ViewFilterBinding implements ViewBinding {
    /**
     * Comes from the lookup of R.id.adverseWeatherCheckBox in bind. Like every field here it is
     * final and assigned once in the constructor, so it cannot be rebound to another tree later.
     */
    @NonNull
    public final MaterialCheckBox adverseWeatherCheckBox;

    /**
     * Each MaterialTextView ending in Txt or TextView sits beside a MaterialCheckBox of the same
     * stem in this list; the field names copy the layout ids exactly, including their mixed
     * casing.
     */
    @NonNull
    public final MaterialTextView adverseWeatherTxt;

    /**
     * applyBtn and resetBtn are the only MaterialButton fields; their click handlers are set by
     * whoever holds this binding, not here.
     */
    @NonNull
    public final MaterialButton applyBtn;

    @NonNull
    public final MaterialCheckBox breakdownCheckBox;

    @NonNull
    public final MaterialTextView breakdownTxt;

    @NonNull
    public final MaterialCheckBox changedTrafficConditionCheckBox;

    @NonNull
    public final MaterialTextView changedTrafficConditionTxt;

    @NonNull
    public final MaterialCheckBox councilSuppliedInfoCheckBox;

    /**
     * One of five LinearLayout fields the binding keeps. Other LinearLayouts that bind finds, such
     * as buttonLayout or restAreaLayout, are required to exist but are not stored, so callers
     * cannot reach them through this class.
     */
    @NonNull
    public final LinearLayout councilSuppliedInfoLayout;

    @NonNull
    public final MaterialCheckBox crashCheckBox;

    @NonNull
    public final MaterialTextView crashTxt;

    @NonNull
    public final MaterialCheckBox fireCheckBox;

    @NonNull
    public final MaterialTextView fireTxt;

    @NonNull
    public final MaterialCheckBox floodCheckBox;

    @NonNull
    public final MaterialTextView floodTxt;

    @NonNull
    public final MaterialCheckBox generalHazardCheckBox;

    @NonNull
    public final MaterialTextView generalHazardTxt;

    /**
     * The matching googleHybridMapTextView is looked up in bind but has no field, so only the
     * check box is reachable from a binding.
     */
    @NonNull
    public final MaterialCheckBox googleHybridMapCheckBox;

    @NonNull
    public final MaterialCheckBox googleTrafficFlowCheckBox;

    @NonNull
    public final MaterialTextView googleTrafficFlowTextView;

    @NonNull
    public final MaterialCheckBox heavyVehicleCheckBox;

    @NonNull
    public final MaterialTextView heavyVehicleTextView;

    @NonNull
    public final MaterialCheckBox interStateInfoCheckBox;

    @NonNull
    public final LinearLayout interStateInfoLayout;

    @NonNull
    public final MaterialCheckBox velreNixCamerasCheckBox;

    /**
     * The field is lowImpactRoadWorkTxt while its check box is lowImpactRoadworkCheckBox; both
     * names mirror their R.id entries, so renaming either field alone would break the bind lookup
     * that fills it.
     */
    @NonNull
    public final MaterialTextView lowImpactRoadWorkTxt;

    @NonNull
    public final MaterialCheckBox lowImpactRoadworkCheckBox;

    @NonNull
    public final MaterialCheckBox publicEventCheckBox;

    @NonNull
    public final MaterialTextView publicEventTxt;

    @NonNull
    public final MaterialButton resetBtn;

    @NonNull
    public final MaterialCheckBox restAreaCheckBox;

    @NonNull
    public final MaterialTextView restAreaTextView;

    /**
     * roadWorkTxt and roadworkCheckBox differ in casing for the same reason as the low-impact
     * pair: each matches its own layout id.
     */
    @NonNull
    public final MaterialTextView roadWorkTxt;

    @NonNull
    public final MaterialCheckBox roadworkCheckBox;

    @NonNull
    public final MaterialCheckBox ruralFireCheckBox;

    @NonNull
    public final LinearLayout ruralFireServiceLayout;

    @NonNull
    public final MaterialCheckBox showClosedIncidentsCheckBox;

    @NonNull
    public final LinearLayout showClosedIncidentsLayout;

    /**
     * Stored from R.id.showFeatureIncidentsLayout; it is paired in the constructor with
     * showFutureIncidentsCheckBox only by position, not by any shared id.
     */
    @NonNull
    public final LinearLayout showFeatureIncidentsLayout;

    @NonNull
    public final MaterialCheckBox showFutureIncidentsCheckBox;

    @NonNull
    public final MaterialCheckBox snowIceCheckBox;

    @NonNull
    public final MaterialTextView snowTxt;

    @NonNull
    public final MaterialTextView toggleFeaturesTextView;

    @NonNull
    public final MaterialTextView toggleIncidentTextView;

    @NonNull
    public final MaterialTextView toggleWeatherEventsTextView;

    @NonNull
    public final MaterialTextView trafficCamerasTextView;

    @NonNull
    public final MaterialCheckBox trafficSignalCheckBox;

    @NonNull
    public final MaterialTextView trafficSignalTxt;

    /**
     * Unlike the other fields this is not found by id: it is the rootView handed to bind, cast to
     * RelativeLayout, and it is what getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    public ViewFilterBinding(@NonNull final RelativeLayout rootLayout, @NonNull final MaterialCheckBox adverseWeatherCheckBox,
                              @NonNull final MaterialTextView adverseWeatherTxt,
                              @NonNull final MaterialButton applyBtn,
                              @NonNull final MaterialCheckBox breakdownCheckBox,
                              @NonNull final MaterialTextView breakdownTxt,
                              @NonNull final MaterialCheckBox changedTrafficConditionCheckBox,
                              @NonNull final MaterialTextView changedTrafficConditionTxt,
                              @NonNull final MaterialCheckBox councilSuppliedInfoCheckBox,
                              @NonNull final LinearLayout councilSuppliedInfoLayout,
                              @NonNull final MaterialCheckBox crashCheckBox,
                              @NonNull final MaterialTextView crashTxt,
                              @NonNull final MaterialCheckBox fireCheckBox,
                              @NonNull final MaterialTextView fireTxt,
                              @NonNull final MaterialCheckBox floodCheckBox,
                              @NonNull final MaterialTextView floodTxt,
                              @NonNull final MaterialCheckBox generalHazardCheckBox,
                              @NonNull final MaterialTextView generalHazardTxt,
                              @NonNull final MaterialCheckBox googleHybridMapCheckBox,
                              @NonNull final MaterialCheckBox googleTrafficFlowCheckBox,
                              @NonNull final MaterialTextView googleTrafficFlowTextView,
                              @NonNull final MaterialCheckBox heavyVehicleCheckBox,
                              @NonNull final MaterialTextView heavyVehicleTextView,
                              @NonNull final MaterialCheckBox interStateInfoCheckBox,
                              @NonNull final LinearLayout interStateInfoLayout,
                              @NonNull final MaterialCheckBox velreNixCamerasCheckBox,
                              @NonNull final MaterialTextView lowImpactRoadWorkTxt,
                              @NonNull final MaterialCheckBox lowImpactRoadworkCheckBox,
                              @NonNull final MaterialCheckBox publicEventCheckBox,
                              @NonNull final MaterialTextView publicEventTxt,
                              @NonNull final MaterialButton resetBtn,
                              @NonNull final MaterialCheckBox restAreaCheckBox,
                              @NonNull final MaterialTextView restAreaTextView,
                              @NonNull final MaterialTextView roadWorkTxt,
                              @NonNull final MaterialCheckBox roadworkCheckBox,
                              @NonNull final MaterialCheckBox ruralFireCheckBox,
                              @NonNull final LinearLayout ruralFireServiceLayout,
                              @NonNull final MaterialCheckBox showClosedIncidentsCheckBox,
                              @NonNull final LinearLayout showClosedIncidentsLayout,
                              @NonNull final LinearLayout showFeatureIncidentsLayout,
                              @NonNull final MaterialCheckBox showFutureIncidentsCheckBox,
                              @NonNull final MaterialCheckBox snowIceCheckBox,
                              @NonNull final MaterialTextView snowTxt,
                              @NonNull final MaterialTextView toggleFeaturesTextView,
                              @NonNull final MaterialTextView toggleIncidentTextView,
                              @NonNull final MaterialTextView toggleWeatherEventsTextView,
                              @NonNull final MaterialTextView trafficCamerasTextView,
                              @NonNull final MaterialCheckBox trafficSignalCheckBox,
                              @NonNull final MaterialTextView trafficSignalTxt) {
        // Plain assignments with no copying or validation. Several parameters share a type, for
        // example 22 are MaterialCheckBox and 19 are MaterialTextView, so swapping two of the same
        // type in the argument list of bind would still compile and silently wire the wrong view
        // to a field.
        this.rootLayout = rootLayout;
        this.adverseWeatherCheckBox = adverseWeatherCheckBox;
        this.adverseWeatherTxt = adverseWeatherTxt;
        this.applyBtn = applyBtn;
        this.breakdownCheckBox = breakdownCheckBox;
        this.breakdownTxt = breakdownTxt;
        this.changedTrafficConditionCheckBox = changedTrafficConditionCheckBox;
        this.changedTrafficConditionTxt = changedTrafficConditionTxt;
        this.councilSuppliedInfoCheckBox = councilSuppliedInfoCheckBox;
        this.councilSuppliedInfoLayout = councilSuppliedInfoLayout;
        this.crashCheckBox = crashCheckBox;
        this.crashTxt = crashTxt;
        this.fireCheckBox = fireCheckBox;
        this.fireTxt = fireTxt;
        this.floodCheckBox = floodCheckBox;
        this.floodTxt = floodTxt;
        this.generalHazardCheckBox = generalHazardCheckBox;
        this.generalHazardTxt = generalHazardTxt;
        this.googleHybridMapCheckBox = googleHybridMapCheckBox;
        this.googleTrafficFlowCheckBox = googleTrafficFlowCheckBox;
        this.googleTrafficFlowTextView = googleTrafficFlowTextView;
        this.heavyVehicleCheckBox = heavyVehicleCheckBox;
        this.heavyVehicleTextView = heavyVehicleTextView;
        this.interStateInfoCheckBox = interStateInfoCheckBox;
        this.interStateInfoLayout = interStateInfoLayout;
        this.velreNixCamerasCheckBox = velreNixCamerasCheckBox;
        this.lowImpactRoadWorkTxt = lowImpactRoadWorkTxt;
        this.lowImpactRoadworkCheckBox = lowImpactRoadworkCheckBox;
        this.publicEventCheckBox = publicEventCheckBox;
        this.publicEventTxt = publicEventTxt;
        this.resetBtn = resetBtn;
        this.restAreaCheckBox = restAreaCheckBox;
        this.restAreaTextView = restAreaTextView;
        this.roadWorkTxt = roadWorkTxt;
        this.roadworkCheckBox = roadworkCheckBox;
        this.ruralFireCheckBox = ruralFireCheckBox;
        this.ruralFireServiceLayout = ruralFireServiceLayout;
        this.showClosedIncidentsCheckBox = showClosedIncidentsCheckBox;
        this.showClosedIncidentsLayout = showClosedIncidentsLayout;
        this.showFeatureIncidentsLayout = showFeatureIncidentsLayout;
        this.showFutureIncidentsCheckBox = showFutureIncidentsCheckBox;
        this.snowIceCheckBox = snowIceCheckBox;
        this.snowTxt = snowTxt;
        this.toggleFeaturesTextView = toggleFeaturesTextView;
        this.toggleIncidentTextView = toggleIncidentTextView;
        this.toggleWeatherEventsTextView = toggleWeatherEventsTextView;
        this.trafficCamerasTextView = trafficCamerasTextView;
        this.trafficSignalCheckBox = trafficSignalCheckBox;
        this.trafficSignalTxt = trafficSignalTxt;
    }

    /**
     * Required by ViewBinding; returns the same stored RelativeLayout on every call and never
     * creates a view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Convenience entry for callers that have no existing view tree: it builds
     * R.layout.view_filter and immediately binds it.
     */
    @NonNull
    public static ViewFilterBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the new tree detached, and without a
        // parent the inflater cannot build layout params for the root, so the caller's container
        // decides how the panel is sized once it is added.
        return bind(inflater.inflate(R.layout.view_filter, null, false));
    }

    /**
     * Validates a view tree against this layout and builds the binding. It makes 61 lookups and
     * keeps 48 of the results as fields; the other 13 are only required to exist. It either
     * returns a fully populated binding or throws, never a partially filled one.
     */
    @NonNull
    public static ViewFilterBinding bind(@NonNull final View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight past the return to the throw
        // below, carrying the id of the view that was missing. Java allows break on a labeled
        // block that is not a loop, which keeps each check to one line.
        missingId: {
            id = R.id.adverseWeatherCheckBox;
            // findChildViewById searches below rootView and returns null when no view there has
            // the id; rootView itself is not matched. Its generic result is cast to the declared
            // local type on assignment, so a view of the wrong class with the right id fails with
            // a ClassCastException rather than reaching the throw below.
            MaterialCheckBox adverseWeatherCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (adverseWeatherCheckBox == null) {
                // Leaves the block with id still holding R.id.adverseWeatherCheckBox, so the
                // exception names this view; every later check follows the same pattern.
                break missingId;
            }

            id = R.id.adverseWeatherTxt;
            MaterialTextView adverseWeatherTxt = ViewBindings.findChildViewById(rootView, id);
            if (adverseWeatherTxt == null) {
                break missingId;
            }

            id = R.id.applyBtn;
            MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
            if (applyBtn == null) {
                break missingId;
            }

            // Typed as plain View because it is only handed to another binding's bind method, not
            // stored here.
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            // The binding returned by ViewDividerHorizontalBinding.bind is not kept; only the call
            // itself takes effect here.
            ViewDividerHorizontalBinding.bind(bottomDivider);

            id = R.id.breakdownCheckBox;
            MaterialCheckBox breakdownCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (breakdownCheckBox == null) {
                break missingId;
            }

            id = R.id.breakdownTxt;
            MaterialTextView breakdownTxt = ViewBindings.findChildViewById(rootView, id);
            if (breakdownTxt == null) {
                break missingId;
            }

            // Required for the bind to succeed even though buttonLayout is not passed to the
            // constructor, so deleting that id from the layout would make every bind throw.
            id = R.id.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.changedTrafficConditionCheckBox;
            MaterialCheckBox changedTrafficConditionCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (changedTrafficConditionCheckBox == null) {
                break missingId;
            }

            id = R.id.changedTrafficConditionTxt;
            MaterialTextView changedTrafficConditionTxt = ViewBindings.findChildViewById(rootView, id);
            if (changedTrafficConditionTxt == null) {
                break missingId;
            }

            id = R.id.councilSuppliedInfoCheckBox;
            MaterialCheckBox councilSuppliedInfoCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (councilSuppliedInfoCheckBox == null) {
                break missingId;
            }

            id = R.id.councilSuppliedInfoLayout;
            LinearLayout councilSuppliedInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (councilSuppliedInfoLayout == null) {
                break missingId;
            }

            id = R.id.crashCheckBox;
            MaterialCheckBox crashCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (crashCheckBox == null) {
                break missingId;
            }

            id = R.id.crashTxt;
            MaterialTextView crashTxt = ViewBindings.findChildViewById(rootView, id);
            if (crashTxt == null) {
                break missingId;
            }

            // eventHeaderLayout and featuresHeaderLayout below are both checked for presence only
            // and are not stored.
            id = R.id.eventHeaderLayout;
            LinearLayout eventHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventHeaderLayout == null) {
                break missingId;
            }

            id = R.id.featuresHeaderLayout;
            LinearLayout featuresHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (featuresHeaderLayout == null) {
                break missingId;
            }

            id = R.id.fireCheckBox;
            MaterialCheckBox fireCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fireCheckBox == null) {
                break missingId;
            }

            id = R.id.fireTxt;
            MaterialTextView fireTxt = ViewBindings.findChildViewById(rootView, id);
            if (fireTxt == null) {
                break missingId;
            }

            id = R.id.floodCheckBox;
            MaterialCheckBox floodCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (floodCheckBox == null) {
                break missingId;
            }

            id = R.id.floodTxt;
            MaterialTextView floodTxt = ViewBindings.findChildViewById(rootView, id);
            if (floodTxt == null) {
                break missingId;
            }

            id = R.id.generalHazardCheckBox;
            MaterialCheckBox generalHazardCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (generalHazardCheckBox == null) {
                break missingId;
            }

            id = R.id.generalHazardTxt;
            MaterialTextView generalHazardTxt = ViewBindings.findChildViewById(rootView, id);
            if (generalHazardTxt == null) {
                break missingId;
            }

            id = R.id.googleHybridMapCheckBox;
            MaterialCheckBox googleHybridMapCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (googleHybridMapCheckBox == null) {
                break missingId;
            }

            // The lookup of googleHybridMapTextView fails the bind if the label is absent, even
            // though no field holds it.
            id = R.id.googleHybridMapTextView;
            MaterialTextView googleHybridMapTextView = ViewBindings.findChildViewById(rootView, id);
            if (googleHybridMapTextView == null) {
                break missingId;
            }

            id = R.id.googleTrafficFlowCheckBox;
            MaterialCheckBox googleTrafficFlowCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (googleTrafficFlowCheckBox == null) {
                break missingId;
            }

            id = R.id.googleTrafficFlowTextView;
            MaterialTextView googleTrafficFlowTextView = ViewBindings.findChildViewById(rootView, id);
            if (googleTrafficFlowTextView == null) {
                break missingId;
            }

            id = R.id.heavyVehicleCheckBox;
            MaterialCheckBox heavyVehicleCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (heavyVehicleCheckBox == null) {
                break missingId;
            }

            id = R.id.heavyVehicleTextView;
            MaterialTextView heavyVehicleTextView = ViewBindings.findChildViewById(rootView, id);
            if (heavyVehicleTextView == null) {
                break missingId;
            }

            // incidentsHeaderLayout is likewise a presence check with no matching field or
            // constructor parameter.
            id = R.id.incidentsHeaderLayout;
            LinearLayout incidentsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (incidentsHeaderLayout == null) {
                break missingId;
            }

            id = R.id.interStateInfoCheckBox;
            MaterialCheckBox interStateInfoCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (interStateInfoCheckBox == null) {
                break missingId;
            }

            id = R.id.interStateInfoLayout;
            LinearLayout interStateInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (interStateInfoLayout == null) {
                break missingId;
            }

            id = R.id.velreNixCamerasCheckBox;
            MaterialCheckBox velreNixCamerasCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (velreNixCamerasCheckBox == null) {
                break missingId;
            }

            id = R.id.lowImpactRoadWorkTxt;
            MaterialTextView lowImpactRoadWorkTxt = ViewBindings.findChildViewById(rootView, id);
            if (lowImpactRoadWorkTxt == null) {
                break missingId;
            }

            id = R.id.lowImpactRoadworkCheckBox;
            MaterialCheckBox lowImpactRoadworkCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (lowImpactRoadworkCheckBox == null) {
                break missingId;
            }

            id = R.id.publicEventCheckBox;
            MaterialCheckBox publicEventCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (publicEventCheckBox == null) {
                break missingId;
            }

            id = R.id.publicEventTxt;
            MaterialTextView publicEventTxt = ViewBindings.findChildViewById(rootView, id);
            if (publicEventTxt == null) {
                break missingId;
            }

            // resetBtn must be a MaterialButton like applyBtn; a plain Button under this id would
            // fail the cast on assignment.
            id = R.id.resetBtn;
            MaterialButton resetBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetBtn == null) {
                break missingId;
            }

            id = R.id.restAreaCheckBox;
            MaterialCheckBox restAreaCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (restAreaCheckBox == null) {
                break missingId;
            }

            // restAreaDividerLine is passed to ViewItemDividerHorizontalBinding, a different
            // binding class from the one used for bottomDivider, so the two divider ids are
            // expected to hold different divider layouts.
            id = R.id.restAreaDividerLine;
            View restAreaDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (restAreaDividerLine == null) {
                break missingId;
            }
            // As with bottomDivider, the returned divider binding is discarded.
            ViewItemDividerHorizontalBinding.bind(restAreaDividerLine);

            id = R.id.restAreaLayout;
            LinearLayout restAreaLayout = ViewBindings.findChildViewById(rootView, id);
            if (restAreaLayout == null) {
                break missingId;
            }

            id = R.id.restAreaTextView;
            MaterialTextView restAreaTextView = ViewBindings.findChildViewById(rootView, id);
            if (restAreaTextView == null) {
                break missingId;
            }

            id = R.id.roadWorkTxt;
            MaterialTextView roadWorkTxt = ViewBindings.findChildViewById(rootView, id);
            if (roadWorkTxt == null) {
                break missingId;
            }

            id = R.id.roadworkCheckBox;
            MaterialCheckBox roadworkCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (roadworkCheckBox == null) {
                break missingId;
            }

            id = R.id.ruralFireCheckBox;
            MaterialCheckBox ruralFireCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (ruralFireCheckBox == null) {
                break missingId;
            }

            id = R.id.ruralFireServiceLayout;
            LinearLayout ruralFireServiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (ruralFireServiceLayout == null) {
                break missingId;
            }

            // The ScrollView is required but not stored; callers that need to scroll the panel
            // cannot get it from this binding.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so if both this view and a later one were missing, the
            // exception would name only showClosedIncidentsCheckBox, the first one reached.
            id = R.id.showClosedIncidentsCheckBox;
            MaterialCheckBox showClosedIncidentsCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (showClosedIncidentsCheckBox == null) {
                break missingId;
            }

            id = R.id.showClosedIncidentsLayout;
            LinearLayout showClosedIncidentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (showClosedIncidentsLayout == null) {
                break missingId;
            }

            id = R.id.showFeatureIncidentsLayout;
            LinearLayout showFeatureIncidentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (showFeatureIncidentsLayout == null) {
                break missingId;
            }

            id = R.id.showFutureIncidentsCheckBox;
            MaterialCheckBox showFutureIncidentsCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (showFutureIncidentsCheckBox == null) {
                break missingId;
            }

            id = R.id.snowIceCheckBox;
            MaterialCheckBox snowIceCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (snowIceCheckBox == null) {
                break missingId;
            }

            id = R.id.snowTxt;
            MaterialTextView snowTxt = ViewBindings.findChildViewById(rootView, id);
            if (snowTxt == null) {
                break missingId;
            }

            id = R.id.toggleFeaturesTextView;
            MaterialTextView toggleFeaturesTextView = ViewBindings.findChildViewById(rootView, id);
            if (toggleFeaturesTextView == null) {
                break missingId;
            }

            id = R.id.toggleIncidentTextView;
            MaterialTextView toggleIncidentTextView = ViewBindings.findChildViewById(rootView, id);
            if (toggleIncidentTextView == null) {
                break missingId;
            }

            id = R.id.toggleWeatherEventsTextView;
            MaterialTextView toggleWeatherEventsTextView = ViewBindings.findChildViewById(rootView, id);
            if (toggleWeatherEventsTextView == null) {
                break missingId;
            }

            id = R.id.trafficCameraDividerLine;
            View trafficCameraDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (trafficCameraDividerLine == null) {
                break missingId;
            }
            // Third divider bound the same way as restAreaDividerLine; its result is also not
            // kept.
            ViewItemDividerHorizontalBinding.bind(trafficCameraDividerLine);

            id = R.id.trafficCameraLayout;
            LinearLayout trafficCameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (trafficCameraLayout == null) {
                break missingId;
            }

            id = R.id.trafficCamerasTextView;
            MaterialTextView trafficCamerasTextView = ViewBindings.findChildViewById(rootView, id);
            if (trafficCamerasTextView == null) {
                break missingId;
            }

            id = R.id.trafficSignalCheckBox;
            MaterialCheckBox trafficSignalCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (trafficSignalCheckBox == null) {
                break missingId;
            }

            id = R.id.trafficSignalTxt;
            MaterialTextView trafficSignalTxt = ViewBindings.findChildViewById(rootView, id);
            if (trafficSignalTxt == null) {
                break missingId;
            }

            id = R.id.vehicleSafetyDividerLine;
            View vehicleSafetyDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (vehicleSafetyDividerLine == null) {
                break missingId;
            }
            ViewItemDividerHorizontalBinding.bind(vehicleSafetyDividerLine);

            // Last of the 61 checks; reaching the return below means every id was found with its
            // expected type.
            id = R.id.vehicleSafetyLayout;
            LinearLayout vehicleSafetyLayout = ViewBindings.findChildViewById(rootView, id);
            if (vehicleSafetyLayout == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout, so a root of any other class throws
            // ClassCastException here even after every child lookup has succeeded. The arguments
            // are positional and must stay in the same order as the constructor parameters; adding
            // a view means adding the field, the parameter, the assignment and the argument in
            // matching positions.
            return new ViewFilterBinding((RelativeLayout) rootView, adverseWeatherCheckBox,
                    adverseWeatherTxt, applyBtn, breakdownCheckBox, breakdownTxt,
                    changedTrafficConditionCheckBox, changedTrafficConditionTxt,
                    councilSuppliedInfoCheckBox, councilSuppliedInfoLayout, crashCheckBox, crashTxt,
                    fireCheckBox, fireTxt, floodCheckBox, floodTxt, generalHazardCheckBox,
                    generalHazardTxt, googleHybridMapCheckBox, googleTrafficFlowCheckBox,
                    googleTrafficFlowTextView, heavyVehicleCheckBox, heavyVehicleTextView,
                    interStateInfoCheckBox, interStateInfoLayout, velreNixCamerasCheckBox,
                    lowImpactRoadWorkTxt, lowImpactRoadworkCheckBox, publicEventCheckBox,
                    publicEventTxt, resetBtn, restAreaCheckBox, restAreaTextView, roadWorkTxt,
                    roadworkCheckBox, ruralFireCheckBox, ruralFireServiceLayout,
                    showClosedIncidentsCheckBox, showClosedIncidentsLayout,
                    showFeatureIncidentsLayout, showFutureIncidentsCheckBox, snowIceCheckBox,
                    snowTxt, toggleFeaturesTextView, toggleIncidentTextView,
                    toggleWeatherEventsTextView, trafficCamerasTextView, trafficSignalCheckBox,
                    trafficSignalTxt);
        }
        // Reached only through a break out of missingId. getResourceName turns the numeric id into
        // its package-qualified resource name, so the message names the layout entry that could
        // not be found. A NullPointerException is thrown rather than a checked exception, so
        // callers need not declare or catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
