/*
 * Drives ZMapsSearchView against a local maps stub whose places come from MapsEndpoints. setUp
 * starts the server and publishes its port as the maps.port property. Each test builds the view in
 * a themed activity with a MapConfig, a MapSearchProvider sharing that config and a callback that
 * records the picked place, types text, then idles the main looper until the view has an adapter
 * and inspects its rows. The last test hands a Places response straight to DispatchAdapter instead
 * of going through the server.
 */
package com.zoho.maps.zmaps_bean.searchbox

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.zoho.salesiq.stubs.AppServer
import com.zoho.salesiq.stubs.MapsEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * place-picked callback), against the maps service's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ZMapsSearchViewTest {

    /**
     * Latitude, longitude and address given to searchOptions; stays null until a row is picked.
     */
    private var picked: Triple<Double, Double, String?>? = null
    private val maps = MapsEndpoints()
    private val server = AppServer().add(maps)

    @Before
    fun setUp() {
        server.start()
        // Read after start, once the server is listening on its port.
        System.setProperty("maps.port", server.server.port.toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("maps.port")
        server.shutdown()
    }

    /** Until the search's answer has made the rows (60 s at most). */
    private fun answered(view: ZMapsSearchView) {
        // The adapter stays null until the answer is posted to the main thread; idling the looper
        // each 20 ms lets that post run.
        val end = System.currentTimeMillis() + 60000
        while (view.adapter == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun searchBox(): ZMapsSearchView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain Activity carries no AppCompat theme, so one is wrapped around it for the view.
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
    fun typedPlaceThatNoPlaceMatchesShowsTheNoResultsRow() {
        maps.addPlace(48.85, 2.35, "Paris")
        val view = searchBox()

        // Berlin matches neither stored place, so the adapter holds the single no-results row
        // rather than nothing.
        view.setText("Berlin")
        answered(view)

        assertEquals(1, view.adapter.count)
        assertEquals("No results found", view.adapter.getItem(0))
    }

    @Test
    fun typedPlaceComesFromTheGeocodingServiceAndAPickedRowHandsOverIt() {
        maps.addPlace(52.52, 13.40, "Berlin").addPlace(48.85, 2.35, "Paris")
        val view = searchBox()

        view.setText("Berlin")
        answered(view)
        // Builds the first row's view under the view's parent and clicks it, which fires
        // searchOptions with that place's coordinates and name.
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
        // One response handed to DispatchAdapter gives a count of 1 under AUTOCOMPLETE.
        assertEquals(1, view.searchProvider.apiUsage["AUTOCOMPLETE"])
    }
}
