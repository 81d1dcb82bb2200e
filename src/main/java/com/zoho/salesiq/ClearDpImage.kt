/*
 * Clears the drawer header's dpImage state by setting its value to null.
 */
package com.zoho.salesiq

public suspend fun ClearDpImage(activity: MainActivity) {
    activity.drawerHeaderDpState.dpImage.value = null
}
