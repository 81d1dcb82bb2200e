package com.zoho.zanalytics;

/**
 * An event of the legacy library's event table (ZAEvents): its id.
 */
public interface ZAEventProtocol {

    long getValue();
}
