/*
 * Callback that runs a CandidateFilterAction for the given candidates, selection flag and
 * IceConnectionState on the view model's scope.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CandidatesSubCategoryHandler(
    private val viewModel: MeetingClientImpl,
) : Function3<List<Candidate>,Boolean,IceConnectionState,Unit> {
    override fun invoke(
        candidates: List<Candidate>, isSelected: Boolean, subCategory: IceConnectionState,
    ) {
        // Launched on Dispatchers.IO and not awaited, so invoke returns before the filter action
        // finishes.
        viewModel.scope.launch(Dispatchers.IO) {
            CandidateFilterAction(viewModel, candidates, isSelected, subCategory).execute()
        }
    }
}
