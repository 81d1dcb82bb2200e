package com.zoho.maps.zmaps_bean.routing;

/**
 * The options of the route the user clicked.
 */
public class RouteOptions {
}
