package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View

/**
 * The profile photo crop view of the accounts library. The app uses its dp to pixel conversion.
 */
class PhotoCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    companion object {
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
