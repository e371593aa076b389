/*
 * Hosts the incident map screen: a Google map with clustered incident markers and incident
 * polygons, three bottom sheets (incident detail, major incidents and trips or areas), and
 * overlays for map options and place search. Most logic sits in the lazily created presenter; the
 * fragment hands it the map overlays in onMapReady and detaches them again in onDestroyView. The
 * map arrives once through getMapAsync and is kept across view recreation, so a later
 * onViewCreated only rebuilds the click listeners and sheets against the new binding. Traffic
 * items reach the map through updateClusterItems, which rebuilds the markers and polygons only
 * when the set of item hash codes changes.
 */
package au.gov.pelvedex.velrenix.map

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import animation.FabFadeOutListener
import app.ui.areas.AreaHolder
import listeners.AreaListener
import au.com.pelrilix.laframework.util.system.DebugUtil
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.BaseActivity
import au.gov.pelvedex.velrenix.databinding.FragmentMapBinding
import au.gov.pelvedex.velrenix.mapoptions.MapOptionsView
import au.gov.pelvedex.velrenix.network.emergency.Emergency
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.Point
import au.gov.pelvedex.velrenix.network.trafficdata.Polygon
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView
import com.bumptech.glide.d
import com.bumptech.glide.e
import com.bumptech.glide.f
import com.google.android.gms.internal.measurement.MapButtonsFader
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import com.livetrafficnsw.R
import incidentdetail.IncidentDetailListener
import incidentselect.IncidentSelectListener
import app.markers.MarkerStyle
import infowindow.OnboardingPages
import mapevents.MapEventListener
import app.traffic.map.MapOverlays
import app.traffic.map.SubViewHelper
import app.velrenix.map.ActivityHost
import app.velrenix.map.BackPressedReference
import app.velrenix.map.DialogCloseClickListener
import app.velrenix.map.IncidentClusterItem
import app.velrenix.map.IncidentClusterRenderer
import app.velrenix.map.MapButtonClickListener
import app.velrenix.map.ClusterClickListener as MapEventHandler
import app.velrenix.map.CameraIdleListener as MapLoadCallback
import app.velrenix.map.MapController as MapPresenter
import app.velrenix.map.MapToolbarClickListener
import app.velrenix.map.OverlayStateListener
import app.velrenix.map.RenderedItemSelectObserver
import mapsettings.MapOptionsListener
import placesearch.PlaceResult
import placesearch.PlaceSelectListener
import app.placesearch.OverlayStateListener as SearchPlacesOverlay
import app.map.sheet.IncidentDetailSheetCallback
import app.map.sheet.IncidentDetailSheetController
import app.map.sheet.MajorIncidentsSheetCallback
import app.map.sheet.MajorIncidentsSheetController
import app.map.sheet.MapBottomSheetCallback
import app.map.sheet.Listeners as MapListeners
import app.map.sheet.MapSheetController
import trips.RouteCache
import tripdata.TripListener
import tripviews.CreateTripsListener
import tripsview.TripsBottomSheetCallback
import app.util3.ViewUtils

/**
 * Implements many listener interfaces so that overlays, sheets and the presenter can call back
 * into this one fragment; the two cluster click overrides zoom the camera to the clicked spot.
 */
