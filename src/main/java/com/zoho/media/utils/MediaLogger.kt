package com.zoho.media.utils

/**
 * Receives the library's log lines; set through [com.zoho.media.ZohoMedia.setLogger].
 */
interface MediaLogger {
    fun logD(tag: String, message: String)
    fun logE(tag: String, message: String)
}
