/*
 * Wraps a WebRTC SurfaceViewRenderer in a FrameLayout and adds it as a child with aspect-fit
 * scaling.
 */
package com.zoho.webrtc

import android.content.Context
import android.graphics.Canvas
import android.widget.FrameLayout

import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

class TalkRenderer(context: Context) : FrameLayout(context) {

    /**
     * This is declared lazy, but the init block reads it, so the renderer is still created during
     * construction.
     */
    val renderer: SurfaceViewRenderer by lazy { SurfaceViewRenderer(context) }
    var minIndex = 0

    var isEraserMode: Boolean = false
    var annotationThickness = 20.0f
    var annotationColor = "#ffff00"

    init {
        // Aspect-fit keeps the whole frame visible and letterboxes it rather than cropping.
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        addView(renderer)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
