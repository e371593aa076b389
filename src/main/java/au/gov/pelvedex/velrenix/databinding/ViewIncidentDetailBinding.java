/*
 * Holds direct references to the views of the incident detail layout so callers can reach them
 * without repeated lookups. An instance comes from inflate or inflateForParent, which inflate
 * R.layout.view_incident_detail and pass the result to bind, or from calling bind on a view tree
 * the caller already has. bind searches the tree for each required ID, stops at the first one it
 * cannot find and throws, and otherwise hands the found views to the constructor. The constructor
 * stores them in public final fields, so the binding stays tied to the one view tree it was built
 * from.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.incident.IncidentDetailView;
import au.gov.pelvedex.velrenix.utils.CustomExpandableListView;
import au.gov.pelvedex.velrenix.utils.KeepAspectRatioImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

/**
 * Immutable holder for one detail view tree; getRoot meets the ViewBinding contract so generic
 * code can fetch the outer view. Every field points into the same tree under rootView, so keeping
 * a binding keeps that whole tree reachable, and dropping it does not remove any view from the
 * screen.
 */
public final class ViewIncidentDetailBinding implements ViewBinding {
  /**
   * Outer view of the layout as bind received it; bind casts it to LinearLayout, so the layout's
   * root element must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each view field other than rootView is non-null when built through bind, because bind throws
   * before construction if any lookup returns null. Field names match the layout IDs they were
   * found under, with emailTextView as the one exception.
   */
  @NonNull
  public final MaterialTextView adviceTextView;

  @NonNull
  public final RelativeLayout adviceView;

  @NonNull
  public final RecyclerView arrangementAttachmentRecyclerView;

  @NonNull
  public final LinearLayout arrangementAttachmentView;

  @NonNull
  public final LinearLayout arrangementElementView;

  @NonNull
  public final MaterialTextView attendingTextView;

  @NonNull
  public final LinearLayout attendingView;

  /**
   * Typed with the project's KeepAspectRatioImageView class rather than ImageView, so the view
   * under this ID in the layout must be of that class or a subclass.
   */
  @NonNull
  public final KeepAspectRatioImageView cameraImageView;

  @NonNull
  public final MaterialButton cameraSaveButton;

  @NonNull
  public final MaterialTextView cameraSuburbTextView;

  @NonNull
  public final MaterialTextView cameraUpdateFrequencyTextView;

  @NonNull
  public final RelativeLayout councilEmailView;

  @NonNull
  public final MaterialTextView councilPhone;

  @NonNull
  public final RelativeLayout councilPhoneView;

  @NonNull
  public final MaterialTextView councilSourceTextView;

  @NonNull
  public final RelativeLayout councilSourceView;

  @NonNull
  public final MaterialTextView delaysTextView;

  /**
   * Typed as the AndroidX NestedScrollView, so replacing it in the layout with a platform
   * ScrollView or another scroll class fails the type check in bind.
   */
  @NonNull
  public final NestedScrollView detailsScrollView;

  @NonNull
  public final MaterialTextView disabledToiletTextView;

  @NonNull
  public final LinearLayout disabledToiletView;

  @NonNull
  public final MaterialTextView diversionTextView;

  @NonNull
  public final LinearLayout diversionView;

  /**
   * divider1 is plain View, so any widget under that ID satisfies it; it is the only one of the
   * five required divider views kept as a field.
   */
  @NonNull
  public final View divider1;

  /**
   * Holds the view whose layout ID is email, not emailTextView, so code searching the layout for
   * an emailTextView ID will not find this view.
   */
  @NonNull
  public final MaterialTextView emailTextView;

  /**
   * CustomExpandableListView is the project's own type; as with cameraImageView, the view under
   * this ID must be that class for bind to succeed.
   */
  @NonNull
  public final CustomExpandableListView expandableListView;

  @NonNull
  public final LinearLayout expectedDelaysView;

  /**
   * followButton and followingButton are separate views found under separate IDs; this class
   * exposes both and sets the visibility of neither.
   */
  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final LinearLayout followShareLayout;

  @NonNull
  public final MaterialButton followingButton;

