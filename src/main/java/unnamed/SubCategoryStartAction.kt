/*
 * Logs an initiate event, then runs the sub-category connection check through FlowBuilder inside
 * runCatching and maps the result to an Outcome. That Outcome is returned whether the check
 * succeeded or failed.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubCategoryStartAction(
    private val model: MeetingClientImpl,
    private val subCategory: AudioAction,
    private val enabled: Boolean
) {
    suspend operator fun invoke(): Outcome {
        val rtcManager = model.rtcManager
        rtcManager.rtcConfig()
        RtcEventLogger.log(
            ActionStage.INITIATE,
            ApiSource.VIDEO_UPSTREAM,
            Marker.SUB_CATEGORY_START,
            null
        )
        val outcome = ResultMapper.toOutcome(
            runCatching {
                FlowBuilder.build {
                    rtcManager.assessSubCategoryConnectionCondition(enabled, subCategory)
                }
            }
        )
        // On success, the wait for the sub-category update is launched on IO in the model's scope
        // and is not awaited, so the outcome returns before that wait finishes.
        if (outcome.isSuccess()) {
            val conversation = outcome.getValue() as Conversation2?
            model.scope.launch(Dispatchers.IO) {
                model.waitForSubCategoryUpdate(conversation, subCategory)
            }
        }
        return outcome
    }
}
