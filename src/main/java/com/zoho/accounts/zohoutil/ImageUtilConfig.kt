package com.zoho.accounts.zohoutil

import android.graphics.Bitmap
import unnamed.hl1
import unnamed.n5d
import unnamed.tg2

/**
 * Holds image settings that every caller shares through the single instance below.
 */
class ImageUtilConfig {
    companion object {
        val instance: ImageUtilConfig = ImageUtilConfig()
    }

    private var image : Bitmap? = null
    var memoryCachePolicy : hl1 = hl1.ENABLED
    var diskCachePolicy : hl1 = hl1.ENABLED
    var networkCachePolicy : hl1 = hl1.ENABLED

    var imageCoordinates = hashMapOf<String,Int>()

    fun getImage(): Bitmap? {
        return image
    }

    fun setImage(bitmap: Bitmap) {
        image = bitmap
    }

    /**
     * Each read builds a fresh tg2; no instance is kept between calls.
     */
    val circularImage : tg2
        get() = tg2()
    fun getRoundCornerImage(radius:Float): n5d {
        return n5d(radius)
    }

}
