/*
 * Extension on AppticsDeviceTrackingState that sends the stored consent number for the current
 * device row through the authenticated request helper, along with the device's map id, apid and
 * device id.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.appVersionId
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.frameworkId
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId

/**
 * Sends a changed consent state of the registered device (device/updateconsent); the state stays
 * dirty until the server accepts it.
 */
internal suspend fun AppticsDeviceTrackingState.syncDeviceTrackingState() {
    // isDirty reads true when the key was never written, so the first call after install sends the
    // state.
    if (!isDirty) return
    val deviceRowId = AppticsCoreGraph.appticsDeviceManager.currentDeviceRowId
    // -1 is taken as no registered device row; the call returns with the state still dirty.
    if (deviceRowId == -1) return
    val context = AppticsCoreGraph.appContext
    val state = currentTrackingState
    val response = AppticsCoreGraph.appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId) { network, token, deviceInfo, _ ->
        network.callWith(
            request = AppticsHttpService.updateDeviceStatus(
                token, deviceInfo.appticsMapId, deviceInfo.appticsApid, deviceInfo.deviceId,
                state.toString(), context.zsoId, projectId, context.frameworkId, context.appVersionId
            )
        )
    }
    // A failed response leaves isDirty true, so a later call sends again.
    if (response.isSuccess) {
        isDirty = false
    }
}
