/*
 * Shows the portal name in the activity's text view with its first letter uppercased by
 * root-locale rules.
 */
package com.zoho.salesiq

import java.util.Locale

public suspend fun CapitalizePortalName(activity: MainActivity, portalName: String){
    activity.portalTextView.text = portalName.substring(0, 1).uppercase(Locale.ROOT) + portalName.substring(1)
}
