package com.zoho.media.picker

import java.io.Serializable

/**
 * OnPickerResult interface used to get callback from the media picker
 */
fun interface OnPickerResult : Serializable {

    /**
     * Called with the resulting files
     */
    fun onResult(files: List<MediaPickerResult>)
}
