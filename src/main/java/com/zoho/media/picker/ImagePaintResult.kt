package com.zoho.media.picker

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Interface to get result after image is edited from image paint editor.
 */
interface ImagePaintResult : Serializable{
    /**
     * Method is triggered when image is edited done on image paint editor.
     */
    fun onResult(bitmap :Bitmap)
}
