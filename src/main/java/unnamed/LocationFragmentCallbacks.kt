package unnamed

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.fragments.LocationFragment

/**
 * The location picker's toolbar back (kind 0) and save button (kind 1). Save hands the chosen
 * place to the location input that opened the picker (under its result key, "location" by
 * default) when it lies in the boundary, else shows the boundary and its error.
 */
internal class LocationFragmentClickListener(private val fragment: LocationFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            fragment.parentFragmentManager.popBackStack()
            return
        }
        val location = fragment.location ?: return
        val region = fragment.mapPoint
        if (region == null || region.containsLatLng(location.latitude.toDouble(), location.longitude.toDouble())) {
            fragment.setFragmentResult(fragment.arguments?.getString("request_key") ?: "location", bundleOf("location" to location))
            fragment.parentFragmentManager.popBackStack()
        } else {
            fragment.validateLocation()
        }
    }
}

/**
 * The map is ready: the boundary becomes the region a place must lie in, and the map shows the
 * given place (validateLocation frames the region when the place lies outside it).
 */
internal class LocationMapReadyCallback(private val fragment: LocationFragment, private val helper: MapHelper) : Runnable {
    override fun run() {
        fragment.mapPoint = fragment.boundary?.let {
            MapRegion(it.latitude.toDouble(), it.longitude.toDouble(), it.radius.toDouble())
        }
        fragment.location?.let { helper.moveToLocation(it.latitude.toDouble(), it.longitude.toDouble()) }
    }
}

/** The place under the map's marker (kind 29) becomes the chosen location. */
internal class IndexedCallback(private val fragment: LocationFragment, private val kind: Int) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        fragment.location = Form.Input.Location(latitude.toString(), longitude.toString())
    }
}

/** A place picked from the search box's suggestions becomes the chosen location, and the map goes there. */
internal class LocationSearchListener(private val fragment: LocationFragment) : (Double, Double, String?) -> Unit {
    override fun invoke(latitude: Double, longitude: Double, address: String?) {
        fragment.location = Form.Input.Location(latitude.toString(), longitude.toString(), address)
        fragment.mapHelper?.moveToLocation(latitude, longitude)
    }
}
