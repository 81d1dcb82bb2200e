package com.zoho.salesiq;

/**
 * Empty class used to trigger data binding class generation.
 */
public class DataBindingTriggerClass {
}
