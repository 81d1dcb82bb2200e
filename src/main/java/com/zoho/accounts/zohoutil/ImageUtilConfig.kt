/*
 * Holds shared image-loading settings for Coil requests. A single companion instance carries a
 * stored bitmap, three cache policies that all start enabled, and a map of named integer
 * coordinates. It also hands out circle-crop or rounded-corner transformations that are built anew
 * on each call.
 */
package com.zoho.accounts.zohoutil

import android.graphics.Bitmap
import coil.request.CachePolicy
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

class ImageUtilConfig {
    companion object {
        val instance: ImageUtilConfig = ImageUtilConfig()
    }

    /**
     * This can only be set through setImage, which takes a non-null bitmap, so once it is set it
     * never goes back to null.
     */
    private var image : Bitmap? = null
    var memoryCachePolicy : CachePolicy = CachePolicy.ENABLED
    var diskCachePolicy : CachePolicy = CachePolicy.ENABLED
    var networkCachePolicy : CachePolicy = CachePolicy.ENABLED

    var imageCoordinates = hashMapOf<String,Int>()

    fun getImage(): Bitmap? {
        return image
    }

    fun setImage(bitmap: Bitmap) {
        image = bitmap
    }

    /**
     * Each read builds a fresh CircleCropTransformation; no instance is kept between calls.
     */
    val circularImage : CircleCropTransformation
        get() = CircleCropTransformation()
    /**
     * Each call returns a new transformation that uses the same radius on all four corners.
     */
    fun getRoundCornerImage(radius:Float): RoundedCornersTransformation {
        return RoundedCornersTransformation(radius)
    }

}
