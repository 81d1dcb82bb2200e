package com.zoho.maps.zmaps_bean.model;

/**
 * A marker placed on a map, handed to marker and info-window listeners.
 */
public class ZMarker {
}
