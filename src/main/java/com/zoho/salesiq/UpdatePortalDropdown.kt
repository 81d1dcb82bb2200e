/*
 * Shows the portal dropdown and makes the current portal view clickable when the count is one or
 * more; otherwise hides the dropdown.
 */
package com.zoho.salesiq

import android.view.View
import unnamed.MainActivityClickListener

public suspend fun UpdatePortalDropdown(activity: MainActivity, count: Int) {
    if(count<1){
        // A count of zero or less removes the click listener, so tapping does nothing.
        activity.currentPortalView.setOnClickListener(null)
        activity.dropdown.visibility = View.GONE
    }else{
        activity.dropdown.visibility = View.VISIBLE
        activity.currentPortalView.setOnClickListener(MainActivityClickListener(activity, 5))
    }
}
