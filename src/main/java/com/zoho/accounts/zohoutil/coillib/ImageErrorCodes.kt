/*
 * Lists error codes for picking and loading photos, and gives each code a readable description.
 */
package com.zoho.accounts.zohoutil.coillib

enum class ImageErrorCodes (var description: String?) {
    PHOTO_FETCH_FAILED("Photo fetch failed"),
    PERMISSION_FAILED_FOR_CAMERA("Permission needed to access camera"),
    PERMISSION_FAILED_FOR_STORAGE("Permission needed to access gallery"),
    PHOTO_URL_FAILED("Required image url is null"),
    PHOTO_UNSELECTED("Photo not selected");
    /**
     * Each enum entry is a single shared object, so a trace set on a code stays until it is
     * overwritten.
     */
    var trace: Throwable = Exception("No Exception")

    fun getName(): String {
        return name
    }
}
