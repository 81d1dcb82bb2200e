/*
 * An autocomplete text field that sends typed place text to a search and lists the returned labels
 * in its drop-down. onTextChanged skips short, repeated or unfocused input. It then registers this
 * view as searchProvider's result listener and either asks the Places client for predictions
 * (Google vendor) or sends a GET geocoding request with autocomplete on. Answers come back through
 * onSearchResult or onSearchError, which build a new adapter and show the drop-down.
 * searchProvider must be set before the user types, or onTextChanged throws NullPointerException.
 */
package com.zoho.maps.zmaps_bean.searchbox;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.zoho.maps.zmaps_sdk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import unnamed.DispatchAdapter;
import unnamed.DispatchingCallback2;
import unnamed.HttpMethod;
import unnamed.MapConfig;
import unnamed.MapRequestClient;
import unnamed.MapSearchProvider;
import unnamed.MapServiceEndpoints;
import unnamed.MapVendor;
import unnamed.PayloadType2;
import unnamed.SearchError;
import unnamed.SearchResultListener;
import unnamed.SearchSuggestionAdapter;
import unnamed.SearchTextListener;

public class ZMapsSearchView extends AppCompatAutoCompleteTextView implements SearchResultListener, TextWatcher {

    public final Context context;
    public final String lastQuery = "";
    public int suggestionsRowLayout = android.R.layout.simple_list_item_1;
    public int noResultsRowLayout = R.layout.zm_search_view_no_result_tv;
    public String noResultsText = "No results found";
    public MapSearchProvider searchProvider;
    public MapConfig mapConfig;
    /** Gets the place picked from the suggestions: latitude, longitude, address. */
    public Function3<Double, Double, String, Unit> searchOptions;
    /**
     * Keeps the full "result" array, including entries without a label. Its indexes match
     * drop-down rows only when every entry has a label.
     */
    public JSONArray results;

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setDropDownBackgroundResource(int id) {
        super.setDropDownBackgroundResource(id);
    }

    /**
     * Left empty, so the widget never closes its own drop-down.
     */
    @Override
    public final void dismissDropDown() {
    }

    /**
     * Left empty, so picking a suggestion leaves the typed text unchanged.
     */
    @Override
    public final void replaceText(CharSequence text) {
    }

    public ZMapsSearchView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setSearchTextChangeListener(SearchTextListener listener) {
    }

    @Override
    public void onSearchResult(JSONObject response) {
        Objects.toString(response);
        final ArrayList<String> suggestions = new ArrayList<>();

        try {
            // If "result" is missing, the JSONException is caught, suggestions stays empty, and
            // the no-results row is shown. For {"result":[{"label":"Oslo"},{"lat":1}]}, only
            // "Oslo" is listed.
            this.results = response.getJSONArray("result");
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = (JSONObject) results.get(i);
                if (result.has("label")) {
                    suggestions.add(result.getString("label"));
                }
            }
        } catch (JSONException jsonException) {
            jsonException.toString();
        }

