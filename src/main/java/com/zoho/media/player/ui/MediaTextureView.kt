package com.zoho.media.player.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * Only a Context constructor exists, so lint's ViewConstructor check, which wants the (Context,
 * AttributeSet) form used for XML inflation, is suppressed.
 */
@SuppressLint("ViewConstructor")
class MediaTextureView @JvmOverloads constructor(context: Context) :
    TextureView(context) {

    /**
     * This nested enum is a different type from the top-level ScaleType with the same constants.
     * The scaleType property below uses this one.
     */
    enum class ScaleType {
        /**
         * Scale type for [MediaPlayerSurface] to fit within the container.
         *
         * This scale type ensures that the content is fully visible within the container bounds,
         * scaling the content proportionally to fit both width and height of the container.
         *
         * @see ScaleType.Fill
         * @see ScaleType.Auto
         */
        Fit,

        /**
         * Scale type for [MediaPlayerSurface] to fill the container.
         *
         * This scale type scales the content proportionally to fill the container bounds,
         * possibly cropping the content to maintain aspect ratio.
         *
         * @see ScaleType.Fit
         * @see ScaleType.Auto
         */
        Fill,

        /**
         * Scale type for [MediaPlayerSurface] to automatically determine the scaling behavior.
         *
         * This scale type uses [Fill] when the content and the container are both portrait or both
         * landscape, and [Fit] otherwise, so the content's aspect ratio is preserved.
         *
         * @see ScaleType.Fit
         * @see ScaleType.Fill
         */
        Auto
    }

    /**
     * Last content size passed to updateTextureSize. It is 0 until the first call.
     */
    private var textureWidth: Float = 0f
    private var textureHeight: Float = 0f

    var scaleType = ScaleType.Fit

    /**
     * Recomputes only when the size changes or layoutChanged is set. TextureView stretches content
     * to the view, so a scale of 1 means the full view dimension. Fit example: a 1080x1920 view
     * and 1920x1080 video give scales 1 and 607.5/1920 ≈ 0.316, which letterboxes the picture.
     * Fill with the same sizes gives (1920*1.778)/1080 ≈ 3.16 and 1, which crops the sides.
     */
    fun updateTextureSize(videoWidth: Float, videoHeight: Float, layoutChanged: Boolean = false) {
        if (layoutChanged || videoWidth != textureWidth || videoHeight != textureHeight) {
            textureWidth = videoWidth
            textureHeight = videoHeight

            // Uses the on-screen size, including any scaleX and scaleY applied to the view.
            val viewWidth = this.width.toFloat() * this.scaleX
            val viewHeight = this.height.toFloat() * this.scaleY

            // Height over width, so a value above 1 means portrait. A square counts as landscape
            // in the Auto check.
            val videoRatio = videoHeight / videoWidth
            val currentScaleType =
                if (scaleType == ScaleType.Auto) {
                    if ((videoRatio > 1) == (viewHeight / viewWidth > 1)) {
                        ScaleType.Fill
                    } else {
                        ScaleType.Fit
                    }
                } else {
                    scaleType
                }
            val matrix = Matrix()

            val ratioWidth = viewWidth / videoWidth
            val ratioHeight = viewHeight / videoHeight
            val (scaledWidth, scaledHeight) = when (currentScaleType) {
                ScaleType.Fit -> {
                    var viewRatioWidth = viewWidth
                    var viewRatioHeight = viewRatioWidth * videoRatio
                    if (viewHeight <= viewRatioHeight) {
                        viewRatioHeight = viewHeight
                        viewRatioWidth = viewRatioHeight / videoRatio
                    }
                    viewRatioWidth / viewWidth to viewRatioHeight / viewHeight
                }
                else -> {
                    if (ratioWidth > ratioHeight) {
                        1f to ((videoHeight * ratioWidth) / viewHeight)
                    } else {
                        ((videoWidth * ratioHeight) / viewWidth) to 1f
                    }
                }
            }
            // The pivot is the view centre, so scaled content stays centred and any crop or
            // letterbox is split evenly between the two sides.
            matrix.setScale(scaledWidth, scaledHeight, this.width / 2f, this.height / 2f)
            // Posting applies the transform after the current layout pass rather than during it.
            post { setTransform(matrix) }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Passes the stored size with layoutChanged true, so new view bounds get a fresh transform
        // even when the content size is unchanged.
        updateTextureSize(textureWidth, textureHeight, true)
    }

    init {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                // Seeds the content size with the surface's buffer size. A later call with
                // different dimensions recomputes the transform.
                updateTextureSize(width.toFloat(), height.toFloat())
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {
                updateTextureSize(textureWidth, textureHeight, true)
            }

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {
                // Intentionally left empty.
            }
        }
    }
}
