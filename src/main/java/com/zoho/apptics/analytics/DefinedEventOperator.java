package com.zoho.apptics.analytics;

/**
 * An event defined by the library (the entries of DefinedEvent): its name and its group.
 */
public interface DefinedEventOperator {

    String getEvent();

    String getGroup();
}
