/*
 * Shows a full-screen map for picking a place in a form, with a toolbar that can carry a title, a
 * search box, a map and a save button. newInstance packs the input's location, boundary, title and
 * result key into the arguments. onCreateView sends a version-statistics request, inflates and
 * checks the layout, and moves the toolbar below the status bar. onViewCreated reads the arguments
 * back, builds a MapHelper, adds a current-location button over the map, sets up whichever map
 * provider MapHelper.settings selects, and wires the search box and buttons. validateLocation
 * moves the camera to the saved location when it lies inside mapPoint; otherwise it frames the
 * region and shows an error toast.
 */
package com.zoho.messaging.platform.forms.ui.fragments

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView
import com.zoho.maps.zmaps_sdk.ZMapView
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.databinding.FragmentLocationBinding
import com.zoho.salesiq.R

import kotlin.math.roundToInt

import org.maplibre.android.MapLibre
import org.maplibre.android.maps.MapView

import unnamed.HttpMethod
import unnamed.ImageSource
import unnamed.InsetsPolicy
import unnamed.IndexedCallback
import unnamed.IndexedClickListener
import unnamed.IndexedMapCallback
import unnamed.IndexedMapReadyCallback
import unnamed.LocationFragmentClickListener
import unnamed.LocationMapReadyCallback
import unnamed.LocationSearchListener
import unnamed.MapBackend
import unnamed.MapEnvironment
import unnamed.MapHelper
import unnamed.MapRegion
import unnamed.MapConfig
import unnamed.MapRequestClient
import unnamed.MapSearchProvider
import unnamed.MapServiceEndpoints
import unnamed.MarkerStyle
import unnamed.PayloadType2
import unnamed.ViewFinder
import unnamed.ViewHelper
import unnamed.ZMapHelper
import unnamed.ZMapReadyListener
import unnamed.containsLatLng

internal class LocationFragment : Fragment() {
    private lateinit var fragmentLocationBinding: FragmentLocationBinding
    /**
     * Created in onCreateView and later handed to MapHelper and the search providers, so
     * onViewCreated depends on it already being set.
     */
    var config: MapConfig? = null
    /**
     * The region a location must fall inside; validateLocation reads it with !!, so it has to be
     * set before a non-null location is validated.
     */
    var mapPoint: MapRegion? = null
    var mapHelper: MapHelper? = null
    /**
     * Read back from the arguments in onViewCreated; when it is null, validateLocation does
     * nothing.
     */
    var location: Form.Input.Location? = null
    var boundary: Form.Input.Boundary? = null


    companion object {
        /**
         * Location and boundary are stored with putSerializable, so those types must be
         * Serializable; a null value is stored and later read back as null.
         */
        fun newInstance(
            location: Form.Input.Location?,
            boundary: Form.Input.Boundary?,
            title: String? = null,
            requestKey: String = "location"
        ): LocationFragment {
            val fragment = LocationFragment()
            val args = Bundle()
            args.putSerializable("location", location)
            args.putSerializable("boundary", boundary)
            args.putString("title", title)
            // The result key the picked place is handed back under (the opening input's own key).
            args.putString("request_key", requestKey)
            fragment.arguments = args
            return fragment
        }
    }

