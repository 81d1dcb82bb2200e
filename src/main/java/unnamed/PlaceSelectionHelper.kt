package unnamed

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.PlaceSearchFragmentListener

/**
 * Calling selectPlace has no effect, and listener may be null.
 */
object PlaceSelectionHelper {
    /**
     * Default place selection handling; the selected place is not used.
     */
    @JvmStatic
    fun selectPlace(listener: PlaceSearchFragmentListener?, place: Place) {
    }
}
