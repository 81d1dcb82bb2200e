/*
 * Stores the given file, which may be null, in the drawer header's dpImage state.
 */
package com.zoho.salesiq

import java.io.File

public suspend fun SetDpImage(activity: MainActivity, imageFile: File?) {
    activity.drawerHeaderDpState.dpImage.value = imageFile
}
