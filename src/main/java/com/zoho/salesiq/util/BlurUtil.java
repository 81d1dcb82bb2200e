/*
 * Returns a blurred copy of a bitmap using RenderScript's intrinsic blur and leaves the input
 * bitmap unchanged. A null bitmap returns null before any RenderScript context is made. Each call
 * creates its own context and destroys it at the end.
 */
package com.zoho.salesiq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {


    public static Bitmap renderScriptBlur(Context context, Bitmap bitmap, float radius) {

        if (bitmap == null) {
            return null;
        }

        RenderScript rs = RenderScript.create(context);

        // ScriptIntrinsicBlur accepts radii in (0, 25]
        if (radius < 1) {
            radius = 1;
        } else if (radius > 25) {
            radius = 25;
        }

        // A mutable ARGB_8888 copy matches the 4-byte U8_4 element the blur script uses, and it is
        // also where the result is written back.
        final Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Allocation input = Allocation.createFromBitmap(rs, bitmapCopy, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        final Allocation output = Allocation.createTyped(rs, input.getType());

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);

        // Overwrites the copy's pixels with the blurred output. The copy is the bitmap returned.
        output.copyTo(bitmapCopy);

        if (rs != null) {
            rs.destroy();
        }
        if (input != null) {
            input.destroy();
        }
        if (output != null) {
            output.destroy();
        }

        return bitmapCopy;
    }
}
