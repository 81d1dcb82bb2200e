package com.zoho.salesiq.constants;

import java.util.Hashtable;

import unnamed.CountryCodeMap;

/**
 * App-wide lookup tables: country names by the lower-case two-letter code (the CountryCodeMap
 * table).
 */
public class SalesIQConstants {
    @SuppressWarnings("unchecked")
    public static final Hashtable<String, String> COUNTRIES = new CountryCodeMap();
}
