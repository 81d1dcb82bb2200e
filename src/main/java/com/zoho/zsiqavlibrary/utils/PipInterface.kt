/*
 * Callback that asks for an activity's floating window to be shown.
 */
package com.zoho.zsiqavlibrary.utils

import android.app.Activity

interface PipInterface {
    fun showPip(activity: Activity)
}
