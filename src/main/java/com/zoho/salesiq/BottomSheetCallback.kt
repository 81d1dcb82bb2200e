/*
 * Serializable callback that receives an image file or two selected strings.
 */
package com.zoho.salesiq

import java.io.File
import java.io.Serializable

interface BottomSheetCallback : Serializable {
    fun gallery(imageFile: File)
    fun itemselect(selectedfield: String, textfield: String)
}
