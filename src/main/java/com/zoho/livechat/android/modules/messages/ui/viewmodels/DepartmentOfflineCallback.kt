/*
 * Invokes the optional offline callback, and yields null when none is given.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal suspend fun departmentOfflineCallback(
    onDepartmentStatusTurnedOffline: (() -> Unit)?,
): Unit? {
    return onDepartmentStatusTurnedOffline?.invoke()
}
