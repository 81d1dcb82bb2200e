package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.graphics.Bitmap

/**
 * The image work the annotation view model hands out: the blurred copy of the screenshot that blur
 * strokes reveal.
 */
interface IZAImageAnnotationAction {
    fun blurRenderScript(context: Context, image: Bitmap?): Bitmap
}
