/*
 * Sends one audio-state object to meetingsClient.disableSession, chosen from enabledCheck, the
 * muted argument and the BluetoothAudioRouter singleton. Any unsuccessful result becomes a
 * ConnectionException that carries the ApiResultError code and message, so callers see failures as
 * exceptions.
 */
package unnamed

class RtcMeetingsActionHandler(
    private val enabledCheck: () -> Boolean,
    private val meetingsClient: MeetingController,
) : (Boolean) -> Unit {
    /**
     * With enabledCheck true, the checks run in order. muted picks HeadsetConnectedState.
     * Otherwise, an available Bluetooth route whose current state matches BluetoothRoute picks
     * BluetoothRoute. Otherwise, an active current state picks SpeakerState. Failing all of these,
     * the router's current flow value is passed. For example, muted false with no router instance
     * fails every check, so nothing is sent and nothing throws.
     */
    override fun invoke(muted: Boolean) {
        if (enabledCheck()) {
            if (muted) {
                val result = meetingsClient.disableSession(HeadsetConnectedState())
                if (!result.isSuccess()) {
                    val error = result.error() as ApiResultError
                    throw ConnectionException(error.code, error.message)
                }
            } else if (BluetoothAudioRouter.instance?.stateHolder?.flow?.value?.isAvailable == true
                && BluetoothAudioRouter.instance?.currentState?.isSameType(BluetoothRoute()) == true
            ) {
                val result = meetingsClient.disableSession(BluetoothRoute())
                if (!result.isSuccess()) {
                    val error = result.error() as ApiResultError
                    throw ConnectionException(error.code, error.message)
                }
            } else {
                val router = BluetoothAudioRouter.instance
                if (router?.currentState?.isActive == true) {
                    val result = meetingsClient.disableSession(SpeakerState())
                    if (!result.isSuccess()) {
                        val error = result.error() as ApiResultError
                        throw ConnectionException(error.code, error.message)
                    }
                } else {
                    router?.stateHolder?.flow?.value?.let { route ->
                        val result = meetingsClient.disableSession(route)
                        if (!result.isSuccess()) {
                            val error = result.error() as ApiResultError
                            throw ConnectionException(error.code, error.message)
                        }
                    }
                }
            }
        } else {
            // When disabled, muted is ignored and the router's current flow value is passed as is.
            // With no router or no value, no call is made.
            BluetoothAudioRouter.instance?.stateHolder?.flow?.value?.let { route ->
                val result = meetingsClient.disableSession(route)
                if (!result.isSuccess()) {
                    val error = result.error() as ApiResultError
                    throw ConnectionException(error.code, error.message)
                }
            }
        }
    }
}
