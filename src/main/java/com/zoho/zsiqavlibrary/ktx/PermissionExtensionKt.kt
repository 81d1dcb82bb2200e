package com.zoho.zsiqavlibrary.ktx

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

private const val TAG = "PermissionExtension"

/**
 * Checks the call permissions for the current context.
 *
 * @return List<String> - A list of permissions that are missing and need to be granted
 */
fun Context.checkCallPermission(): List<String> {
    // The list is read fresh here, so the result reflects the Bluetooth state at the moment of the
    // check.
    val permissionList = PermissionExtension.callPermissionList

        val missingPermissions = mutableListOf<String>()
    for (permission in permissionList) {
        val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission)
        }
    }
    // This is empty when everything is granted, and it keeps the order of callPermissionList.
    return missingPermissions
}
