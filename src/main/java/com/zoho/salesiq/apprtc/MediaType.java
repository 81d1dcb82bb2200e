/*
 * Lists the media kinds a call can be set up with.
 */
package com.zoho.salesiq.apprtc;

public enum MediaType {
    AUDIO,
    VIDEO,
    SCREEN_SHARING
}
