/*
 * An empty placeholder class with no fields or methods.
 */
package com.zoho.salesiq;

public class HistoryCrmInfoFragment {
}
