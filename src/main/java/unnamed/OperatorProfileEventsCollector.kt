/*
 * Forwards the operator profile view model's events to caller-supplied callbacks for navigation,
 * image viewing and call actions, through an OperatorProfileEventHandler built from them.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.presentation.operatorprofile.OperatorProfileViewModel

class OperatorProfileEventsCollector(
    private val viewModel: OperatorProfileViewModel,
    private val onNavigateBack: () -> Unit,
    private val onNavigateToEdit: (Long) -> Unit,
    private val onNavigateToChat: () -> Unit,
    private val onNavigateToViewImage: (Long) -> Unit,
    private val context: Context,
    private val onOpenCliq: (String, String, Boolean) -> Unit,
    private val onInitiateCall: () -> Unit
) {
    /**
     * Suspends for as long as viewModel.events is being collected, so it must be launched from a
     * coroutine; each call builds a fresh handler over the same callbacks and context.
     */
    suspend fun collect() {
        viewModel.events.collect(
            OperatorProfileEventHandler(
                onNavigateBack = onNavigateBack,
                onNavigateToEdit = onNavigateToEdit,
                onNavigateToChat = onNavigateToChat,
                onNavigateToViewImage = onNavigateToViewImage,
                context = context,
                onOpenCliq = onOpenCliq,
                onInitiateCall = onInitiateCall
            )
        )
    }
}
