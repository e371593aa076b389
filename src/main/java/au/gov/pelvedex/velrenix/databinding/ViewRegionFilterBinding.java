/*
 * Binds the view_region_filter layout, a FrameLayout-rooted popup with a header, one check box per
 * region, a toggle text for all Sydney and reset and apply buttons. inflate builds the tree, using
 * a RegionFilterView only for layout parameters. bind walks every required id in a fixed order,
 * nests ViewPopupHeaderBinding for header_layout and fails with the first missing id. Only the
 * check boxes, the two buttons, the toggle text and the header are kept in fields, and field names
 * drop the region prefix of their ids.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.mapoptions.RegionFilterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewRegionFilterBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it to FrameLayout, so the layout's root must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from id applyBtn; the binding attaches no listener, so callers wire its click behaviour.
   */
  @NonNull
  public final MaterialButton applyBtn;

  /**
   * From id regionBlueMountainsCheckBox; each region check box field likewise drops the region
   * prefix, so regionFarWestNSWCheckBox becomes farWestNSWCheckBox.
   */
  @NonNull
  public final MaterialCheckBox blueMountainsCheckBox;

  @NonNull
  public final MaterialCheckBox centralCoastCheckBox;

  @NonNull
  public final MaterialCheckBox centralNSWCheckBox;

  @NonNull
  public final MaterialCheckBox farWestNSWCheckBox;

  @NonNull
  public final MaterialCheckBox hunterCheckBox;

  @NonNull
  public final MaterialCheckBox newEnglandNorthWestCheckBox;

  @NonNull
  public final MaterialCheckBox northCoastNSWCheckBox;

  @NonNull
  public final MaterialCheckBox riverinaCheckBox;

  /**
   * Bound from id resetBtn, which is searched after every region view has been found.
   */
  @NonNull
  public final MaterialButton resetBtn;

  @NonNull
  public final MaterialCheckBox snowyMountainsCheckBox;

  @NonNull
  public final MaterialCheckBox southCoastCheckBox;

  @NonNull
  public final MaterialCheckBox southernHighlandsCheckBox;

  @NonNull
  public final MaterialCheckBox sydneyCheckBox;

  /**
   * Bound from id toggleAllSydneyTextView, the last id checked, so it is reported missing only
   * when every other required view is present.
   */
  @NonNull
  public final MaterialTextView toggleAllSydneyTextView;

  /**
   * Bound from id regionTheMurrayCheckBox.
   */
  @NonNull
  public final MaterialCheckBox theMurrayCheckBox;

  /**
   * Nested binding for the header_layout child; its own three views are validated when bind
   * creates it.
   */
  @NonNull
  public final ViewPopupHeaderBinding viewPopupHeader;

  /**
   * Parameter order differs from field order: the header comes third, after applyBtn, and resetBtn
   * and the toggle text come last, so callers must follow this signature rather than the field
   * list.
   */
  public ViewRegionFilterBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton applyBtn,
      @NonNull ViewPopupHeaderBinding viewPopupHeader,
      @NonNull MaterialCheckBox blueMountainsCheckBox,
      @NonNull MaterialCheckBox centralCoastCheckBox,
      @NonNull MaterialCheckBox centralNSWCheckBox, @NonNull MaterialCheckBox farWestNSWCheckBox,
      @NonNull MaterialCheckBox hunterCheckBox,
      @NonNull MaterialCheckBox newEnglandNorthWestCheckBox,
      @NonNull MaterialCheckBox northCoastNSWCheckBox, @NonNull MaterialCheckBox riverinaCheckBox,
      @NonNull MaterialCheckBox snowyMountainsCheckBox,
      @NonNull MaterialCheckBox southCoastCheckBox,
      @NonNull MaterialCheckBox southernHighlandsCheckBox, @NonNull MaterialCheckBox sydneyCheckBox,
      @NonNull MaterialCheckBox theMurrayCheckBox, @NonNull MaterialButton resetBtn,
      @NonNull MaterialTextView toggleAllSydneyTextView) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.blueMountainsCheckBox = blueMountainsCheckBox;
    this.centralCoastCheckBox = centralCoastCheckBox;
    this.centralNSWCheckBox = centralNSWCheckBox;
    this.farWestNSWCheckBox = farWestNSWCheckBox;
    this.hunterCheckBox = hunterCheckBox;
    this.newEnglandNorthWestCheckBox = newEnglandNorthWestCheckBox;
    this.northCoastNSWCheckBox = northCoastNSWCheckBox;
    this.riverinaCheckBox = riverinaCheckBox;
    this.resetBtn = resetBtn;
    this.snowyMountainsCheckBox = snowyMountainsCheckBox;
    this.southCoastCheckBox = southCoastCheckBox;
    this.southernHighlandsCheckBox = southernHighlandsCheckBox;
    this.sydneyCheckBox = sydneyCheckBox;
    this.toggleAllSydneyTextView = toggleAllSydneyTextView;
    this.theMurrayCheckBox = theMurrayCheckBox;
    this.viewPopupHeader = viewPopupHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container supplies layout parameters for the root.
    return inflate(inflater, null);
  }

  @NonNull
  public static ViewRegionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RegionFilterView parent) {
    // attachToRoot is false, so parent only resolves the root's layout_ attributes, and the caller
    // still has to add getRoot() to it.
    View root = inflater.inflate(R.layout.view_region_filter, parent, false);
    return bind(root);
  }

  @NonNull
  public static ViewRegionFilterBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Ids are tried in alphabetical order and id is assigned before each search, so a break leaves
    // id at the first missing view; with both resetBtn and scrollView missing, resetBtn is the one
    // reported.
    missingId: {
      id = R.id.allSydneyHeaderLayout;
      // allSydneyHeaderLayout, like background_view, buttonLayout, popup_view_content_layout,
      // scrollView and every region label, is not passed to the constructor, yet its absence still
      // ends the bind.
      LinearLayout allSydneyHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (allSydneyHeaderLayout == null) {
        break missingId;
      }

      id = R.id.applyBtn;
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Runs before any region lookup, so a header missing header_text_view throws from
      // ViewPopupHeaderBinding.bind even if region views are also missing.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.popup_view_content_layout;
      // popup_view_content_layout is expected to be a RelativeLayout here, unlike the LinearLayout
      // of the same id in ViewMapOptionsBinding and ViewSaveTripBinding; the generic lookup result
      // is cast on assignment, so a different type throws ClassCastException on this line.
      RelativeLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.regionBlueMountainsCheckBox;
      MaterialCheckBox regionBlueMountainsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionBlueMountainsCheckBox == null) {
        break missingId;
      }

      id = R.id.regionBlueMountainsTxt;
      MaterialTextView regionBlueMountainsTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionBlueMountainsTxt == null) {
        break missingId;
      }

      id = R.id.regionCentralCoastCheckBox;
      MaterialCheckBox regionCentralCoastCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionCentralCoastCheckBox == null) {
        break missingId;
      }

      id = R.id.regionCentralCoastTxt;
      MaterialTextView regionCentralCoastTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionCentralCoastTxt == null) {
        break missingId;
      }

      id = R.id.regionCentralNSWCheckBox;
      MaterialCheckBox regionCentralNSWCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionCentralNSWCheckBox == null) {
        break missingId;
      }

      id = R.id.regionCentralNSWTxt;
      MaterialTextView regionCentralNSWTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionCentralNSWTxt == null) {
        break missingId;
      }

      id = R.id.regionFarWestNSWCheckBox;
      MaterialCheckBox regionFarWestNSWCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionFarWestNSWCheckBox == null) {
        break missingId;
      }

      id = R.id.regionFarWestNSWTxt;
      MaterialTextView regionFarWestNSWTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionFarWestNSWTxt == null) {
        break missingId;
      }

      id = R.id.regionHunterCheckBox;
      MaterialCheckBox regionHunterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionHunterCheckBox == null) {
        break missingId;
      }

      id = R.id.regionHunterTxt;
      MaterialTextView regionHunterTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionHunterTxt == null) {
        break missingId;
      }

      // The Murray label is checked here under regionMurrayTxt, among the M ids, while its check
      // box regionTheMurrayCheckBox is checked near the end among the T ids.
      id = R.id.regionMurrayTxt;
      MaterialTextView regionMurrayTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionMurrayTxt == null) {
        break missingId;
      }

      id = R.id.regionNewEnglandNorthWestCheckBox;
      MaterialCheckBox regionNewEnglandNorthWestCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionNewEnglandNorthWestCheckBox == null) {
        break missingId;
      }

      id = R.id.regionNewEnglandNorthWestTxt;
      MaterialTextView regionNewEnglandNorthWestTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionNewEnglandNorthWestTxt == null) {
        break missingId;
      }

      id = R.id.regionNorthCoastNSWCheckBox;
      MaterialCheckBox regionNorthCoastNSWCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionNorthCoastNSWCheckBox == null) {
        break missingId;
      }

      id = R.id.regionNorthCoastNSWTxt;
      MaterialTextView regionNorthCoastNSWTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionNorthCoastNSWTxt == null) {
        break missingId;
      }

      id = R.id.regionRiverinaCheckBox;
      MaterialCheckBox regionRiverinaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionRiverinaCheckBox == null) {
        break missingId;
      }

      id = R.id.regionRiverinaTxt;
      MaterialTextView regionRiverinaTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionRiverinaTxt == null) {
        break missingId;
      }

      id = R.id.regionSnowyMountainsCheckBox;
      MaterialCheckBox regionSnowyMountainsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionSnowyMountainsCheckBox == null) {
        break missingId;
      }

      id = R.id.regionSnowyMountainsTxt;
      MaterialTextView regionSnowyMountainsTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionSnowyMountainsTxt == null) {
        break missingId;
      }

      id = R.id.regionSouthCoastCheckBox;
      MaterialCheckBox regionSouthCoastCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionSouthCoastCheckBox == null) {
        break missingId;
      }

      id = R.id.regionSouthCoastTxt;
      MaterialTextView regionSouthCoastTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionSouthCoastTxt == null) {
        break missingId;
      }

      id = R.id.regionSouthernHighlandsCheckBox;
      MaterialCheckBox regionSouthernHighlandsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionSouthernHighlandsCheckBox == null) {
        break missingId;
      }

      id = R.id.regionSouthernHighlandsTxt;
      MaterialTextView regionSouthernHighlandsTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionSouthernHighlandsTxt == null) {
        break missingId;
      }

      // Sydney has both a region check box and the separate toggleAllSydneyTextView; the binding
      // sets no state on either and only exposes them.
      id = R.id.regionSydneyCheckBox;
      MaterialCheckBox regionSydneyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionSydneyCheckBox == null) {
        break missingId;
      }

      id = R.id.regionSydneyTxt;
      MaterialTextView regionSydneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionSydneyTxt == null) {
        break missingId;
      }

      id = R.id.regionTheMurrayCheckBox;
      MaterialCheckBox regionTheMurrayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionTheMurrayCheckBox == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      MaterialButton resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggleAllSydneyTextView;
      MaterialTextView toggleAllSydneyTextView = ViewBindings.findChildViewById(rootView, id);
      if (toggleAllSydneyTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the header binding third and each region
      // check box feeding the field without the region prefix.
      return new ViewRegionFilterBinding((FrameLayout) rootView, applyBtn, binding_headerLayout,
          regionBlueMountainsCheckBox, regionCentralCoastCheckBox, regionCentralNSWCheckBox,
          regionFarWestNSWCheckBox, regionHunterCheckBox, regionNewEnglandNorthWestCheckBox,
          regionNorthCoastNSWCheckBox, regionRiverinaCheckBox, regionSnowyMountainsCheckBox,
          regionSouthCoastCheckBox, regionSouthernHighlandsCheckBox, regionSydneyCheckBox,
          regionTheMurrayCheckBox, resetBtn, toggleAllSydneyTextView);
    }
    // getResourceName yields the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
