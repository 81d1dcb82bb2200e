// Stand-in (the maps SDK, a map engine, is not in the tree as a whole; its decompiled pieces under
// unnamed/ - MapController, GoogleMapController, ZMapsSearchView, ... - miss about 20 engine names;
// the client's own names, MapConfig, MapSearchProvider, ..., are written in unnamed/): plain, only the
// members the forms library's LocationFragment calls. No map is drawn; requests go to MapRequestClient.kt.
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback as GoogleMapReadyCallback
import com.zoho.maps.zmaps_sdk.ZMapView
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

object ZMapHelper {
    var sharedContext: Context? = null
}

enum class ImageSource { Drawable }

class MarkerStyle(val size: Int, val draggable: Boolean) {
    var target: ImageSource? = null
}

/** A circular area on the map. */
class MapRegion(val latitude: Double, val longitude: Double, val radius: Double)

/** Whether the point lies within the region's radius (metres, on a sphere). */
fun MapRegion.containsLatLng(latitude: Double, longitude: Double): Boolean {
    val results = FloatArray(1)
    android.location.Location.distanceBetween(this.latitude, this.longitude, latitude, longitude, results)
    return results[0] <= radius
}

class MapSettings {
    var mapProvider: Int = 1
}

class MapAnalytics {
    fun track(event: String) {
    }
}

/** The engine's map (MapLibre) side. */
class ZMapController(val mapView: ZMapView) {
    var initialized = false
    var mapOptions: Any? = null
    var mapReadyCallback: Any? = null
    val analytics = MapAnalytics()

    fun setUpMap(view: View?, context: Context?, options: Any?, onPlacePicked: (Double, Double) -> Unit, style: MarkerStyle) {
    }

    fun zoomToRegion(region: MapRegion) {
    }

    fun enable() {
    }
}

class MapFragmentHolder {
    var fragment: Fragment? = null
}

/** The engine's Google Maps side. */
class GoogleMapHelper(val activity: Activity, val options: MapConfig?) {
    var mapContainer: View? = null
    var googleMap: GoogleMap? = null
    var self: GoogleMap.OnCameraIdleListener? = null
    var mapLoaded = false
    val mapFragmentHolder = MapFragmentHolder()

    fun setUpMap(container: View?, activity: Activity, config: MapConfig, onPlacePicked: (Double, Double) -> Unit, style: MarkerStyle) {
    }

    fun fitRegion(region: MapRegion) {
    }

    fun enable() {
    }

    fun loadMapAsync(callback: GoogleMapReadyCallback) {
    }
}

class MapHelper(activity: Activity, config: MapConfig?) {
    /** Wraps the layout's "mapview" as the engine does (its getMapView() is that view). */
    val mapConfig = ZMapController(ZMapView(activity.applicationContext).apply {
        mapView = activity.findViewById(activity.resources.getIdentifier("mapview", "id", activity.packageName))
    })
    val googleMapHelper = GoogleMapHelper(activity, config)
    lateinit var currentLocationStub: ViewStub
    lateinit var currentLocationButton: ImageButton

    init {
        settings = MapSettings()
    }

    fun moveToLocation(latitude: Double, longitude: Double) {
    }

    companion object {
        lateinit var settings: MapSettings
    }
}

/** The engine's own callbacks (kinds as the engine numbers them); the stand-in's do nothing. */
class IndexedClickListener(val helper: MapHelper?, val kind: Int) : View.OnClickListener {
    private var position = -1
    private var adapter: SearchSuggestionAdapter? = null

    /** A row of the search box's suggestions (kind 4). */
    constructor(position: Int, kind: Int, adapter: SearchSuggestionAdapter) : this(null, kind) {
        this.position = position
        this.adapter = adapter
    }

    /** A suggestion row hands its result's place (lat, lon, label) to the search box's searchOptions. */
    override fun onClick(view: View) {
        val searchView = adapter?.searchView ?: return
        val result = searchView.results?.optJSONObject(position) ?: return
        if (!result.has("lat") || !result.has("lon")) return
        searchView.searchOptions?.invoke(result.getDouble("lat"), result.getDouble("lon"), result.optString("label"))
    }
}

class IndexedMapCallback(val kind: Int, val helper: MapHelper, val onReady: Runnable)

class IndexedMapReadyCallback(val kind: Int, val helper: MapHelper, val onReady: Runnable) : GoogleMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        onReady.run()
    }
}

class ZMapReadyListener(val controller: ZMapController) : OnMapReadyCallback {
    override fun onMapReady(map: MapLibreMap) {
        controller.initialized = true
    }
}