        // A new adapter is built on every response, so row layouts and text changed through the
        // setters apply from the next result.
        if (suggestions.size() > 0) {
            setAdapter(new SearchSuggestionAdapter(context, suggestionsRowLayout, suggestions, ZMapsSearchView.this));
            showDropDown();
        } else {
            suggestions.add(this.noResultsText);
            setAdapter(new SearchSuggestionAdapter(context, noResultsRowLayout, suggestions, ZMapsSearchView.this));
            showDropDown();
        }
    }

    @Override
    public void onSearchError(SearchError error) {
        // Errors show the same single no-results row as an empty answer.
        final ArrayList<String> suggestions = new ArrayList<>();
        suggestions.add(this.noResultsText);
        setAdapter(new SearchSuggestionAdapter(context, noResultsRowLayout, suggestions, ZMapsSearchView.this));
        showDropDown();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing one character at a time into an empty field gives start 0 and then 1 with count
        // 1, so the first two characters are skipped. The third (start 2) sends a request. Pasting
        // "abc" at once gives count 3 and also sends. Text changes while the field is unfocused
        // are ignored.
        if ((start < 2 && count < 3) || s.toString().equalsIgnoreCase(lastQuery) || !hasFocus()) {
            Objects.toString(s);
            return;
        }
        s.toString();
        JSONObject addressRequest = new JSONObject();

        String remoteAddress = s.toString();
        try {
            if (remoteAddress != null) {
                addressRequest.put("text", remoteAddress);
            }
        } catch (JSONException jsonException) {
            jsonException.toString();
        }

        JSONArray array = new JSONArray();
        array.put("lat");
        array.put("lon");
        array.put("label");

        // Set before either request so the response reaches this view.
        searchProvider.resultListener = this;
        // The provider's config is used here, not this view's own mapConfig field.
        MapConfig mapConfig = searchProvider.mapConfig;
        // Google vendor uses Places autocomplete; other vendors go through the maps geocoding API
        if (mapConfig.mapVendor.equals(MapVendor.GOOGLE.getValue())) {
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(remoteAddress).build();
            
            Task<FindAutocompletePredictionsResponse> pendingTask = searchProvider.placesClient.findAutocompletePredictions(request);
                DispatchAdapter dispatchAdapter = new DispatchAdapter(20, searchProvider, this);
                // Success is delivered on the main thread executor. A failure listener added
                // without an executor also runs on the main thread under the Tasks API.
                pendingTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, dispatchAdapter);
                pendingTask.addOnFailureListener(new DispatchingCallback2(this, 26));
            
        } else {
            // "text" was already put above, so this overwrites it with the same value.
            try {
                if (remoteAddress != null) {
                    addressRequest.put("text", remoteAddress);
                }
                addressRequest.toString();
            } catch (JSONException jsonException) {
                jsonException.toString();
            }
            HashMap<String, String> params = new HashMap<>();
            try {
                // The JSON is URL-encoded, so {"text":"abc"} is sent as
                // %7B%22text%22%3A%22abc%22%7D.
                params.put("address", URLEncoder.encode(addressRequest.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                unsupportedEncodingException.toString();
            }
            params.put("api_key", mapConfig.apiKey);
            params.put("autocomplete", "true");
            // Asks the server for five suggestions.
            params.put("size", String.valueOf(5));
            if (mapConfig.mapVendor != null) {
                params.put("map_vendor", mapConfig.mapVendor.toString());
            }
            // Vendor keys are added only when the config holds one for that vendor.
            if (mapConfig.getVendorApiKeys().get(MapVendor.GOOGLE) != null) {
                params.put("gmaps_api_key", mapConfig.getVendorApiKeys().get(MapVendor.GOOGLE));
            }
            if (mapConfig.getVendorApiKeys().get(MapVendor.BAIDU) != null) {
                params.put("baidu_api_key", mapConfig.getVendorApiKeys().get(MapVendor.BAIDU));
            }
            params.put("platform", "android");
            // searchProvider is passed as the callback and was given this view as its result
            // listener above.
            MapRequestClient.sendRequest(HttpMethod.GET, "AUTOCOMPLETE_GEOCODING", mapConfig.serverConfig.getMapsDomain(), MapServiceEndpoints.getEndpoint("GEOCODING"), params, searchProvider, PayloadType2.JSONOBJECT);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Objects.toString(charSequence);
    }

    @Override
    public void afterTextChanged(Editable charSequence) {
        Objects.toString(charSequence);
    }

    public void setSuggestionsRowView(int rowLayout) {
        this.suggestionsRowLayout = rowLayout;
    }

    public void setNoResultFoundRowView(int rowLayout) {
        this.noResultsRowLayout = rowLayout;
    }

    public void setNoResultFoundText(String text) {
        this.noResultsText = text;
    }
}
