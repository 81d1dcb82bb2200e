/*
 * Picks the meetings client audio route from two flags and the Bluetooth router's state. When
 * meetings are supported and the support check passes, a joining call gets DefaultAudioRoute, and
 * otherwise the router's state is bound with audioStateValue. In every other case the held state
 * is applied unchanged. Any failed update throws ApiException2. Nothing changes when the router
 * instance or its state is null.
 */
package unnamed

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlin.Unit

class MeetingsClientCheckAction internal constructor(
    private val methodToCheckMeetingSupport: () -> Boolean,
    private val controller: MeetingController,
    private val audioStateValue: () -> Any?,
) : (Boolean, Boolean) -> Unit {

    override fun invoke(
        isJoining: Boolean,
        supportMeeting: Boolean,
    ) {
        if (
            supportMeeting &&
            methodToCheckMeetingSupport.invoke()
        ) {
            if (isJoining) {
                controller.updateAudioRoute(
                    DefaultAudioRoute()
                ).also { response ->
                    if (response.isSuccess().not()) {
                        // The failure's code and message are turned into ApiException2, which the
                        // caller must handle.
                        throw (response.errorOrNull() as RTCPMeetingsClientResult.Error).let { ApiException2(it.code, it.message) }
                    }
                }
            } else {
                val currentDeviceType =
                    BluetoothAudioRouter.instance?.stateHolder?.state?.value
                // When the held state matches the default route, the router's currentState is
                // bound, not the held state.
                if (currentDeviceType != null && currentDeviceType.matches(DefaultAudioRoute())) {
                    BluetoothAudioRouter.instance?.currentState?.let { state ->
                        controller.updateAudioRoute(
                            bindRoute(state, audioStateValue)
                        ).also { response ->
                                if (response.isSuccess().not()) {
                                    throw (response.errorOrNull() as RTCPMeetingsClientResult.Error).let { ApiException2(it.code, it.message) }
                                }
                            }
                    }
                } else if (BluetoothAudioRouter.instance?.stateHolder?.state?.value?.let {
                        it.matches(DefaultAudioRoute()).not()
                    } == true
                ) {
                    BluetoothAudioRouter.instance?.stateHolder?.state?.value?.let { state ->
                        controller.updateAudioRoute(
                            bindRoute(state, audioStateValue)
                        ).also { response ->
                            if (response.isSuccess().not()) {
                                throw (response.errorOrNull() as RTCPMeetingsClientResult.Error).let { ApiException2(it.code, it.message) }
                            }
                        }
                    }
                }
            }
        } else {
            // Here the held state is passed to the controller as it is, without bindRoute.
            BluetoothAudioRouter.instance?.stateHolder?.state?.value?.let { state ->
                controller.updateAudioRoute(
                    state
                ).also { response ->
                    if (response.isSuccess().not()) {
                        throw (response.errorOrNull() as RTCPMeetingsClientResult.Error).let { ApiException2(it.code, it.message) }
                    }
                }
            }
        }
    }
}
