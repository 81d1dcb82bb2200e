/*
 * Forwards Timber logs from verbose through error priority to the matching AppticsLogger method,
 * replacing a null tag with an empty one; other priorities, such as assert, are ignored.
 */
package com.zoho.apptics.logger

import android.util.Log

import timber.log.Timber

class AppticsLogTree : Timber.Tree(){
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.VERBOSE -> AppticsLogger.v(tag ?: "",message,t)
            Log.DEBUG -> AppticsLogger.d(tag ?: "",message,t)
            Log.INFO -> AppticsLogger.i(tag ?: "",message,t)
            Log.WARN -> AppticsLogger.w(tag ?: "",message,t)
            Log.ERROR -> AppticsLogger.e(tag ?: "",message,t)
        }
    }
}