class LTMapFragment : Fragment(R.layout.fragment_map),
    OnMapReadyCallback, MapOptionsListener, IncidentDetailListener, PlaceSelectListener, AreaListener, TripListener,
    IncidentSelectListener, MapEventListener, CreateTripsListener, TripsBottomSheetCallback, app.incident.list.MapListener,
    ClusterManager.OnClusterClickListener<IncidentClusterItem>,
    ClusterManager.OnClusterItemClickListener<IncidentClusterItem> {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView; the binding!! uses
     * elsewhere throw if they run outside that window.
     */
    var binding: FragmentMapBinding? = null

    /**
     * Set in onAttach to the host activity, which must implement ActivityHost; passed on to the
     * sheet controllers.
     */
    var listener: ActivityHost? = null

    lateinit var subViewHelper: SubViewHelper

    /**
     * Set once in onMapReady and kept after the view is destroyed, so onViewCreated can tell a
     * first view from a recreated one.
     */
    lateinit var map: GoogleMap

    lateinit var mapHelper: MapOverlays

    lateinit var incidentDetailsBottomSheetHelper: IncidentDetailSheetController
    lateinit var majorIncidentsBottomSheetHelper: MajorIncidentsSheetController
    lateinit var tripsBottomSheetHelper: MapSheetController
    lateinit var animationHelper: MapButtonsFader
    /**
     * Stays null until onMapReady; updateClusterItems returns early while it is null.
     */
    var clusterManager: ClusterManager<IncidentClusterItem>? = null
    var pendingCallback: RenderedItemSelectObserver? = null

    /**
     * The emergency list last passed to updateEmergencyBanner; a null list there leaves it
     * unchanged.
     */
    var items = listOf<Emergency>()

    /**
     * Distance-based clustering wrapped in a decorator that precomputes clusters for neighbouring
     * zoom levels; onMapReady sets its merge distance.
     */
    private val clusterAlgorithm = PreCachingAlgorithmDecorator<IncidentClusterItem>(
        NonHierarchicalDistanceBasedAlgorithm()
    )
    val handler = Handler(Looper.getMainLooper())
    /**
     * Every marker built by updateClusterItems: one per item at its geometry point, plus one per
     * extra Point in the item's collections.
     */
    val clusterItems = ArrayList<IncidentClusterItem?>()
    /**
     * Polygons drawn for the current items, kept so they can be removed from the map when the
     * items change.
     */
    private val incidentPolygons = ArrayList<com.google.android.gms.maps.model.Polygon>()
    var infoWindowAdapter: OnboardingPages? = null
    @JvmField var clusterRenderer: IncidentClusterRenderer? = null

    /**
     * Created on first access, which is in onCreate, and kept for the fragment's whole life, so it
     * outlives each view and is reattached in onViewCreated.
     */
    val presenter: MapPresenter by lazy { MapPresenter() }

    /**
     * Defaults to a lambda that returns false.
     */
    var backPressedHandler: () -> Boolean = { false }

    /**
     * Forwards to the three-argument showIncidentDetail, which zooms to the incident before
     * opening its sheet.
     */
    override fun onIncidentSelected(incident: Item, screenName: String, callback: MarkerStyle?) {
        showIncidentDetail(incident, screenName, callback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ActivityHost makes attaching fail with this exception.
        if (context !is ActivityHost) {
            throw RuntimeException("Activity need to implement Listener")
        }
        listener = context
        val backPressedHandler = BackPressedReference(this)
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val analyticsService = e.h
        val locationTracker = e.e_2
        val locationEnabled = locationTracker.isLocationEnabled()
        val firebaseAnalytics = analyticsService.p as FirebaseAnalytics
        val locationValue = locationEnabled.toString()
        // The property value is the text "true" or "false" from locationEnabled.
        firebaseAnalytics.setUserProperty("location", locationValue)
        // Missing arguments or keys give empty strings, so handlePushNotification always gets two
        // non-null values.
        val notificationId = arguments?.getString("notification_id") ?: ""
        val notificationType = arguments?.getString("notification_type") ?: ""
        presenter.handlePushNotification(notificationId, notificationType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMapBinding.bind(view)

        subViewHelper = SubViewHelper(requireContext(), this)

        // Reattaches the fragment to the presenter each time a view is created; onDestroyView
        // clears this link.
        presenter.mapFragment = this@LTMapFragment
        e.o.listener = presenter
        infoWindowAdapter = OnboardingPages(context, 7)
        binding!!.searchEditText.setViewCallBack(presenter)

        // Initialize Filter icon
        updateFilterIcon()
        // Initialize Map
        if (!::map.isInitialized) {
            e.b.logPushNotification("LTMapFragment", "map isInitialized false")
            val supportMapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
            supportMapFragment.getMapAsync(this)
        } else {
            e.b.logPushNotification("LTMapFragment", "map isInitialized true")
            setupClickListeners()
            setupBottomSheets()
            presenter.onMapReady(mapHelper, this)
        }
        presenter.restoreHighLightedMajorIncidentMarkers()
        val mapBinding = binding!!
        // A new fader is built for each view so it refers to the current binding; hideFabs reads
        // the binding back from it.
        animationHelper = MapButtonsFader().also {
            it.p = mapBinding
            it.q = presenter
        }
    }

    override fun onResume() {
        super.onResume()
        e.h.H("incidents_map")

        val binding = binding!!
        val searchEditText = binding.searchEditText
        val locationButton = binding.locationButton

        // The icon follows presenter.isLocationEnabled, while the content description below
        // follows e.e_2.isLocationEnabled.
        locationButton.setImageDrawable(
            if (presenter.isLocationEnabled()) ResourcesCompat.getDrawable(resources, R.drawable.ic_location, null)
            else ResourcesCompat.getDrawable(resources, R.drawable.ic_no_location, null)
        )
        locationButton.contentDescription =
            if (e.e_2.isLocationEnabled()) "Show current location" else "Show current location disabled"
        // Restores the search text kept on e.e_2, which onPlaceSelected writes, and shows the
        // clear button only when that text is non-empty.
        searchEditText.setText(e.e_2.searchText)
        searchEditText.showHideClearButton(!searchEditText.text.isNullOrEmpty())

        updateFilterIcon()
        updateLastUpdated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the links made in onViewCreated so the presenter and TrafficDataManager stop
        // reaching a dead view; the presenter itself is kept for the next view.
        presenter.let {
            it.mapHelper = null
            it.mapFragment = null
            TrafficDataManager.removeListener(it)
            e.o.listener = null
        }
        binding = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        f.f(requireContext(), googleMap)
        // Uses map type 4 when the hybrid option is set and 1 otherwise; onMapOptionsChanged
        // applies the same choice.
        map.setMapType(if (e.f.mapOptions.isGoogleHybridMapSelected) 4 else 1)
        // Indoor maps, rotate and tilt gestures and the indoor level picker are all turned off
        try {
            map.setIndoorEnabled(false)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
        val uiSettings = map.uiSettings
        try {
            uiSettings.setRotateGesturesEnabled(false)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
        val uiSettingsSecond = map.uiSettings
        try {
            uiSettingsSecond.setTiltGesturesEnabled(false)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
        val uiSettingsThird = map.uiSettings
        try {
            uiSettingsThird.setIndoorLevelPickerEnabled(false)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
        // Polygon clicks go to MapEventHandler; updateClusterItems makes each incident polygon
        // clickable and tags it with its item id.
        map.setOnPolygonClickListener(MapEventHandler(this))
        mapHelper = MapOverlays(requireContext(), googleMap)
        // Gives the presenter the starting zoom before it receives the overlays.
        presenter.updateZoom(map.cameraPosition.zoom)
        // The sheets are set up before the presenter is told the map is ready, because the
        // presenter at once replays the traffic data already loaded, which updates the sheets.
        setupClickListeners()
        setupBottomSheets()
        presenter.onMapReady(mapHelper, this)
        googleMap.setOnMapClickListener(presenter.mapClickListener)

        // Camera idle events are handled by MapLoadCallback, which is given the fragment.
        val loadCallback = MapLoadCallback(this)
        try {
            map.setOnCameraIdleListener(loadCallback)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }

        mapHelper.enableMyLocation(this, false)
        // The cluster manager is created last, so any updateClusterItems call made before this
        // point did nothing; the call at the end of this method catches up.
        clusterManager = ClusterManager(context, googleMap)
        // Items closer than this distance on screen are merged into one cluster; a smaller value
        // gives more, smaller clusters.
        clusterAlgorithm.maxDistanceBetweenClusteredItems = 18
        clusterManager?.setAlgorithm(clusterAlgorithm)
        val renderer = IncidentClusterRenderer(context, map, clusterManager)
        clusterRenderer = renderer
        clusterManager?.setRenderer(renderer)
        clusterManager?.clusterMarkerCollection?.setInfoWindowAdapter(infoWindowAdapter)
        // All marker clicks go to the cluster manager's marker manager, which passes each click to
        // the marker collection that owns the marker, including the collection made on the next
        // line.
        map.setOnMarkerClickListener(clusterManager!!.markerManager)
        mapHelper.newMarkerCollection(clusterManager?.markerManager!!)
        clusterManager?.setOnClusterItemClickListener(MapEventHandler(this))
        // Clicks on a cluster info window do nothing.
        clusterManager?.setOnClusterInfoWindowClickListener { }
        map.setOnPolylineClickListener(MapEventHandler(this))
        clusterManager?.setOnClusterClickListener(MapEventHandler(this))

        // Draws the items the presenter already holds, which were skipped while clusterManager was
        // null.
        updateClusterItems(presenter.getDisplayItems())
        // Incident id passed in the arguments
        val incidentIdFromBundle = arguments?.getString("incident_id") ?: ""
        // The incident id from the arguments, or empty when absent, is given to the presenter only
        // once the map and sheets exist.
        presenter.incidentId = incidentIdFromBundle
    }

    fun updateClusterItems(items: List<Item>) {
        // Before the map is ready there is nothing to cluster on; onMapReady clusters the items.
        if (clusterManager == null) return
        // Rebuilds only when the set of hash codes differs. Sets ignore order and duplicates, so
        // codes {a, b} against existing {b, a, a} mean no rebuild, and an empty list when nothing
        // is shown also does nothing.
        val newHashCodes = items.map { it.hashCode }.toSet()
        if (newHashCodes != clusterItems.map { it?.item?.hashCode }.toSet()) {
            // Clears the old markers and re-renders once with no items before building the new
            // ones.
            clusterManager?.clearItems()
            clusterManager?.cluster()
            clusterItems.clear()
            // Polygons are not owned by the cluster manager, so they are removed from the map by
            // hand.
            incidentPolygons.forEach { it.remove() }
            incidentPolygons.clear()
            for (item in items) {
                clusterItems.add(
                    IncidentClusterItem(
                        item,
                        LatLng(
                            item.geometry.lat,
                            item.geometry.lng
                        )
                    )
                )
                // An item without collections gets only its main marker.
                val collections = item.geometry.collections ?: continue
                for (collection in collections) {
                    when (collection) {
                        is Polygon -> {
                            val polygonOptions = PolygonOptions()
                            // Only the first ring of the polygon is drawn. Each pair is stored
                            // longitude first, so index 1 becomes the latitude.
                            for (coordinate in collection.coordinates[0]) {
                                polygonOptions.add(
                                    LatLng(
                                        coordinate[1],
                                        coordinate[0]
                                    )
                                )
                            }
                            // One colour, chosen per item by d.b, with alpha 51 of 255, about 20%
                            // opaque, is used for both stroke and fill.
                            val colorRes = ColorUtils.setAlphaComponent(
                                ContextCompat.getColor(
                                    requireContext(),
                                    d.b(item)
                                ),
                                51
                            )
                            val googleMap = map
                            polygonOptions.clickable(true)
                            polygonOptions.strokeColor(colorRes)
                            polygonOptions.fillColor(colorRes)
                            val polygon = googleMap.addPolygon(polygonOptions)
                            incidentPolygons.add(polygon)
                            val polygonId = item.id
                            // Attaches the item id to the polygon
                            try {
                                // Ties the drawn polygon back to its item's id.
                                polygon.tag = polygonId
                            } catch (remoteException: RemoteException) {
                                throw RuntimeRemoteException(remoteException)
                            }
                        }

                        is Point -> {
                            // A Point gives a second marker for the same item, so one item can
                            // show at several places.
                            clusterItems.add(
                                IncidentClusterItem(
                                    item,
                                    LatLng(
                                        collection.coordinates[1],
                                        collection.coordinates[0]
                                    )
                                )
                            )
                        }

                        else -> DebugUtil.BELogD(
                            "LTMapFragment",
                            "Invalid collection type: " + collection.type
                        )
                    }
                }
            }
            // The rebuilt list is added in one call and clustered once.
            clusterManager?.addItems(clusterItems)
            clusterManager?.cluster()
        }
    }

    override fun onClusterClick(cluster: Cluster<IncidentClusterItem>?): Boolean {
        val position = cluster!!.position
        // Zooms to level 10 on the cluster's position; returning true marks the click as handled,
        // so the default marker behaviour does not run.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 10.0f))
        return true
    }

    override fun onClusterItemClick(myMarker: IncidentClusterItem?): Boolean {
        val position = myMarker!!.latLng
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 10.0f))
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 99 retries enabling the location layer; other results are ignored
        // here.
        if (requestCode == 99) {
            mapHelper.enableMyLocation(this, false)
        }
    }

    /**
     * Needs a non-null binding and an initialised map, so it is only called from onMapReady or
     * from onViewCreated once the map exists. All three sheets start hidden, except that the trips
     * sheet keeps its state while the presenter is showing a trip.
     */
    fun setupBottomSheets() {
        // setup IncidentDetailsBottomSheetController
        val bindingDetailsSheet = binding!!.bottomSheetOverlay
        incidentDetailsBottomSheetHelper = IncidentDetailSheetController(
            binding!!,
            map,
            presenter,
            listener,
            this@LTMapFragment
        )
        incidentDetailsBottomSheetHelper.also {
            val activity = requireActivity()
            val resources = activity.resources
            val screenHeight = activity.resources.displayMetrics.heightPixels.toFloat()
            // Peek heights are fractions of the screen height: on a 2000 px screen the incident
            // peek is 860 px and the camera peek 1400 px.
            it.incidentPeekHeight = (screenHeight * 0.43f).toInt()
            it.cameraPeekHeight = (screenHeight * 0.7f).toInt()
            val behavior = BottomSheetBehavior.from(bindingDetailsSheet.root)
            it.bottomSheetBehavior = behavior
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            // The peek height is applied after the behaviour is attached to the controller, since
            // the controller's own behaviour reference is used.
            it.bottomSheetBehavior.peekHeight = it.incidentPeekHeight

            it.bottomSheetBehavior.addBottomSheetCallback(IncidentDetailSheetCallback(it, resources))

            bindingDetailsSheet.incidentDetailView.setOnCloseListener { _ -> it.close() }

            // Called after the behaviour, callback and close listener are set, so it works on a
            // fully wired controller.
            it.initialize()
        }

        // setup MajorIncidentsSheetController
        val bindingMajorIncidentsSheet = binding!!.bottomSheetOverlayMajorIncidents
        // The fragment is passed twice, once for each of two listener roles the controller takes.
        majorIncidentsBottomSheetHelper = MajorIncidentsSheetController(
            binding!!,
            map,
            presenter,
            listener,
            this@LTMapFragment,
            this@LTMapFragment
        )

        majorIncidentsBottomSheetHelper.also {
            val activity = requireActivity()
            val resources = activity.resources
            val screenHeight = activity.resources.displayMetrics.heightPixels
            it.peekHeight = (screenHeight * 0.43f).toInt()
            val behavior = BottomSheetBehavior.from(bindingMajorIncidentsSheet.root)
            it.bottomSheetBehavior = behavior
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            it.bottomSheetBehavior.peekHeight = it.peekHeight

            it.bottomSheetBehavior.addBottomSheetCallback(MajorIncidentsSheetCallback(it, resources))

            bindingMajorIncidentsSheet.majorIncidentsView.setOnCloseListener { _ -> it.close() }
            // Rows picked in the major incidents view come back to this fragment.
            bindingMajorIncidentsSheet.majorIncidentsView.listener = this@LTMapFragment

            it.initialize()
        }

        // setup TripsDetailsBottomSheetController
        val bindingTripsSheet = binding!!.bottomSheetOverlayTrips
        // The listeners are bundled: the host activity, then the fragment in three roles.
        tripsBottomSheetHelper = MapSheetController(
            binding!!,
            map,
            presenter,
            MapListeners(listener, this@LTMapFragment, this@LTMapFragment, this@LTMapFragment),
            this@LTMapFragment
        )
        tripsBottomSheetHelper.also {
            val activity = requireActivity()
            val resources = activity.resources
            val screenHeight = activity.resources.displayMetrics.heightPixels
            it.peekHeight = (screenHeight * 0.43f).toInt()
            val behavior = BottomSheetBehavior.from(bindingTripsSheet.root)
            it.bottomSheetBehavior = behavior
            // While the presenter is showing a trip, the trips sheet keeps its current state
            // instead of being hidden.
            if (!presenter.showingTrip) {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            it.bottomSheetBehavior.peekHeight = it.peekHeight

            it.bottomSheetBehavior.addBottomSheetCallback(MapBottomSheetCallback(it, resources))

            bindingTripsSheet.tripsDetailView.setOnCloseListener { _ -> it.close() }
            it.initialize()
        }

        // The filter button is shown only once the sheets exist; hideFabs fades the buttons only
        // while it is visible.
        binding!!.filterButton.visibility = View.VISIBLE
    }

    /**
     * Takes a string resource id; the single OK button closes the dialog.
     */
    fun showErrorDialog(message: Int) {
        val dialog = AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(R.string.ok, DialogCloseClickListener(0))
            .create()

        dialog.show()
    }

    fun updateFilterIcon() {
        val filterOptions = e.f.getFilterOptions()
        // Shows the changed-filter icon whenever the filter options are marked as changed.
        binding!!.filterButton.setImageResource(if (filterOptions.isChanged) R.drawable.ic_home_filter_changed else R.drawable.ic_home_filter)
    }

    fun updateLastUpdated() {
        // Passes null resources when the fragment is no longer attached to an activity.
        binding!!.lastUpdateTextView.text = presenter.getLastUpdatedText(activity?.resources)
    }

    fun setupClickListeners() {
        val binding = binding!!
        // Two listener classes are used, each told which control it serves by the trailing index.
        binding.locationButton.setOnClickListener(MapButtonClickListener(this@LTMapFragment, 0))
        binding.filterButton.setOnClickListener(MapToolbarClickListener(binding, this@LTMapFragment, 0))
        binding.driverAlertsButton.setOnClickListener(MapToolbarClickListener(binding, this@LTMapFragment, 1))
        binding.incidentListButton.setOnClickListener(MapToolbarClickListener(binding, this@LTMapFragment, 2))
        binding.tripsButton.setOnClickListener(MapToolbarClickListener(binding, this@LTMapFragment, 3))
        binding.searchEditText.setOnClickListener(MapButtonClickListener(this@LTMapFragment, 1))
        binding.majorIncidentsButton.setOnClickListener(MapToolbarClickListener(binding, this@LTMapFragment, 4))
        binding.emergencyBannerButton.setOnClickListener(MapToolbarClickListener(binding, this@LTMapFragment, 5))
    }

    /** Shows or hides the activity's loader while the traffic data loads. */
    fun showActivityMessage(loaderVisibility: Int) {
        val context = context

        (context as? BaseActivity)?.setBindingVisibilities(loaderVisibility)
    }

    fun showIncidentDetail(
        incidentItem: Item,
        screenName: String,
        arg: MarkerStyle?
    ) {
        // Looks for the first marker built for this exact item, which is the one at the item's
        // main geometry point; with no match nothing happens at all.
        val clusterItem = clusterItems.firstOrNull { it?.item == incidentItem }
        clusterItem?.also {
            // Flags the renderer that the camera is zooming to an incident before the instant jump
            // to zoom 15.
            clusterRenderer?.zoomingToIncident = true
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(clusterItem.latLng, 15.0f))
            val runnable = Runnable {
                showIncidentDetail(clusterItem.item, arg)
            }
            tripsBottomSheetHelper.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // The detail sheet opens 500 ms later so the camera move to zoom 15 and the trips
            // sheet collapse can run first.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 500L)
        }
    }

    /**
     * Position 0 shows the current trip's routes and position 1 the current area; any other
     * position only hides the keyboard. In both cases the presenter's items are refreshed before
     * the trips sheet opens on the matching tab.
     */
    fun showDetailsTab(pagerPosition: Int, isResubscribe: Boolean) {
        ViewUtils.hideKeyboard(binding!!.majorIncidentsButton)
        when (pagerPosition) {
            0 -> {
                if (isResubscribe) {
                    hideFabs()
                }
                presenter.showingTrip = true
                presenter.mapHelper?.showRoutes(RouteCache.routes)
                presenter.updateItems(presenter.items, true)
                tripsBottomSheetHelper.showTripsDetail(0, "view_trip_details")
            }

            1 -> {
                if (isResubscribe) {
                    hideFabs()
                }
                presenter.showingArea = true
                presenter.mapHelper?.showArea(AreaHolder.area)
                presenter.updateItems(presenter.items, true)
                tripsBottomSheetHelper.showTripsDetail(1, "view_area_details")
            }
        }
    }

    /** Another route of the shown trip was picked: the routes are drawn again, that one selected. */
    override fun onRouteSelected(index: Int) {
        // The index is not used here; the routes are all drawn again from RouteCache.
        presenter.mapHelper?.showRoutes(RouteCache.routes)
    }

    fun hideFabs() {
        val helper = animationHelper
        // Reads the binding given to the fader in onViewCreated.
        val mapBinding = helper.p as FragmentMapBinding
        // Fades only when o is unset and the filter button is visible; o is set before the fade
        // starts, so later calls skip the fade while it stays set.
        if (!helper.o && mapBinding.filterButton.visibility == View.VISIBLE) {
            helper.o = true
            // One 500 ms fade-out instance is shared by five views, so its listener hears a single
            // animation; the location and driver alert buttons are not faded.
            val animation: Animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 500L
            animation.setAnimationListener(FabFadeOutListener(helper, mapBinding))
            mapBinding.filterButton.startAnimation(animation)
            mapBinding.searchEditText.startAnimation(animation)
            mapBinding.tripsButton.startAnimation(animation)
            mapBinding.incidentListButton.startAnimation(animation)
            mapBinding.majorIncidentsButton.startAnimation(animation)
        }
    }

    /**
     * Hides the trips and major incidents sheets and marks them not shown before the detail sheet
     * opens, so only one sheet is up at a time.
     */
    fun showIncidentDetail(incident: Item, callback: MarkerStyle?) {
        tripsBottomSheetHelper.isShown = false
        tripsBottomSheetHelper.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        majorIncidentsBottomSheetHelper.isShown = false
        majorIncidentsBottomSheetHelper.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        incidentDetailsBottomSheetHelper.showIncidentDetails(incident, callback)
    }

    override fun onPlaceSelected(place: PlaceResult?, zoom: Float) {
        // Closes the search overlay first.
        overlayManager().hideLastOverlay()
        val locationTracker = e.e_2
        // The stored search text becomes empty when no place is given, which onResume then
        // restores.
        val displayText = place?.displayText ?: ""
        locationTracker.selectedPlace = place
        locationTracker.searchText = displayText
        if (place != null) {
            val overlays = mapHelper
            val latLng = place.latLng
            // The camera moves only when both the place and its position are present; a null place
            // still goes to the presenter below.
            if (latLng != null) {
                overlays.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
            }
        }
        presenter.selectPlace(place)
        // The incident list is refreshed with both the full items and the filtered display items
        // after the presenter has the new place.
        subViewHelper.updateIncidentList(presenter.items, presenter.getDisplayItems())
    }

    override fun showMapOptions(type: String) {
        e.h.E("manage_filters", type)
        e.h.H("map_options_modal")
        // The options view is given all of the presenter's items, the area list, and the fragment
        // as its listener, so changes return through onMapOptionsChanged.
        val overlayView = MapOptionsView(requireActivity())
        val displayedItems = presenter.items
        val areas = presenter.getLgaItems()
        overlayView.setup(displayedItems, this, areas)

        overlayManager().addViewAsOverlay(
            overlayView,
            OverlayStateListener()
        )
    }

    /** The map options changed: the filter icon, the map type and the markers follow them. */
    override fun onMapOptionsChanged() {
        updateFilterIcon()
        map.setMapType(if (e.f.mapOptions.isGoogleHybridMapSelected) 4 else 1)
        presenter.updateItems(presenter.items, false)
    }

    override fun showSearchPlaces(page: String) {
        e.h.E("view_search", page)
        e.h.H("search_location_modal")
        // The search view's listener is the fragment, so a chosen place comes back through
        // onPlaceSelected.
        val overlayView = SearchPlacesView(requireContext())
        overlayView.listener = this@LTMapFragment
        overlayManager().addViewAsOverlay(
            overlayView,
            SearchPlacesOverlay(overlayView, "search_location_modal")
        )
    }

    fun setSearchText(text: String?) {
        binding!!.searchEditText.run {
            setText(text)
            // The clear button is shown only for non-empty text, matching onResume.
            showHideClearButton(!text.isNullOrEmpty())
        }
    }

    fun updateEmergencyBanner(incidents: List<Emergency>?, show: Boolean) {
        // Visibility depends only on show; a null incident list leaves the stored items as they
        // were.
        binding!!.emergencyBannerButton.visibility = if (show) View.VISIBLE else View.GONE

        incidents?.also {
            items = it
        }
    }
}
