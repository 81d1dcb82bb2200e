/*
 * Declares a single callback, onMessage, that is handed a message as a raw Hashtable of
 * parameters.
 */
package com.zoho.salesiq.util;

import java.util.Hashtable;

public interface SalesIQAudioSocketHandler {
    public void onMessage(Hashtable params) ;
}
