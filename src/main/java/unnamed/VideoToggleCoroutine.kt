/*
 * Switches the local camera on or off and then records and reports the change. run first launches
 * the camera enable or disable on the main dispatcher in the RTC manager's scope, then updates the
 * participant store on the IO dispatcher, and only while the meeting is CONNECTED calls the
 * repository to enable or disable video, logging INITIATED before the call and COMPLETED after a
 * success.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine that turns the local video on or off and reports the change to the server.
 *
 * @param toggleVideo true to enable video, false to disable
 */
internal class VideoToggleCoroutine(
        private val impl: MeetingClientImpl,
        private val toggleVideo: Boolean
) {
        suspend fun run() {
                val rtc = impl.rtcManager
                // runCatching wraps only the launch call itself; launch returns without waiting,
                // so failures inside the camera call are not caught here and the camera change may
                // still be running when the store update starts.
                val launchResult = runCatching<Unit> {
                        rtc.scope.launch(Dispatchers.Main) {
                                if (toggleVideo) {
                                        rtc.cameraPublisher.enable()
                                } else {
                                        rtc.cameraPublisher.disable()
                                }
                        }
                }
                ResultHandler.handle(launchResult)

                val participantStore = impl.participantStore
                // Both values must be non-null here, or the !! throws a NullPointerException after
                // the camera launch but before the store update.
                val userId = impl.meetingState.userId!!
                val anonymousName = impl.meetingState.userSkipWaitingRoom?.anonymousName!!
                withContext(Dispatchers.IO) {
                        participantStore.updateVideoState(toggleVideo, userId, anonymousName)
                }

                val checkState = impl.repository
                // When not CONNECTED the method returns after the store update, with the camera
                // and store changed but no server call and no action log.
                if (impl.meetingState.connectionState == ConnectionState2.CONNECTED) {
                        if (toggleVideo) {
                                val ts = impl.currentMeetingTime()
                                AudioActionHelper.logEvent(ts, AudioAction.ENABLE_VIDEO, ActionStatus.INITIATED)
                                val selfPeerId = impl.meetingState.userId!!
                                val categoryId = AudioActionHelper.getCategoryId(AudioAction.ENABLE_VIDEO)
                                // The repository call runs on the IO dispatcher and its outcome is
                                // converted with toResultOrError so success and failure take
                                // separate branches below.
                                val result = withContext(Dispatchers.IO) {
                                        checkState.enableVideo(selfPeerId, categoryId)
                                }.toResultOrError()
                                if (result.isSuccess) {
                                        impl.rtcManager.pendingVideo?.track
                                        val completedTs = impl.currentMeetingTime()
                                        AudioActionHelper.logEvent(completedTs, AudioAction.ENABLE_VIDEO, ActionStatus.COMPLETED)
                                } else {
                                        // On failure the error is logged, reported with the
                                        // current meeting time, and rethrown as ApiException2
                                        // carrying the same cause; the camera and store changes
                                        // made above stay in place.
                                        val err = result.error
                                        Log.e("RTCP_Meetings_Client", err.toString(), err.cause)
                                        AudioActionHelper.reportFailure(impl.currentMeetingTime(), AudioAction.ENABLE_VIDEO, err)
                                        throw ApiException2(err.toString(), err.cause)
                                }
                        } else {
                                // Same sequence as the enable branch, using DISABLE_VIDEO for the
                                // logs and category id and calling disableVideo instead.
                                val ts = impl.currentMeetingTime()
                                AudioActionHelper.logEvent(ts, AudioAction.DISABLE_VIDEO, ActionStatus.INITIATED)
                                val selfPeerId = impl.meetingState.userId!!
                                val categoryId = AudioActionHelper.getCategoryId(AudioAction.DISABLE_VIDEO)
                                val result = withContext(Dispatchers.IO) {
                                        checkState.disableVideo(selfPeerId, categoryId)
                                }.toResultOrError()
                                if (result.isSuccess) {
                                        val completedTs = impl.currentMeetingTime()
                                        AudioActionHelper.logEvent(completedTs, AudioAction.DISABLE_VIDEO, ActionStatus.COMPLETED)
                                } else {
                                        val err = result.error
                                        Log.e("RTCP_Meetings_Client", err.toString(), err.cause)
                                        AudioActionHelper.reportFailure(impl.currentMeetingTime(), AudioAction.DISABLE_VIDEO, err)
                                        throw ApiException2(err.toString(), err.cause)
                                }
                        }
                }
        }
}
