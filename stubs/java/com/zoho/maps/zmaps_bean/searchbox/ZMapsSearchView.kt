// Stand-in (the maps SDK's search box; the tree's decompiled ZMapsSearchView.java misses about 15
// SDK names and stays out - drop this file when it comes in): a plain text box holding what the
// forms library's LocationFragment gives it. It sends no search.
package com.zoho.maps.zmaps_bean.searchbox

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import unnamed.MapsApiClient
import unnamed.MapsConfig

class ZMapsSearchView(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {
    /** Gets the place picked from the suggestions: latitude, longitude, address. */
    @JvmField var h: ((Double, Double, String?) -> Unit)? = null
    @JvmField var g: MapsConfig? = null
    @JvmField var f: MapsApiClient? = null
}
