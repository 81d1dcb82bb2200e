/*
 * Describes one image load. The URL and zuid are set by every constructor. An optional target
 * view, placeholder and error drawable are filled only by the secondary constructors, and each
 * stays null unless one of them sets it. None of these three can be read from outside the class.
 */
package com.zoho.accounts.zohoutil.coillib

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageData(val imageUrl:String,val zuid:String) {
    private var placeHolderImage:Drawable? = null
    private var errorImage:Drawable? = null
    private var imageView:ImageView? = null

    constructor(imageUrl:String,zuid:String,imageView : ImageView?,placeHolderImage:Drawable?,errorImage:Drawable?):this(imageUrl,zuid){
        this.imageView = imageView
        this.placeHolderImage = placeHolderImage
        this.errorImage = errorImage
    }


    /**
     * There is no target view here, so imageView stays null.
     */
    constructor(imageUrl: String, zuid: String, placeHolderImage: Drawable?, errorImage: Drawable?):this(imageUrl,zuid){
        this.placeHolderImage = placeHolderImage
        this.errorImage = errorImage
    }


    /**
     * Only the placeholder is set, so errorImage and imageView stay null.
     */
    constructor(imageUrl: String, zuid: String, placeHolderImage: Drawable?):this(imageUrl,zuid){
        this.placeHolderImage = placeHolderImage
    }
    /**
     * errorImage stays null with this overload.
     */
    constructor(imageUrl: String, zuid: String, imageView: ImageView?, placeHolderImage: Drawable?):this(imageUrl,zuid){
        this.imageView = imageView
        this.placeHolderImage = placeHolderImage
    }


}
