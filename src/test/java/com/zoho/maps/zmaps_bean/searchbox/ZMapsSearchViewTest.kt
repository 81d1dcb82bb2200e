package com.zoho.maps.zmaps_bean.searchbox

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DispatchAdapter
import unnamed.MapConfig
import unnamed.MapSearchProvider

/**
 * The maps search box as LocationFragment sets it up (config, its own search client and the
 * place-picked callback).
 */
@RunWith(RobolectricTestRunner::class)
class ZMapsSearchViewTest {

    private var picked: Triple<Double, Double, String?>? = null

    private fun searchBox(): ZMapsSearchView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val config = MapConfig()
        val view = ZMapsSearchView(context, null)
        view.mapConfig = config
        view.searchProvider = MapSearchProvider(context, config)
        view.searchOptions = { lat, lon, address -> picked = Triple(lat, lon, address) }
        activity.setContentView(view)
        view.requestFocus()
        return view
    }

    @Test
    fun typedPlaceWithNoSearchServerShowsTheNoResultsRow() {
        val view = searchBox()

        view.setText("Berlin")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, view.adapter.count)
        assertEquals("No results found", view.adapter.getItem(0))
    }

    @Test
    fun geocodingResultsBecomeRowsAndAPickedRowHandsOverItsPlace() {
        val view = searchBox()

        view.onSearchResult(JSONObject("""{"result":[{"lat":52.52,"lon":13.40,"label":"Berlin"},{"lat":48.85,"lon":2.35}]}"""))
        view.adapter.getView(0, null, view.parent as android.view.ViewGroup).performClick()

        assertEquals(1, view.adapter.count)
        assertEquals("Berlin", view.adapter.getItem(0))
        assertEquals(Triple(52.52, 13.40, "Berlin"), picked)
    }

    @Test
    fun placesPredictionsBecomeRowsAndCountAsAutocompleteUse() {
        val view = searchBox()
        val response = FindAutocompletePredictionsResponse.newInstance(
            listOf(AutocompletePrediction.builder("place-1").setFullText("Berlin, Germany").build())
        )

        // What the Google vendor's Places task hands its success listener.
        DispatchAdapter(20, view.searchProvider, view).onSuccess(response)

        assertEquals("Berlin, Germany", view.adapter.getItem(0))
        assertEquals(1, view.searchProvider.apiUsage["AUTOCOMPLETE"])
    }
}
