package com.zoho.maps.zmaps_bean.routing;

/**
 * One route drawn on a map, handed to route click listeners.
 */
public class Route {
}
