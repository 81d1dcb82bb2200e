/*
 * Which side of a call this client takes; startMedia sends its lowercased name.
 */
package com.zoho.salesiq.media;

public enum MediaMode {
    VISITOR,
    AGENT
}
