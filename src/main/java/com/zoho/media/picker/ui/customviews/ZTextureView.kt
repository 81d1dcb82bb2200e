/*
 * Provides a TextureView that scales its content with a transform matrix so a frame of a given
 * size either fits inside the view or fills it. The view registers itself as its own
 * SurfaceTextureListener and relays every callback to a listener set from outside.
 * updateCameraFrameSize turns the view size and the stored frame size into scale factors. It runs
 * on every layout and on each scaleType change, and the resulting matrix is posted to the view.
 */
package com.zoho.media.picker.ui.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView

class ZTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : TextureView(context, attrs, defStyleAttr, defStyleRes), TextureView.SurfaceTextureListener {

    /**
     * Holds the outside listener, because the overridden setSurfaceTextureListener stores it here
     * instead of replacing this view as the registered listener.
     */
    private var textureListener: SurfaceTextureListener? = null

    private var viewWidth = 0f
    private var viewHeight = 0f
    private var rotatedFrameWidth = 0f
    private var rotatedFrameHeight = 0f

    enum class ScaleType {
        Fit, Fill, Auto
    }

    var scaleType = ScaleType.Auto
        set(value) {
            field = value
            updateCameraFrameSize()
        }

    init {
        // Uses super because the override below would only store the listener.
        super.setSurfaceTextureListener(this)
        rotatedFrameWidth = 0f
        rotatedFrameHeight = 0f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        updateCameraFrameSize()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        textureListener?.onSurfaceTextureAvailable(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // With no listener, returning true lets TextureView release the SurfaceTexture itself.
        return textureListener?.onSurfaceTextureDestroyed(surfaceTexture) ?: true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        textureListener?.onSurfaceTextureSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        textureListener?.onSurfaceTextureUpdated(surfaceTexture)
    }

    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        this.textureListener = listener
    }

    private fun applyTransform(matrix: Matrix) {
        setTransform(matrix)
    }

  

    /**
     * Defaults reuse the last frame size, so the layout and scaleType calls recompute using the
     * stored frame dimensions.
     */
    fun updateCameraFrameSize(videoWidth: Float = rotatedFrameWidth, videoHeight: Float = rotatedFrameHeight) {
        rotatedFrameWidth = videoWidth
        rotatedFrameHeight = videoHeight

        // These are the View scale properties, read before the local scaleX and scaleY below
        // shadow them.
        viewWidth = width * scaleX
        viewHeight = height * scaleY

        val previewRatio = viewWidth / viewHeight
        val frameRatio = rotatedFrameWidth / rotatedFrameHeight

        // Auto picks Fill when the frame and view share an orientation, otherwise Fit. For
        // example, a 1080x1920 view with a 720x1280 frame gives Fill, and with a 1280x720 frame
        // gives Fit.
        val currentScaleType = if (scaleType == ScaleType.Auto) {
            val sameOrientaion = (frameRatio > 1.0F) == (previewRatio > 1.0F)
            if (sameOrientaion) ScaleType.Fill else ScaleType.Fit

        } else {
            scaleType
        }

        val matrix = Matrix()

        val ratioToAchieve = viewWidth / rotatedFrameWidth
        val ratioToMatchFrame = viewHeight / rotatedFrameHeight

        val (scaleX, scaleY) = when (currentScaleType) {
            ScaleType.Fit -> {
                if (viewHeight > viewWidth) {
                    val scaleY = rotatedFrameWidth / viewWidth
                    1.0f to scaleY
                } else {
                    val scaleX = ratioToMatchFrame
                    scaleX to 1.0f
                }

                // Example: a 1000x500 view with a 1000x1000 frame gives ratios 1 and 0.5, so
                // scaleX = 0.5*1000/1000 = 0.5, and the frame shows as a 500x500 square.
                if (ratioToAchieve < ratioToMatchFrame) {
                    val scaleY = ratioToAchieve * rotatedFrameHeight / viewHeight
                    1.0f to scaleY
                } else {
                    val scaleX = ratioToMatchFrame * rotatedFrameWidth / viewWidth
                    scaleX to 1.0f
                }
            }

            // Auto never reaches here because it was resolved above; it is listed so the when is
            // exhaustive.
            ScaleType.Fill, ScaleType.Auto -> {
                // Example: a 1000x500 view with a 1000x1000 frame gives ratios 1 and 0.5, so
                // scaleY = 1*1000/500 = 2, and the frame is cropped top and bottom.
                if (ratioToAchieve > ratioToMatchFrame) {
                    val scaleY = ratioToAchieve * rotatedFrameHeight / viewHeight
                    1.0f to scaleY
                } else {
                    val scaleX = ratioToMatchFrame * rotatedFrameWidth / viewWidth
                    scaleX to 1.0f
                }
            }
        }

        // Scaling about the view centre makes any cropping or empty margin equal on both sides.
        matrix.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2)

        // Posting applies the transform after the current call returns, for example after onLayout
        // finishes.
        post { applyTransform(matrix) }
    }
}
