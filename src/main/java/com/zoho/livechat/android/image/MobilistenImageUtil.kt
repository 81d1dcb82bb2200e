package com.zoho.livechat.android.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.signature.ObjectKey
import com.zoho.livechat.android.config.DeviceConfig
import java.io.File

/**
 * Loads the chat's pictures (avatars, cards, downloaded images) into their views with Glide.
 * It takes the url (or kept file), an optional corner radius (dp), whether to
 * crop to the view, whether the picture is round, the listener that takes the result, the picture
 * shown meanwhile and the key the cached picture is kept under.
 */
object MobilistenImageUtil {

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) = loadImage(imageView, url, null)

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, cornerRadius: Float?) =
        loadImage(imageView, url, cornerRadius, false, false, null, null, null)

    @JvmStatic
    fun loadImage(
        imageView: ImageView,
        url: String?,
        cornerRadius: Float?,
        centerCrop: Boolean,
        isCircular: Boolean,
        listener: RequestListener<Drawable>?,
        placeholder: Drawable?,
        signatureKey: String?
    ) = load(imageView, url, cornerRadius, centerCrop, isCircular, listener, placeholder, signatureKey)

    /**
     * A picture kept on the device (a downloaded attachment). The last argument, given by the one
     * caller (the image row, 10), is taken as the corners' radius (dp) where no other radius is
     * given (an inferred meaning).
     */
    @JvmStatic
    fun loadImage(
        imageView: ImageView,
        file: File?,
        cornerRadius: Float?,
        centerCrop: Boolean,
        isCircular: Boolean,
        listener: RequestListener<Drawable>?,
        placeholder: Drawable?,
        signatureKey: String?,
        defaultCornerRadius: Float
    ) = load(imageView, file, cornerRadius ?: defaultCornerRadius, centerCrop, isCircular, listener, placeholder, signatureKey)

    private fun load(
        imageView: ImageView,
        model: Any?,
        cornerRadius: Float?,
        centerCrop: Boolean,
        isCircular: Boolean,
        listener: RequestListener<Drawable>?,
        placeholder: Drawable?,
        signatureKey: String?
    ) {
        var request = Glide.with(imageView.context).load(model)
        if (placeholder != null) request = request.placeholder(placeholder).error(placeholder)
        if (signatureKey != null) request = request.signature(ObjectKey(signatureKey))
        if (centerCrop) request = request.centerCrop()
        if (isCircular) {
            request = if (centerCrop) request.transform(CenterCrop(), CircleCrop()) else request.transform(CircleCrop())
        } else if (cornerRadius != null && cornerRadius > 0f) {
            val corners = RoundedCorners(DeviceConfig.dpToPx(cornerRadius))
            request = if (centerCrop) request.transform(CenterCrop(), corners) else request.transform(corners)
        }
        if (listener != null) request = request.listener(listener)
        request.into(imageView)
    }
}
