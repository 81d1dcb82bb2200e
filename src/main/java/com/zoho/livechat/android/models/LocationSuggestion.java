package com.zoho.livechat.android.models;

/**
 * A place offered while the visitor types a location (SalesIQCache keeps them by search text).
 * The type declares no members.
 */
public class LocationSuggestion {
}
