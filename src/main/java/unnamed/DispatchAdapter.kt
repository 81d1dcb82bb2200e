/*
 * Turns a successful Places autocomplete response into JSON results for a map search view. Only
 * tag 20 is handled: first must be a MapSearchProvider and second a ZMapsSearchView, or the casts
 * throw.
 */
package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DispatchAdapter(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        when (tag) {
            20 -> {
                val provider = first as MapSearchProvider
                val searchView = second as ZMapsSearchView
                val response: FindAutocompletePredictionsResponse = result as FindAutocompletePredictionsResponse
                val resultJson = JSONObject()
                val jsonArray = JSONArray()
                try {
                    val predictions: List<AutocompletePrediction> = response.autocompletePredictions
                    for (prediction in predictions) {
                        val data = JSONObject()
                        // Each prediction becomes one object, so two predictions give a result
                        // array holding two label/place_id objects.
                        data.put("label", prediction.getFullText(null))
                        data.put("place_id", prediction.placeId)
                        jsonArray.put(data)
                    }
                    resultJson.put("result", jsonArray)
                    // Usage is counted only once the whole array is built, so an empty prediction
                    // list still counts one call.
                    provider.trackApiUsage("AUTOCOMPLETE")
                } catch (e: JSONException) {
                    e.toString()
                }
                // This runs even after a JSONException, so the view may get an object with no
                // result key.
                searchView.onSearchResult(resultJson)
            }
        }
    }
}
