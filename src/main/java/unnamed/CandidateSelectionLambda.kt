/*
 * Turns a three-argument callback into a coroutine launch, so each call hands its list, flag and
 * subcategory, with the model and activity, to a new SendFileLambda.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Launches SendFileLambda on the IO dispatcher in the model's scope.
class CandidateSelectionLambda(
    val model: CandidateSelectionModel,
    val host: WebRTCMeetingActivity
) : Lambda<Unit>(3), Function3<List<*>, Boolean, SubCategory, Unit> {

    override fun invoke(
        candidates: List<*>,
        sessionId: Boolean,
        subCategory: SubCategory
    ) {
        CoroutineInvoker.launch(
            model.coroutineScope,
            CoroutineDispatchers.io,
            block = SendFileLambda(model, host, candidates, sessionId, subCategory, null)
        )
    }
}
