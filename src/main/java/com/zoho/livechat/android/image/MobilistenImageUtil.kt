package com.zoho.livechat.android.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.signature.ObjectKey
import com.zoho.livechat.android.config.DeviceConfig

/**
 * Loads the chat's pictures (avatars, cards) into their views with Glide. Written from its
 * callers: the url, an optional corner radius (dp), whether to crop to the view, whether the
 * picture is round, the listener that takes the result, the picture shown meanwhile and the key
 * the cached picture is kept under.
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
    ) {
        var request = Glide.with(imageView.context).load(url)
        if (placeholder != null) request = request.placeholder(placeholder).error(placeholder)
        if (signatureKey != null) request = request.signature(ObjectKey(signatureKey))
        if (centerCrop) request = request.centerCrop()
        if (isCircular) {
            request = request.transform(CircleCrop())
        } else if (cornerRadius != null && cornerRadius > 0f) {
            request = request.transform(RoundedCorners(DeviceConfig.dpToPx(cornerRadius)))
        }
        if (listener != null) request = request.listener(listener)
        request.into(imageView)
    }
}
