package com.zoho.livechat.android.models;

/**
 * A place offered while the visitor types a location (SalesIQCache keeps them by search text).
 * The location widget that fills it is not in this build, so only the type stands.
 */
public class LocationSuggestion {
}
