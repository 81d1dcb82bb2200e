/*
 * Parses the HTML string into styled text for the name view, using legacy mode on API 24 and
 * above.
 */
package com.zoho.salesiq

import android.os.Build
import android.text.Html

public suspend fun SetNameHtmlText(activity: MainActivity, result: String?){
    activity.nameTextView?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(result)
    }
}
