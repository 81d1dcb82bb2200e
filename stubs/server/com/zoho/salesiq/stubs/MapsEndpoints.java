package com.zoho.salesiq.stubs;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the maps service's geocoding endpoint (tests only; the maps client reaches it through the setting
 * {@code maps.port}): the places it knows ({lat, lon, label}, added by a test); {@code GET /GEOCODING} with
 * {@code address} ({"text": ...}) and {@code size} answers {@code {"result":[...]}}, the places whose label holds the
 * text (case ignored), at most size of them; {@code POST /ADD_VERSION_STAT} (the version stat) is accepted.
 */
public class MapsEndpoints implements Endpoints {

    /** The places the service knows, as it answers them. */
    public final List<JSONObject> places = new CopyOnWriteArrayList<>();

    public MapsEndpoints addPlace(double lat, double lon, String label) throws Exception {
        places.add(new JSONObject().put("lat", lat).put("lon", lon).put("label", label));
        return this;
    }

    @Override
    public MockResponse serve(RecordedRequest request) throws Exception {
        String path = request.getRequestUrl().encodedPath();
        if ("/ADD_VERSION_STAT".equals(path) && "POST".equals(request.getMethod())) {
            return new MockResponse().setHeader("Content-Type", "application/json").setBody("{}");
        }
        if (!"/GEOCODING".equals(path) || !"GET".equals(request.getMethod())) {
            return null;
        }
        String text = new JSONObject(request.getRequestUrl().queryParameter("address")).getString("text").toLowerCase(Locale.ROOT);
        int size = Integer.parseInt(request.getRequestUrl().queryParameter("size"));
        JSONArray result = new JSONArray();
        for (JSONObject place : places) {
            if (result.length() < size && place.getString("label").toLowerCase(Locale.ROOT).contains(text)) {
                result.put(place);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new JSONObject().put("result", result).toString());
    }
}
