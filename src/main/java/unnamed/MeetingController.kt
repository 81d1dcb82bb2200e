/*
 * Adapts the Bluetooth audio router singleton to the BaseController contract. Every operation runs
 * inside runCatching and converts the outcome with toResultWrapper. Release first gives up audio
 * focus, then releases the router. It disposes the controller only when the release is not an
 * internal handover.
 */
package unnamed

import android.os.Build

internal class MeetingController : BaseController() {

    override fun getSession(): ApiResult<AudioRoute?> = kotlin.runCatching {
        // The non-null assertion throws when no router instance exists, and runCatching turns that
        // into the failure result.
        return@runCatching BluetoothAudioRouter.getInstance()!!.stateHolder.currentState.value
    }.toResultWrapper()

    override fun releaseAudio(internalHandoverState: Boolean): ApiResult<Unit> =
        kotlin.runCatching {
            // Focus-release errors are caught here and the wrapped result is discarded, so the
            // router release and dispose below still run.
            kotlin.runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BluetoothAudioRouter.audioFocusRequest?.let {
                        AudioFocusHelper.abandonAudioFocus(
                            BluetoothAudioRouter.audioManager ?: return@let,
                            it
                        )
                    }
                    BluetoothAudioRouter.audioFocusRequest = null
                    BluetoothAudioRouter.isAudioFocusHeld = false
                }
            }.toResultWrapper()
            BluetoothAudioRouter.getInstance()?.release(internalHandoverState)
            if (internalHandoverState.not()) controller.dispose()
            return@runCatching
        }.toResultWrapper()

    override fun enableSession(audioRoute: AudioRoute): ApiResult<Unit> = kotlin.runCatching {
        // When no router instance exists, nothing is applied and a Unit success is returned;
        // disableSession behaves the same but passes false.
        BluetoothAudioRouter.getInstance()?.applyAudioRoute(audioRoute, true)
        return@runCatching
    }.toResultWrapper()

    override fun disableSession(audioRoute: AudioRoute): ApiResult<Unit> = kotlin.runCatching {
        BluetoothAudioRouter.getInstance()?.applyAudioRoute(audioRoute, false)
        return@runCatching
    }.toResultWrapper()


}
