/*
 * Blurs a bitmap at full size with RenderScript's intrinsic blur: the input goes into one
 * allocation and a new ARGB_8888 bitmap of equal dimensions into another, the blur writes from the
 * first to the second, and every RenderScript object is destroyed before the new bitmap is
 * returned.
 */
package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

@Suppress("DEPRECATION")
class IZAImageAnnotationActionImpl : IZAImageAnnotationAction {
    override fun blurRenderScript(context: Context, image: Bitmap?): Bitmap {
        // A null image throws here, so callers must pass a loaded bitmap.
        val height = image!!.height
        val width = image.width
        val scaledBitmap = Bitmap.createScaledBitmap(image, width, height, true)
        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val renderScript = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(
            renderScript, Element.U8_4(
                renderScript
            )
        )
        val tmpIn = Allocation.createFromBitmap(renderScript, scaledBitmap)
        val tmpOut = Allocation.createFromBitmap(renderScript, resultBitmap)
        theIntrinsic.apply {
            // 25 is the largest radius ScriptIntrinsicBlur accepts, giving the strongest blur one
            // pass can apply.
            setRadius(25f)
            setInput(tmpIn)
            forEach(tmpOut)
        }
        tmpOut.copyTo(resultBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        renderScript.destroy()
        return resultBitmap
    }
}
