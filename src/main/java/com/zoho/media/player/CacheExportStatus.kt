/*
 * Closed set of cache export states: succeeded, failed, or still downloading.
 */
package com.zoho.media.player

sealed class CacheExportStatus{
    object Success : CacheExportStatus()
    object Failed : CacheExportStatus()
    object Downloading : CacheExportStatus()
}
