/*
 * Makes a SearchView that starts collapsed to its icon and always spans its parent's full width.
 */
package com.zoho.messaging.platform.forms.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView

class CustomSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SearchView(context, attrs, defStyleAttr) {

    var showSearchProgress: Boolean = false

    init {
        this.setIconifiedByDefault(true)
        // Lifts SearchView's default width cap so the expanded field can fill the width.
        this.maxWidth = Int.MAX_VALUE
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params != null)
            // Overrides whatever width the caller set, on the passed params object itself; null
            // passes through.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        super.setLayoutParams(params)
    }
}