  @NonNull
  public final MaterialTextView impactTextView;

  @NonNull
  public final LinearLayout impactView;

  @NonNull
  public final MaterialTextView incidentAddressTextView;

  @NonNull
  public final RelativeLayout incidentAddressView;

  /**
   * The plain ImageView fields accept any ImageView subclass from the layout, since ImageView is
   * the only type the lookup result is checked against.
   */
  @NonNull
  public final ImageView incidentCloseImageView;

  @NonNull
  public final MaterialTextView incidentHeadlineTextView;

  @NonNull
  public final ImageView incidentIconImageView;

  @NonNull
  public final MaterialTextView incidentLastUpdatedTextView;

  @NonNull
  public final MaterialTextView incidentPeriodTextView;

  @NonNull
  public final LinearLayout incidentPeriodView;

  @NonNull
  public final MaterialTextView incidentStartEndDateTextView;

  @NonNull
  public final LinearLayout incidentStartEndDateView;

  @NonNull
  public final MaterialTextView incidentSubTitleTextView;

  @NonNull
  public final MaterialTextView infoTextView;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final RelativeLayout lastUpdateView;

  @NonNull
  public final MaterialTextView otherAdviceTextView;

  @NonNull
  public final LinearLayout otherAdviceView;

  @NonNull
  public final MaterialTextView parkingTextView;

  @NonNull
  public final LinearLayout parkingView;

  @NonNull
  public final MaterialTextView publicTransportTextView;

  @NonNull
  public final RelativeLayout publicTransportView;

  @NonNull
  public final MaterialTextView queuesTextView;

  @NonNull
  public final LinearLayout queuesView;

  @NonNull
  public final ImageView reportedByExternalLinkIconImageView;

  @NonNull
  public final MaterialTextView reportedByStatusTextView;

  @NonNull
  public final MaterialTextView reportedByTextView;

  @NonNull
  public final RelativeLayout reportedByView;

  @NonNull
  public final MaterialTextView roadWorkTextView;

  @NonNull
  public final LinearLayout roadWorkView;

  /**
   * Typed ImageView despite its name, so it is not a MaterialButton like followButton;
   * MaterialButton does not extend ImageView, so switching the layout to one breaks bind.
   */
  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final MaterialTextView websiteHeaderTextView;

  @NonNull
  public final RecyclerView websiteRecyclerView;

  @NonNull
  public final RelativeLayout websitesView;

