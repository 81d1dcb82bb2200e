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
    /** 1 while the connection banner may show; the search toolbar sets 0 while it is open. */
    public static int showconnectionbanner = 1;
}
