package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * The blur of a bitmap (stood among the library code of AppHelpers; its callers call it on the bitmap).
 */
fun Bitmap?.blurBitmap(context: Context, radius: Float): Bitmap? {
    // A null bitmap returns null before any RenderScript context is created.
    if (this == null) {
        return null
    }
    val script = RenderScript.create(context)
    // The blur radius is limited to 1..25.
    val clampedRadius = if (!(radius < 1.0f)) {
        if (radius > 25.0f) 25.0f else radius
    } else {
        1.0f
    }
    // The blur runs on a mutable ARGB_8888 copy, which matches the U8_4 element, and the
    // caller's bitmap is left unchanged. The copy is what gets returned.
    val output = copy(Bitmap.Config.ARGB_8888, true)
    // USAGE_SHARED lets the allocation share memory with the
    // copy.
    val input = Allocation.createFromBitmap(script, output, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED)
    val result = Allocation.createTyped(script, input.type)
    val blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
    blur.setInput(input)
    blur.setRadius(clampedRadius)
    blur.forEach(result)
    // The result is copied into the bitmap before the allocations are destroyed, and they
    // must not be used after that.
    result.copyTo(output)
    script?.destroy()
    input.destroy()
    result.destroy()
    return output
}
