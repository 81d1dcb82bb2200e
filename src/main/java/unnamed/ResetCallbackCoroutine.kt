/*
 * Closes the mic track, with runCatching handing any thrown error to toResultWrapper, then
 * re-enables audio with checkThreshold off.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ResetCallbackCoroutine(private val owner: MeetingClientImpl) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		owner.rtcManager.run {
			toResultWrapper(kotlin.runCatching {
				micTrack?.disconnect(AudioAction.UNDEFINED, isClosed = true)
			})
		}
		owner.enableAudio(audioAction = AudioAction.UNDEFINED, checkThreshold = false)
	}
}