  public ViewIncidentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView adviceTextView, @NonNull RelativeLayout adviceView,
      @NonNull RecyclerView arrangementAttachmentRecyclerView,
      @NonNull LinearLayout arrangementAttachmentView,
      @NonNull LinearLayout arrangementElementView,
      @NonNull MaterialTextView attendingTextView, @NonNull LinearLayout attendingView,
      @NonNull KeepAspectRatioImageView cameraImageView,
      @NonNull MaterialButton cameraSaveButton, @NonNull MaterialTextView cameraSuburbTextView,
      @NonNull MaterialTextView cameraUpdateFrequencyTextView,
      @NonNull RelativeLayout councilEmailView, @NonNull MaterialTextView councilPhone,
      @NonNull RelativeLayout councilPhoneView, @NonNull MaterialTextView councilSourceTextView,
      @NonNull RelativeLayout councilSourceView, @NonNull MaterialTextView delaysTextView,
      @NonNull NestedScrollView detailsScrollView,
      @NonNull MaterialTextView disabledToiletTextView,
      @NonNull LinearLayout disabledToiletView, @NonNull MaterialTextView diversionTextView,
      @NonNull LinearLayout diversionView, @NonNull View divider1,
      @NonNull MaterialTextView emailTextView,
      @NonNull CustomExpandableListView expandableListView,
      @NonNull LinearLayout expectedDelaysView, @NonNull MaterialButton followButton,
      @NonNull LinearLayout followShareLayout, @NonNull MaterialButton followingButton,
      @NonNull MaterialTextView impactTextView, @NonNull LinearLayout impactView,
      @NonNull MaterialTextView incidentAddressTextView,
      @NonNull RelativeLayout incidentAddressView,
      @NonNull ImageView incidentCloseImageView,
      @NonNull MaterialTextView incidentHeadlineTextView,
      @NonNull ImageView incidentIconImageView,
      @NonNull MaterialTextView incidentLastUpdatedTextView,
      @NonNull MaterialTextView incidentPeriodTextView, @NonNull LinearLayout incidentPeriodView,
      @NonNull MaterialTextView incidentStartEndDateTextView,
      @NonNull LinearLayout incidentStartEndDateView,
      @NonNull MaterialTextView incidentSubTitleTextView, @NonNull MaterialTextView infoTextView,
      @NonNull LinearLayout infoView, @NonNull RelativeLayout lastUpdateView,
      @NonNull MaterialTextView otherAdviceTextView, @NonNull LinearLayout otherAdviceView,
      @NonNull MaterialTextView parkingTextView, @NonNull LinearLayout parkingView,
      @NonNull MaterialTextView publicTransportTextView,
      @NonNull RelativeLayout publicTransportView, @NonNull MaterialTextView queuesTextView,
      @NonNull LinearLayout queuesView,
      @NonNull ImageView reportedByExternalLinkIconImageView,
      @NonNull MaterialTextView reportedByStatusTextView,
      @NonNull MaterialTextView reportedByTextView, @NonNull RelativeLayout reportedByView,
      @NonNull MaterialTextView roadWorkTextView, @NonNull LinearLayout roadWorkView,
      @NonNull ImageView shareButton, @NonNull MaterialTextView websiteHeaderTextView,
      @NonNull RecyclerView websiteRecyclerView, @NonNull RelativeLayout websitesView) {
    // Plain stores with no copying, so each field is the very view object in the tree, and changes
    // made through a field show on screen directly.
    this.rootView = rootView;
    this.adviceTextView = adviceTextView;
    this.adviceView = adviceView;
    this.arrangementAttachmentRecyclerView = arrangementAttachmentRecyclerView;
    this.arrangementAttachmentView = arrangementAttachmentView;
    this.arrangementElementView = arrangementElementView;
    this.attendingTextView = attendingTextView;
    this.attendingView = attendingView;
    this.cameraImageView = cameraImageView;
    this.cameraSaveButton = cameraSaveButton;
    this.cameraSuburbTextView = cameraSuburbTextView;
    this.cameraUpdateFrequencyTextView = cameraUpdateFrequencyTextView;
    this.councilEmailView = councilEmailView;
    this.councilPhone = councilPhone;
    this.councilPhoneView = councilPhoneView;
    this.councilSourceTextView = councilSourceTextView;
    this.councilSourceView = councilSourceView;
    this.delaysTextView = delaysTextView;
    this.detailsScrollView = detailsScrollView;
    this.disabledToiletTextView = disabledToiletTextView;
    this.disabledToiletView = disabledToiletView;
    this.diversionTextView = diversionTextView;
    this.diversionView = diversionView;
    // Plain View type, so a divider of any widget class under R.id.divider1 passes.
    this.divider1 = divider1;
    // Named emailTextView here, but bind passes the local found under R.id.email into this
    // position.
    this.emailTextView = emailTextView;
    this.expandableListView = expandableListView;
    this.expectedDelaysView = expectedDelaysView;
    this.followButton = followButton;
    this.followShareLayout = followShareLayout;
    this.followingButton = followingButton;
    this.impactTextView = impactTextView;
    this.impactView = impactView;
    this.incidentAddressTextView = incidentAddressTextView;
    this.incidentAddressView = incidentAddressView;
    this.incidentCloseImageView = incidentCloseImageView;
    this.incidentHeadlineTextView = incidentHeadlineTextView;
    this.incidentIconImageView = incidentIconImageView;
    this.incidentLastUpdatedTextView = incidentLastUpdatedTextView;
    this.incidentPeriodTextView = incidentPeriodTextView;
    this.incidentPeriodView = incidentPeriodView;
    this.incidentStartEndDateTextView = incidentStartEndDateTextView;
    this.incidentStartEndDateView = incidentStartEndDateView;
    this.incidentSubTitleTextView = incidentSubTitleTextView;
    this.infoTextView = infoTextView;
    this.infoView = infoView;
    this.lastUpdateView = lastUpdateView;
    this.otherAdviceTextView = otherAdviceTextView;
    this.otherAdviceView = otherAdviceView;
    this.parkingTextView = parkingTextView;
    this.parkingView = parkingView;
    this.publicTransportTextView = publicTransportTextView;
    this.publicTransportView = publicTransportView;
    this.queuesTextView = queuesTextView;
    this.queuesView = queuesView;
    this.reportedByExternalLinkIconImageView = reportedByExternalLinkIconImageView;
    this.reportedByStatusTextView = reportedByStatusTextView;
    this.reportedByTextView = reportedByTextView;
    this.reportedByView = reportedByView;
    this.roadWorkTextView = roadWorkTextView;
    this.roadWorkView = roadWorkView;
    this.shareButton = shareButton;
    this.websiteHeaderTextView = websiteHeaderTextView;
    this.websiteRecyclerView = websiteRecyclerView;
    this.websitesView = websitesView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout on every call. When the binding came from inflate or
    // inflateForParent, this view is not yet attached and the caller must add it to a parent.
    return rootView;
  }

  @NonNull
  public static ViewIncidentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so LayoutInflater has no parent to build layout params from
    // and ignores the root element's layout_ width and height attributes until the caller adds the
    // view with params of its own.
    return inflateForParent(inflater, null);
  }

  // Inflates against the given parent for layout params without attaching to it.
  public static ViewIncidentDetailBinding inflateForParent(LayoutInflater inflater,
      IncidentDetailView parent) {
    // attachToRoot is false, so parent only guides the layout params and the caller must add
    // getRoot() itself. Inflation feeds straight into bind, so a layout missing a required ID
    // fails here with the exception from bind.
    return bind(inflater.inflate(R.layout.view_incident_detail, parent, false));
  }

  /**
   * Works on any view tree holding the required IDs, not only one inflated by this class.
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, so
   * nested views are found at any depth. It returns null when rootView is not a ViewGroup, so
   * passing a lone view makes the very first lookup fail and the exception names
   * adviceHeaderTextView.
   */
  @NonNull
  public static ViewIncidentDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and only a full run
    // of successful lookups reaches the return inside it, so code after the block runs only on
    // failure. The label shares its name with the String declared after the block, which Java
    // allows because labels have their own namespace.
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the ID that
      // failed. For example, if adviceView is missing, id equals R.id.adviceView when control
      // reaches the message. Moving an assignment below its lookup would make the error name the
      // previous ID instead.
      id = R.id.adviceHeaderTextView;
      // adviceHeaderTextView and adviceIconImageView are required but never reach the constructor.
      // Like the other header and icon lookups, they only make bind reject a layout that lacks
      // them.
      MaterialTextView adviceHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      // The null check turns a missing view into an exception at bind time instead of a null field
      // that would fail later on first use.
      if (adviceHeaderTextView == null) {
        break missingId;
      }

      id = R.id.adviceIconImageView;
      ImageView adviceIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (adviceIconImageView == null) {
        break missingId;
      }

      id = R.id.adviceTextView;
      MaterialTextView adviceTextView = ViewBindings.findChildViewById(rootView, id);
      if (adviceTextView == null) {
        break missingId;
      }

      id = R.id.adviceView;
      RelativeLayout adviceView = ViewBindings.findChildViewById(rootView, id);
      if (adviceView == null) {
        break missingId;
      }

      id = R.id.arrangementAttachmentRecyclerView;
      // The binding only finds this RecyclerView and sets no adapter or layout manager on it; the
      // same holds for websiteRecyclerView.
      RecyclerView arrangementAttachmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arrangementAttachmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.arrangementAttachmentView;
      LinearLayout arrangementAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (arrangementAttachmentView == null) {
        break missingId;
      }

      id = R.id.arrangementElementView;
      LinearLayout arrangementElementView = ViewBindings.findChildViewById(rootView, id);
      if (arrangementElementView == null) {
        break missingId;
      }

      id = R.id.attendingTextView;
      MaterialTextView attendingTextView = ViewBindings.findChildViewById(rootView, id);
      if (attendingTextView == null) {
        break missingId;
      }

      id = R.id.attendingView;
      LinearLayout attendingView = ViewBindings.findChildViewById(rootView, id);
      if (attendingView == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast at this assignment, so a layout that
      // declares a plain ImageView under cameraImageView throws ClassCastException here rather
      // than the missing-view exception.
      id = R.id.cameraImageView;
      KeepAspectRatioImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.cameraSaveButton;
      MaterialButton cameraSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraSaveButton == null) {
        break missingId;
      }

      id = R.id.cameraSuburbTextView;
      MaterialTextView cameraSuburbTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSuburbTextView == null) {
        break missingId;
      }

      id = R.id.cameraUpdateFrequencyTextView;
      MaterialTextView cameraUpdateFrequencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraUpdateFrequencyTextView == null) {
        break missingId;
      }

      id = R.id.councilEmailView;
      RelativeLayout councilEmailView = ViewBindings.findChildViewById(rootView, id);
      if (councilEmailView == null) {
        break missingId;
      }

      id = R.id.councilHeaderTextView;
      MaterialTextView councilHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (councilHeaderTextView == null) {
        break missingId;
      }

      id = R.id.councilPhone;
      MaterialTextView councilPhone = ViewBindings.findChildViewById(rootView, id);
      if (councilPhone == null) {
        break missingId;
      }

      id = R.id.councilPhoneView;
      RelativeLayout councilPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (councilPhoneView == null) {
        break missingId;
      }

      id = R.id.councilSourceExternalLinkIconImageView;
      ImageView councilSourceExternalLinkIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (councilSourceExternalLinkIconImageView == null) {
        break missingId;
      }

      id = R.id.councilSourceTextView;
      MaterialTextView councilSourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (councilSourceTextView == null) {
        break missingId;
      }

      id = R.id.councilSourceView;
      RelativeLayout councilSourceView = ViewBindings.findChildViewById(rootView, id);
      if (councilSourceView == null) {
        break missingId;
      }

      id = R.id.delaysTextView;
      MaterialTextView delaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (delaysTextView == null) {
        break missingId;
      }

      id = R.id.detailsScrollView;
      NestedScrollView detailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailsScrollView == null) {
        break missingId;
      }

      id = R.id.disabledToiletTextView;
      MaterialTextView disabledToiletTextView = ViewBindings.findChildViewById(rootView, id);
      if (disabledToiletTextView == null) {
        break missingId;
      }

      id = R.id.disabledToiletView;
      LinearLayout disabledToiletView = ViewBindings.findChildViewById(rootView, id);
      if (disabledToiletView == null) {
        break missingId;
      }

      id = R.id.diversionTextView;
      MaterialTextView diversionTextView = ViewBindings.findChildViewById(rootView, id);
      if (diversionTextView == null) {
        break missingId;
      }

      id = R.id.diversionView;
      LinearLayout diversionView = ViewBindings.findChildViewById(rootView, id);
      if (diversionView == null) {
        break missingId;
      }

      // Of divider through divider4, only divider1 is passed to the constructor, yet all five must
      // be present for bind to succeed.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // Found under R.id.email and passed on as the emailTextView field, so the Java name and the
      // layout ID differ for this one view.
      id = R.id.email;
      MaterialTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailExternalLinkIconImageView;
      ImageView emailExternalLinkIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailExternalLinkIconImageView == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      CustomExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.expectedDelaysView;
      LinearLayout expectedDelaysView = ViewBindings.findChildViewById(rootView, id);
      if (expectedDelaysView == null) {
        break missingId;
      }

      id = R.id.followButton;
      MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followShareLayout;
      LinearLayout followShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (followShareLayout == null) {
        break missingId;
      }

      id = R.id.followingButton;
      MaterialButton followingButton = ViewBindings.findChildViewById(rootView, id);
      if (followingButton == null) {
        break missingId;
      }

      id = R.id.impactHeaderTextView;
      MaterialTextView impactHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (impactHeaderTextView == null) {
        break missingId;
      }

      id = R.id.impactTextView;
      MaterialTextView impactTextView = ViewBindings.findChildViewById(rootView, id);
      if (impactTextView == null) {
        break missingId;
      }

      id = R.id.impactView;
      LinearLayout impactView = ViewBindings.findChildViewById(rootView, id);
      if (impactView == null) {
        break missingId;
      }

      id = R.id.incidentAddressTextView;
      MaterialTextView incidentAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (incidentAddressTextView == null) {
        break missingId;
      }

      id = R.id.incidentAddressView;
      RelativeLayout incidentAddressView = ViewBindings.findChildViewById(rootView, id);
      if (incidentAddressView == null) {
        break missingId;
      }

      id = R.id.incidentCloseImageView;
      ImageView incidentCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (incidentCloseImageView == null) {
        break missingId;
      }

      id = R.id.incidentHeadlineTextView;
      MaterialTextView incidentHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (incidentHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.incidentIconImageView;
      ImageView incidentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (incidentIconImageView == null) {
        break missingId;
      }

      id = R.id.incidentLastUpdatedTextView;
      MaterialTextView incidentLastUpdatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (incidentLastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.incidentLocationIconImageView;
      ImageView incidentLocationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (incidentLocationIconImageView == null) {
        break missingId;
      }

      id = R.id.incidentPeriodTextView;
      MaterialTextView incidentPeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (incidentPeriodTextView == null) {
        break missingId;
      }

      id = R.id.incidentPeriodView;
      LinearLayout incidentPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (incidentPeriodView == null) {
        break missingId;
      }

      id = R.id.incidentStartEndDateTextView;
      MaterialTextView incidentStartEndDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (incidentStartEndDateTextView == null) {
        break missingId;
      }

      id = R.id.incidentStartEndDateView;
      LinearLayout incidentStartEndDateView = ViewBindings.findChildViewById(rootView, id);
      if (incidentStartEndDateView == null) {
        break missingId;
      }

      id = R.id.incidentSubTitleTextView;
      MaterialTextView incidentSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (incidentSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.incidentSummaryLayout;
      LinearLayout incidentSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (incidentSummaryLayout == null) {
        break missingId;
      }

      id = R.id.incidentZoomIconImageView;
      ImageView incidentZoomIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (incidentZoomIconImageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      MaterialTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.infoView;
      LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.lastCheckedImageView;
      ImageView lastCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (lastCheckedImageView == null) {
        break missingId;
      }

      id = R.id.lastUpdateView;
      RelativeLayout lastUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateView == null) {
        break missingId;
      }

      id = R.id.otherAdviceTextView;
      MaterialTextView otherAdviceTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherAdviceTextView == null) {
        break missingId;
      }

      id = R.id.otherAdviceView;
      LinearLayout otherAdviceView = ViewBindings.findChildViewById(rootView, id);
      if (otherAdviceView == null) {
        break missingId;
      }

      id = R.id.parkingTextView;
      MaterialTextView parkingTextView = ViewBindings.findChildViewById(rootView, id);
      if (parkingTextView == null) {
        break missingId;
      }

      id = R.id.parkingView;
      LinearLayout parkingView = ViewBindings.findChildViewById(rootView, id);
      if (parkingView == null) {
        break missingId;
      }

      id = R.id.phoneExternalLinkIconImageView;
      ImageView phoneExternalLinkIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneExternalLinkIconImageView == null) {
        break missingId;
      }

      id = R.id.publicTransportExternalLinkIconImageView;
      ImageView publicTransportExternalLinkIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (publicTransportExternalLinkIconImageView == null) {
        break missingId;
      }

      id = R.id.publicTransportHeaderTextView;
      MaterialTextView publicTransportHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (publicTransportHeaderTextView == null) {
        break missingId;
      }

      id = R.id.publicTransportTextView;
      MaterialTextView publicTransportTextView = ViewBindings.findChildViewById(rootView, id);
      if (publicTransportTextView == null) {
        break missingId;
      }

      id = R.id.publicTransportView;
      RelativeLayout publicTransportView = ViewBindings.findChildViewById(rootView, id);
      if (publicTransportView == null) {
        break missingId;
      }

      id = R.id.queuesTextView;
      MaterialTextView queuesTextView = ViewBindings.findChildViewById(rootView, id);
      if (queuesTextView == null) {
        break missingId;
      }

      id = R.id.queuesView;
      LinearLayout queuesView = ViewBindings.findChildViewById(rootView, id);
      if (queuesView == null) {
        break missingId;
      }

      id = R.id.reportedByExternalLinkIconImageView;
      ImageView reportedByExternalLinkIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (reportedByExternalLinkIconImageView == null) {
        break missingId;
      }

      id = R.id.reportedByHeaderTextView;
      MaterialTextView reportedByHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportedByHeaderTextView == null) {
        break missingId;
      }

      id = R.id.reportedByStatusTextView;
      MaterialTextView reportedByStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportedByStatusTextView == null) {
        break missingId;
      }

      id = R.id.reportedByTextView;
      MaterialTextView reportedByTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportedByTextView == null) {
        break missingId;
      }

      id = R.id.reportedByView;
      RelativeLayout reportedByView = ViewBindings.findChildViewById(rootView, id);
      if (reportedByView == null) {
        break missingId;
      }

      id = R.id.roadWorkTextView;
      MaterialTextView roadWorkTextView = ViewBindings.findChildViewById(rootView, id);
      if (roadWorkTextView == null) {
        break missingId;
      }

      id = R.id.roadWorkView;
      LinearLayout roadWorkView = ViewBindings.findChildViewById(rootView, id);
      if (roadWorkView == null) {
        break missingId;
      }

      id = R.id.roadworkHeaderTextView;
      MaterialTextView roadworkHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (roadworkHeaderTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.websiteHeaderTextView;
      MaterialTextView websiteHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (websiteHeaderTextView == null) {
        break missingId;
      }

      id = R.id.websiteRecyclerView;
      RecyclerView websiteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (websiteRecyclerView == null) {
        break missingId;
      }

      id = R.id.websitesIconImageView;
      ImageView websitesIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (websitesIconImageView == null) {
        break missingId;
      }

      id = R.id.websitesView;
      RelativeLayout websitesView = ViewBindings.findChildViewById(rootView, id);
      if (websitesView == null) {
        break missingId;
      }

      // Reached only after every lookup found a view. The cast of rootView to LinearLayout happens
      // here, after all children were found, so a layout with a different root type passes every
      // lookup and then throws ClassCastException instead of the missing-view exception.
      return new ViewIncidentDetailBinding((LinearLayout) rootView, adviceTextView, adviceView,
          arrangementAttachmentRecyclerView, arrangementAttachmentView, arrangementElementView,
          attendingTextView, attendingView, cameraImageView, cameraSaveButton, cameraSuburbTextView,
          cameraUpdateFrequencyTextView, councilEmailView, councilPhone, councilPhoneView,
          councilSourceTextView, councilSourceView, delaysTextView, detailsScrollView,
          disabledToiletTextView, disabledToiletView, diversionTextView, diversionView, divider1,
          email, expandableListView, expectedDelaysView, followButton, followShareLayout,
          followingButton, impactTextView, impactView, incidentAddressTextView,
          incidentAddressView, incidentCloseImageView, incidentHeadlineTextView,
          incidentIconImageView, incidentLastUpdatedTextView, incidentPeriodTextView,
          incidentPeriodView, incidentStartEndDateTextView, incidentStartEndDateView,
          incidentSubTitleTextView, infoTextView, infoView, lastUpdateView, otherAdviceTextView,
          otherAdviceView, parkingTextView, parkingView, publicTransportTextView,
          publicTransportView, queuesTextView, queuesView, reportedByExternalLinkIconImageView,
          reportedByStatusTextView, reportedByTextView, reportedByView, roadWorkTextView,
          roadWorkView, shareButton, websiteHeaderTextView, websiteRecyclerView, websitesView);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into a
    // package:type/entry string, ending in id/adviceView in the earlier example, so the message
    // names the view by its layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException; callers of inflate and inflateForParent receive this too,
    // because both build their result through bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
