package com.zoho.media.picker

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Interface to receive events with bitmap result from image paint editor.
 */
interface ImageEditorStream : Serializable{

    /**
     * Method triggers when image or canvas is updated on image paint editor.
     */
    fun onUpdate(bitmap : Bitmap)
}
