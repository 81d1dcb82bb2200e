/*
 * Receives upload progress from the request body as a whole-number percentage.
 */
package com.zoho.salesiq.data.messages.repository

interface UploadProgressCallBack {
    fun uploadProgress(total: Int)
}
