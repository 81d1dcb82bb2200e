/*
 * Tints an EditText's text cursor by reaching into private TextView and editor fields through
 * reflection. It reads the cursor drawable resource id, loads that drawable and applies a color
 * filter, then stores it in the editor's cursor drawable array.
 */
package com.zoho.messaging.platform.forms.ktx

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import java.lang.reflect.Field

//Extension functions specific to EditText
fun EditText.setCursorColor(@ColorInt color: Int){
    // Any exception, such as a field missing on the running platform, is swallowed, and the cursor
    // is then left unchanged.
    runCatching {
        val cursorDrawableResField: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        cursorDrawableResField.isAccessible = true
        val cursorDrawableRes: Int = cursorDrawableResField.getInt(this)

        val fEditor: Field = TextView::class.java.getDeclaredField("mEditor")
        fEditor.isAccessible = true
        val editor = fEditor.get(this)

        val drawable = ContextCompat.getDrawable(this.context, cursorDrawableRes)
        drawable!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        // The same tinted drawable fills both array slots.
        val drawables = arrayOf<Drawable>(drawable, drawable)

        val cursorDrawableField: Field = editor.javaClass.getDeclaredField("mCursorDrawable")
        cursorDrawableField.isAccessible = true
        cursorDrawableField.set(editor, drawables)
    }
}
