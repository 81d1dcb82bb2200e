/*
 * After the toolbar's next layout pass, pads the last child of its action menu, but only when that
 * child is an ImageView; padding defaults to zero on every side.
 */
@file:JvmName("ToolbarUtilKt")

package com.zoho.salesiq.presentation.common.util

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

fun Toolbar.setMenuIconPadding(
    left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0
) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

            // Only the first ActionMenuView is handled; the break stops the search there.
            for (view in children) {
                if (view is ActionMenuView) {
                    view.children.lastOrNull()?.apply {
                        (this as? ImageView)?.setPadding(left, top, right, bottom)
                    }
                    break
                }
            }
            // Removing the listener after its first run applies the padding once rather than on
            // every later layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}
