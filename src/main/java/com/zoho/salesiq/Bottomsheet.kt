/*
 * Declares two callbacks: one for an optional bitmap, one for a pair of strings.
 */
package com.zoho.salesiq

import android.graphics.Bitmap

interface Bottomsheet {
    fun gallery(photo : Bitmap?)
    fun itemselect(selectedfield : String, textfield : String)
}
