/*
 * Suspending CoroutineScope extension that initializes the operator profile view model with the
 * given user id.
 */
package unnamed

import com.zoho.salesiq.presentation.operatorprofile.OperatorProfileViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.OperatorProfileInitCoroutine(
    viewModel: OperatorProfileViewModel,
    userId: Long
) {
    viewModel.initialize(userId)
}
