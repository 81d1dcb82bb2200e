/*
 * Stand-in for the screen-recording library's error (com.zoho.quartz, served by no registry): carries
 * the error code the feedback screen shows.
 */
package com.zoho.quartz.core.exception

class QuartzException(val errorCode: Int) : Exception("Screen recording error $errorCode") {
    companion object {
        const val RECORDER_UNAVAILABLE = 1
    }
}
