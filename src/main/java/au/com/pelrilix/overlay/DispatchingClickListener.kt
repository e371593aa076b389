/*
 * Routes clicks from many unrelated views through one OnClickListener. The integer kind, fixed at
 * construction, picks a branch, and inside that branch the untyped first and second are cast to
 * the objects it needs. Each kind must therefore be paired with matching argument types, because a
 * mismatch only fails with a ClassCastException when the click happens. Branches hand work to
 * presenters, view bindings, the overlay manager and intent builders. Kind 9 also builds a whole
 * create-trip or create-area form and pushes it as the top overlay, and any kind above 10 falls
 * through to the attachment branch.
 */
package au.com.pelrilix.overlay

import android.location.Location
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import app.incident.list.ArrangementAttachmentViewHolder
import au.gov.pelvedex.velrenix.BaseActivity
import au.gov.pelvedex.velrenix.areas.CreateAreasView
import au.gov.pelvedex.velrenix.camera.CameraDetailsView
import au.gov.pelvedex.velrenix.camera.search.SearchCamerasView
import au.gov.pelvedex.velrenix.databinding.ActivityOnboardingBinding
import au.gov.pelvedex.velrenix.databinding.ViewCameraDetailsBinding
import au.gov.pelvedex.velrenix.databinding.ViewRegionFilterBinding
import au.gov.pelvedex.velrenix.databinding.ViewSavedTripsBinding
import au.gov.pelvedex.velrenix.databinding.ViewSearchPlacesBinding
import au.gov.pelvedex.velrenix.mapoptions.RegionFilterView
import au.gov.pelvedex.velrenix.network.trafficdata.ArrangementAttachment
import au.gov.pelvedex.velrenix.onboarding.StartOnBoardingActivity
import au.gov.pelvedex.velrenix.searchplaces.RecentSearchViewModel
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView
import au.gov.pelvedex.velrenix.trips.CreateTripsView
import au.gov.pelvedex.velrenix.trips.SavedTripsView
import au.gov.pelvedex.velrenix.trips.model.ButtonViewModel
import au.gov.pelvedex.velrenix.trips.model.TripItemViewModel
import app.camera.CameraListAdapter
import app.camera.CameraListItemViewHolder
import com.bumptech.glide.e
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.material.snackbar.Snackbar
import app.incident2.IncidentDistance
import app.ui.InsetsHelper
import intents.IntentBuilder
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.placesearch.CurrentLocationItem
import placesearch.FetchPlaceSuccessListener
import app.placesearch.PlaceListItem
import app.placesearch.PredictionPlaceItem
import placesearch.PresenterCallback
import app.placesearch.SearchPlacesCallbacks
import app.traffic.map.OverlayRequest
import app.traffic.map.SubViewDismissListener
import app.traffic.map.SubViewHelper
import trips.CreateTripsCheckListener
import trips.CreateTripsClickListener
import trips.TripViewCallBack

