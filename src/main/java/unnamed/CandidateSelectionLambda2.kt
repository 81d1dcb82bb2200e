/*
 * Forwards ICE candidate callbacks to the view model's screen-share sender on a background
 * coroutine. It passes along the conversation id and the meeting state's current value.
 */
package unnamed

import kotlinx.coroutines.launch

internal class CandidateSelectionLambda2(
    private val viewModel: MeetingClientImpl,
    private val conversationId: String
): (List<IceCandidateData>, Boolean, IceConnectionState) -> Unit {

    override operator fun invoke(
        candidates: List<IceCandidateData>,
        isAudio: Boolean,
        subCategory: IceConnectionState
    ) {
        // A null state value ends the callback without sending anything. A non-null value that is
        // not a String makes the cast throw.
        val screenShareData = viewModel.meetingState.currentState.state.value as String? ?: return

        viewModel.scope.launch(CoroutineDispatchers.background) {
            viewModel.screenShareIceSender(
                conversationId = conversationId,
                screenShareData = screenShareData,
                candidates = candidates,
                isAudio = isAudio,
                iceConnState = subCategory
            )
        }
    }
}