    fun validateLocation() {
        location?.let { loc ->
            val point = mapPoint!!
            // Inside the region the camera just moves to the point and no message is shown.
            if (point.containsLatLng(loc.latitude.toDouble(), loc.longitude.toDouble()))
                mapHelper?.moveToLocation(loc.latitude.toDouble(), loc.longitude.toDouble())
            else {
                mapHelper?.let { helper ->
                    mapPoint?.let { region ->
                        if (MapHelper.settings.mapProvider == 1) helper.mapConfig.zoomToRegion(
                            region
                        ) else helper.googleMapHelper.fitRegion(region)
                    }
                }
                // Shown only when the location lies outside the region.
                Toast.makeText(
                    requireContext(),
                    getString(com.zoho.messaging.platform.forms.R.string.form_error_location_boundary),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the backend and the US server environment before anything else reads config.
        config = MapConfig().apply {
            apiBackendName = MapBackend.ZOHO.value
            serverConfig = MapEnvironment.US
        }
        val ctx = requireContext()
        config!!.apiKey = "YOUR_ZMAPS_API_KEY"
        // MapLibre must be initialized with a context before any of its map views are inflated
        // from the layout below.
        MapLibre.getInstance(ctx)
        PreferenceManager.getDefaultSharedPreferences(ctx)
        val params = hashMapOf("api_key" to config!!.apiKey, "platform" to "android", "sdk_version" to "1.0.38")
        val searchProvider = MapSearchProvider(ctx, config)
        val environment = config!!.serverConfig
        val path = MapServiceEndpoints.getEndpoint("ADD_VERSION_STAT")
        // Posted on every onCreateView, so each recreation of the view sends another
        // version-statistics request.
        MapRequestClient.sendRequest(HttpMethod.POST, "ADD_VERSION_STAT", environment.getMapsDomain(), path, params, searchProvider, PayloadType2.JSONOBJECT)
        val root = inflater.inflate(R.layout.fragment_location, container, false)
        // id tracks the view being checked so the exception names the first missing one; for
        // example, if the map view is absent, id is still R.id.mapview when the checks fall
        // through.
        var id = R.id.fab_location_save
        val missingId: String
        val btnSave = ViewFinder.findChildViewById(R.id.fab_location_save, root) as FloatingActionButton?
        if (btnSave != null) {
            id = R.id.mapview
            val mapView = ViewFinder.findChildViewById(R.id.mapview, root) as ZMapView?
            if (mapView != null) {
                id = R.id.textView_location_search
                val textSearch = ViewFinder.findChildViewById(R.id.textView_location_search, root) as ZMapsSearchView?
                if (textSearch != null) {
                    id = R.id.toolbar
                    val toolBar = ViewFinder.findChildViewById(R.id.toolbar, root) as Toolbar?
                    if (toolBar != null) {
                        // This cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        val rootView = root as ConstraintLayout
                        this.fragmentLocationBinding = FragmentLocationBinding.bind(rootView)
                        ViewHelper.applyInsets(rootView, InsetsPolicy(false, true))
                        val toolbar = this.fragmentLocationBinding.toolbar
                        val ctxRoot = rootView.context
                        // getIdentifier returns 0 when the platform has no such dimen, which
                        // leaves the toolbar's top padding at 0.
                        val resourceId = ctxRoot.resources.getIdentifier("status_bar_height", "dimen", "android")
                        var statusBarHeight = 0

                            if (resourceId > 0) {
                                statusBarHeight = ctxRoot.resources.getDimensionPixelSize(resourceId)
                        }
                        // This replaces the layout's own top padding rather than adding to it; for
                        // example, a 24 dp status bar at density 3 gives a 72 px top padding.
                        toolbar.setPadding(
                            toolbar.paddingLeft,
                            statusBarHeight,
                            toolbar.paddingRight,
                            toolbar.paddingBottom
                        )
                        return rootView
                    }
                }
            }
        }

        // Reached only when one of the four required views is missing from the inflated layout.
        missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * This and the lifecycle overrides below forward to the map view only once mapHelper and its
     * map view exist, which is after onViewCreated has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mapHelper?.mapConfig?.mapView != null) mapHelper?.mapConfig?.mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (mapHelper?.mapConfig?.mapView != null) mapHelper?.mapConfig?.mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        if (mapHelper?.mapConfig?.mapView != null) mapHelper?.mapConfig?.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mapHelper?.mapConfig?.mapView != null) mapHelper?.mapConfig?.mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map view write its own state into the bundle the fragment saves.
        if (mapHelper?.mapConfig?.mapView != null) mapHelper?.mapConfig?.mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (mapHelper?.mapConfig?.mapView != null) mapHelper?.mapConfig?.mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        if (mapHelper?.mapConfig?.mapView != null) mapHelper?.mapConfig?.mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments; newInstance always sets them.
        val args: Bundle = requireArguments()
        location = args.getSerializable("location") as? Form.Input.Location

        // Writes the cast value back, so an entry that is not a Location becomes null in the
        // arguments.
        arguments?.apply {
            putSerializable("location", location)
        }

        boundary = args.getSerializable("boundary") as? Form.Input.Boundary

        // This cast throws if the fragment's context is not an Activity.
        val activity = context as Activity
        val helper = MapHelper(activity, config)
        val rootView = fragmentLocationBinding.root
        val container = requireActivity()

        val parent = fragmentLocationBinding.mapview
        val ctx = container
        val mapsBean = helper

        Log.e("ZMapsBean", "initCurrentLocationButton called")
        Log.e("ZMapsBean", "initCurrentLocationButton")
        val appCtx = ctx.applicationContext
        // The stub is built on the application context; its layout is inflated into its parent the
        // first time it becomes visible.
        mapsBean.currentLocationStub = ViewStub(appCtx)
        val density = ctx.getResources().getDisplayMetrics().density
        // One dp is rounded to whole pixels before scaling; for example, density 2.75 rounds to 3,
        // giving a 162 px square button with a 30 px end margin and a 150 px bottom margin.
        val margin = (1.0f * density).roundToInt()
        val layoutParams = FrameLayout.LayoutParams(54 * margin, 54 * margin)
        layoutParams.setMargins(0, 0, 10 * margin, 50 * margin)
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        mapsBean.currentLocationStub.layoutParams = layoutParams
        mapsBean.currentLocationStub.layoutResource = R.layout.current_location_img_btn_lay
        if (parent != null) {
            Log.e("ZMapsBean", "initCurrentLocationButton parent non null")
            // The stub must be added to the map view before it is made visible, because a ViewStub
            // can only inflate into a parent, where the button layout replaces it.
            parent.addView(mapsBean.currentLocationStub)
            mapsBean.currentLocationStub.visibility = View.VISIBLE
            // The button exists only after inflation; if the layout has no view with this id, no
            // tint or click handler is applied.
            val imageCurrentLocation =
                parent.findViewById<View>(R.id.currentLocationImgBtn) as ImageButton?
            if (imageCurrentLocation != null) {
                mapsBean.currentLocationButton = imageCurrentLocation
                mapsBean.currentLocationButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                mapsBean.currentLocationButton.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                imageCurrentLocation.setOnClickListener(IndexedClickListener(mapsBean, 26))
            }
        }
        val callback = IndexedCallback(this, 29)
        val options = MarkerStyle(6, false)
        options.target = ImageSource.Drawable
        val mapSettings = MapHelper.settings
        val mapConfig = mapsBean.mapConfig
        val googleHelper = mapsBean.googleMapHelper
        // Provider 1 sets up the map through mapConfig; every other value goes through the Google
        // helper, which also registers the camera-idle listener.
        if (mapSettings.mapProvider == 1) {
            mapConfig.setUpMap(mapConfig.mapView.getMapView(), ZMapHelper.sharedContext, mapConfig.mapOptions, callback, options)
        } else {
            googleHelper.setUpMap(
                googleHelper.mapContainer, googleHelper.activity,
                googleHelper.options as MapConfig, callback, options
            )
            val googleMap = googleHelper.googleMap
            val cameraIdleListener = googleHelper.self
            // Registers the helper (or clears the registration) as the map's camera-idle listener
            googleMap?.setOnCameraIdleListener(cameraIdleListener)
        }
        if (mapSettings.mapProvider == 1) mapConfig.enable() else googleHelper.enable()
        val mapView: MapView = mapConfig.mapView
        val zMapView = mapConfig.mapView
        // onCreate is forwarded to mapConfig's map view whichever provider is selected.
        mapView.onCreate(savedInstanceState)
        // Loading starts only when the selected provider's map is not ready yet.
        if (if (mapSettings.mapProvider == 1) !mapConfig.initialized else !googleHelper.mapLoaded) {
            val readyCallback = LocationMapReadyCallback(this, mapsBean)
            try {
                if (mapSettings.mapProvider == 1) {
                    // If the other provider's map has already loaded, it is hidden so only one map
                    // is visible; the same is done at the Google branch below.
                    if (googleHelper.mapLoaded) {
                        (googleHelper.mapFragmentHolder.fragment as SupportMapFragment).view!!.visibility = View.GONE
                    }
                    mapConfig.mapReadyCallback = IndexedMapCallback(12, mapsBean, readyCallback)
                    try {
                        // getMapAsync is requested only when a ready callback and an inner map
                        // view exist; if it throws, the exception is swallowed and MAP_LOAD is
                        // still tracked.
                        if (mapConfig.mapReadyCallback != null && zMapView != null && zMapView.getMapView() != null) {
                            zMapView.getMapView().getMapAsync(ZMapReadyListener(mapConfig))
                        }
                    } catch (e: Exception) {
                        // Map loading failures are ignored
                    }
                    mapConfig.analytics.track("MAP_LOAD")
                } else {
                    if (mapConfig.initialized) {
                        zMapView.getMapView().visibility = View.GONE
                    }
                    googleHelper.loadMapAsync(IndexedMapReadyCallback(18, mapsBean, readyCallback))
                }
            } catch (e: Exception) {
                // Map setup failures are ignored
            }
        }
        // Assigned only here, so the lifecycle forwards and validateLocation see no helper until
        // the map setup above has run.
        mapHelper = mapsBean
        val searchView = fragmentLocationBinding.textViewLocationSearch
        val searchListener = LocationSearchListener(this)
        val conts = context
        val conf = config
        // Search results go to LocationSearchListener for this fragment, and the search box gets
        // its own MapSearchProvider built from the same config.
        searchView.searchOptions = searchListener
        searchView.mapConfig = conf
        searchView.searchProvider = MapSearchProvider(conts, conf)
        // A null title leaves the toolbar's title as the layout defines it.
        val title = args.getString("title")
        title?.let {
            fragmentLocationBinding.toolbar.title = it
        }
        // The two click listeners differ only by index: 0 for toolbar navigation and 1 for the
        // save button.
        fragmentLocationBinding.toolbar.setNavigationOnClickListener(LocationFragmentClickListener(this, 0))
        fragmentLocationBinding.fabLocationSave.setOnClickListener(LocationFragmentClickListener(this, 1))
    }
}