// One listener type for several click targets; `kind` selects the handler.
class DispatchingClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : OnClickListener {
    /**
     * Only kinds 0 and 1 pass v on; every other branch ignores it and works solely from first and
     * second.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 hands the manager in first, the clicked holder in second and the view to the
            // static overlay handler.
            0 -> OverlayHolderManager.onOverlayClick(first as OverlayHolderManager, second as OverlayHolder, v)
            // Kind 1 runs the wrapped listener in second before dismissing the snackbar in first,
            // so the action executes while the snackbar is still showing.
            1 -> {
                (second as OnClickListener).onClick(v)
                (first as Snackbar).dismiss()
            }
            2 -> RegionFilterView.onFilterClick(first as RegionFilterView, second as ViewRegionFilterBinding)
            // Kind 3 opens the pager for the camera at the holder's current position; with no
            // fragment attached, nothing is logged and nothing opens.
            3 -> {
                val adapter = first as CameraListAdapter
                val holder = second as CameraListItemViewHolder
                val fragment = adapter.fragment ?: return
                val camera =
                    (adapter.items[holder.adapterPosition] as IncidentDistance).item
                fragment.resources.let { resources ->
                    e.h.logCameraSelected(resources, camera, fragment.screenName)
                }
                fragment.openCameraPager(camera)
            }
            4 -> {
                val binding = first as ViewCameraDetailsBinding
                val cameraDetailsView = second as CameraDetailsView
                val actionButton = binding.cameraShareButton
                // Clicks on the share button are blocked before the intent starts, so repeated
                // taps cannot start a second share; the runnable posted for 1500 ms later receives
                // the same button.
                actionButton.isClickable = false
                actionButton.postDelayed(com.google.android.material.bottomappbar.a_2(actionButton, 3), 1500L)
                val presenter = cameraDetailsView.presenter
                // The share intent is built from the presenter's subject and detail plus the
                // view's resources, then started from the view's own context.
                val intent = IntentBuilder.create(cameraDetailsView.resources, presenter.subject, presenter.detail)
                cameraDetailsView.context.startActivity(intent)
            }
            5 -> {
                val binding = first as ActivityOnboardingBinding
                val activity = second as StartOnBoardingActivity
                val currentItem = binding.viewPagerOnboarding.currentItem
                // The pager completes only on its last page and otherwise moves forward one page.
                // With count 4, index 3 completes and index 2 moves to 3. With a single page,
                // index 0 fails the first test, so the else branch sets index 1. The adapter must
                // be set, or !! throws.
                if (currentItem != 0 && currentItem == binding.viewPagerOnboarding.adapter!!.count - 1) {
                    activity.completeOnboarding()
                } else {
                    binding.viewPagerOnboarding.currentItem = currentItem + 1
                }
            }
            6 -> {
                val searchCamerasView = first as SearchCamerasView
                val binding = second as ViewSearchPlacesBinding
                // Kind 6 searches cameras with the field's raw text as it is at click time,
                // untrimmed.
                searchCamerasView.presenter.searchCameras(binding.searchPlacesEditText.text.toString())
            }
            // In kind 7, first must actually be a SearchPlacesView; a null first or a null item
            // ends the click with no effect.
            7 ->
                (first as SearchPlacesCallbacks?)?.let { callbacks ->
                    (callbacks as SearchPlacesView).let { searchPlacesView ->
                        with(searchPlacesView) {
                            val item = second as PlaceListItem? ?: return@let
                            when {
                                // Prediction and recent-search items both resolve through a place
                                // lookup by id; only the recent-search case logs an extra event
                                // first.
                                item is PredictionPlaceItem || item is RecentSearchViewModel -> {
                                    if (item is RecentSearchViewModel) {
                                        e.h.logEvent("recent_location_selected", "search_location_modal")
                                    }
                                    // Both handlers are built before the id check, so an item with
                                    // a null placeId creates them but never sends a request, and
                                    // nothing visible happens.
                                    val onPlaceFetched = FetchPlaceSuccessListener(listener, item, presenter, resources)
                                    val onFetchFailed = PresenterCallback(presenter, 2)
                                    val placeId = item.placeId
                                    if (placeId != null) {
                                        val map = e.g
                                        // The lookup asks only for coordinates, name and address
                                        // components, which are all the success handler can rely
                                        // on.
                                        val fields =
                                            listOf(
                                                Place.Field.LAT_LNG,
                                                Place.Field.NAME,
                                                Place.Field.ADDRESS_COMPONENTS,
                                            )
                                        // The stored session token is attached so this fetch
                                        // belongs to the same Places session as the search that
                                        // produced the id.
                                        val request =
                                            FetchPlaceRequest.builder(
                                                placeId,
                                                fields,
                                            ).setSessionToken(map.sessionToken)
                                                .build()

                                        // The result arrives asynchronously: success goes to
                                        // FetchPlaceSuccessListener with the listener and
                                        // presenter, and failure goes to PresenterCallback with
                                        // code 2.
                                        map.placesClient.fetchPlace(request)
                                            .addOnSuccessListener(onPlaceFetched)
                                            .addOnFailureListener(onFetchFailed)
                                    }
                                }
                                item is CurrentLocationItem -> {
                                    listener.let { listener ->
                                        with(presenter) {
                                            val view = this.view
                                            e.h.logEvent("current_location_selected", "search_location_modal")
                                            // A current-location item uses the last known
                                            // location; when there is none, the error dialog is
                                            // shown instead.
                                            e.e_2.let { locationManager ->
                                                (locationManager.lastLocation as Location?)?.let { location ->
                                                    try {
                                                        // selectCurrentLocation runs in a new main-thread
                                                        // coroutine so it can suspend; on IOException the
                                                        // exception is logged and the same error dialog
                                                        // appears.
                                                        CoroutineScope(Dispatchers.Main).launch {
                                                            selectCurrentLocation(listener, location)
                                                        }
                                                    } catch (exception: IOException) {
                                                        e.b.logException("p", exception)
                                                        view.showErrorDialog()
                                                    }
                                                } ?: run { view.showErrorDialog() }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            // Kind 8 is the place-search counterpart of kind 6 and sends the raw field text to the
            // places presenter.
            8 -> {
                val searchPlacesView = first as SearchPlacesView
                val binding = second as ViewSearchPlacesBinding
                searchPlacesView.presenter.search(binding.searchPlacesEditText.text.toString())
            }
            // Kind 9 builds the create-trip form when the button's viewItemType is 0 and the
            // create-area form for any other value, then makes it the top overlay.
            9 -> {
                val model = second as TripItemViewModel?
                (first as SubViewHelper?)?.let { helper ->
                    val viewItemType = (model as ButtonViewModel).viewItemType
                    val context = helper.context
                    val screenName: String
                    val overlayView: FrameLayout?
                    if (viewItemType == 0) {
                        screenName = "create_trip_modal"
                        e.h.logScreenView("create_trip_modal")
                        e.h.logEvent("open_create_trip_view", "saved_items_modal")
                        val createTripsView = CreateTripsView(context)
                        // The view is stored on helper before wiring, because later steps read it
                        // back through helper.createTripsView.
                        helper.createTripsView = createTripsView
                        createTripsView.updateSearchVisibility()
                        val binding = createTripsView.binding
                        InsetsHelper.applyInsetMargins(binding.root)
                        val searchBinding = binding.searchTrips
                        // Each child listener pairs the same view with a distinct integer: 1, 2
                        // and 3 for the three fields, 4 for reverse, 6 for add, 0 for cancel and 7
                        // for save. The field callbacks use 0, 1 and 2.
                        searchBinding.searchAEditText.setOnClickListener(CreateTripsClickListener(createTripsView, 1))
                        val stopField = searchBinding.searchBEditText
                        stopField.setOnClickListener(CreateTripsClickListener(createTripsView, 2))
                        val destinationField = searchBinding.searchCEditText
                        destinationField.setOnClickListener(CreateTripsClickListener(createTripsView, 3))
                        searchBinding.reverseAImageView.setOnClickListener(CreateTripsClickListener(createTripsView, 4))
                        binding.addTripLayout.setOnClickListener(CreateTripsClickListener(createTripsView, 6))
                        searchBinding.searchAEditText.viewCallBack = TripViewCallBack(createTripsView, 0)
                        stopField.viewCallBack = TripViewCallBack(createTripsView, 1)
                        destinationField.viewCallBack = TripViewCallBack(createTripsView, 2)
                        binding.headerLayout.headerCancelButton.setOnClickListener(CreateTripsClickListener(createTripsView, 0))
                        val saveButton = binding.showAreaBtn
                        saveButton.setOnClickListener(CreateTripsClickListener(createTripsView, 7))
                        // Save starts enabled only if two stops are already chosen.
                        saveButton.isEnabled = createTripsView.presenter.hasMultipleRoutes()
                        (createTripsView.context as BaseActivity).onBackPressedListener =
                            androidx.navigation.a_2(createTripsView, 17)
                        // The tolls box uses code 1 and the highways box code 0, with the same
                        // check listener type.
                        binding.tollsCheckBox.setOnCheckedChangeListener(CreateTripsCheckListener(createTripsView, 1))
                        binding.highwaysCheckBox.setOnCheckedChangeListener(CreateTripsCheckListener(createTripsView, 0))
                        // The presenter gets the helper's current incident list and the map
                        // fragment becomes the form's listener, both through the helper property
                        // set above.
                        helper.createTripsView?.let { tripsView ->
                            tripsView.presenter.incidentList = helper.incidentList
                        }
                        helper.createTripsView?.listener = helper.mapFragment
                        overlayView = helper.createTripsView
                    } else {
                        screenName = "create_area_modal"
                        e.h.logScreenView("create_area_modal")
                        e.h.logEvent("open_create_area_view", "saved_items_modal")
                        // setup receives null straight after construction; the area form gets only
                        // the map fragment as listener and no incident list.
                        CreateAreasView(context).also { helper.createAreasView = it }.setup(null)
                        helper.createAreasView?.listener = helper.mapFragment
                        overlayView = helper.createAreasView
                    }
                    // The previous top overlay is hidden before the new one is added, so only the
                    // new form is on top.
                    context.overlayManager().hideLastOverlay()
                    if (overlayView != null) {
                        // Dismissal through the request reaches helper with code 3, while hiding
                        // by back press uses code 4, so the two paths arrive with distinct codes.
                        val overlayListener = OverlayRequest(screenName, SubViewDismissListener(helper, 3))
                        val holder =
                            OverlayHolder.Builder(overlayView)
                                .backgroundView(com.livetrafficnsw.R.id.background_view)
                                .contentView(com.livetrafficnsw.R.id.popup_view_content_layout)
                                .setHideByBackFunc(SubViewDismissListener(helper, 4))
                                .overlayListener(overlayListener)
                                .build()
                        // The holder ties the background and content views to the form so the
                        // manager can show and hide it.
                        context.overlayManager().addOverlay(holder)
                    }
                }
            }
            // Kind 10 writes the tooltip-closed flag before reading it back, so the visibility
            // always reflects the flag as stored after the write.
            10 -> {
                val binding = first as ViewSavedTripsBinding
                second as SavedTripsView
                val editor = e.f.editor
                editor.putBoolean("PREF_SAVE_TRIPS_ALERT_CLOSED", true)
                editor.apply()
                val alertView = binding.saveTripTooltipLayout.root
                val preferences = e.f.preferences
                alertView.visibility =
                    if (preferences.getBoolean("PREF_SAVE_TRIPS_ALERT_CLOSED", false)) View.GONE else View.VISIBLE
            }
            else -> {
                // This is the fallback for every kind other than 0 to 10: it opens the attachment
                // at a fixed base path with uniqueFileName appended as-is.
                val attachment = first as ArrangementAttachment
                val holder = second as ArrangementAttachmentViewHolder
                holder.apply {
                    // Requires the config service to be initialised.
                    e.c_2
                    val uniqueUrl =
                        StringBuilder("https://www.roads-portal.example/traffic/attach/").append(
                            attachment.uniqueFileName,
                        ).toString()
                    // The holder's item and the item view's context are passed along with the
                    // built URL.
                    e.d.openLink(item, itemView.context, uniqueUrl)
                }
            }
        }
    }
}
