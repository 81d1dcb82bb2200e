package com.zoho.maps.zmaps_sdk.modal;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One point of a marker cluster: its id, position and optional title and description.
 */
public class ZClusterModal implements ClusterItem {
    private final String markerId;
    private final LatLng position;
    private String title;
    private String snippet;

    public ZClusterModal(String markerId, double lat, double lng) {
        this.markerId = markerId;
        this.position = new LatLng(lat, lng);
    }

    public ZClusterModal(String markerId, double lat, double lng, String title, String snippet) {
        this(markerId, lat, lng);
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
