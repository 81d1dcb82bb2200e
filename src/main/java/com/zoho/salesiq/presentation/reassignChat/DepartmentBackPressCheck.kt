/*
 * Coroutine body that forwards a back press to the sheet's view model only while the current back
 * stack entry is the department screen.
 */
package com.zoho.salesiq.presentation.reassignChat

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zoho.salesiq.presentation.transferChat.TransferChatRoutes
import kotlinx.coroutines.CoroutineScope

class DepartmentBackPressCheck(
    private val sheet: ReassignChatBottomSheet,
    private val stateDelegate: State<NavBackStackEntry?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null entry or destination gives a null route, which never matches, so nothing happens.
        val currentRoute = stateDelegate.value
            ?.destination
            ?.route
        if (currentRoute == TransferChatRoutes.DEPARTMENT.value) {
            sheet.viewModel.onBackPress()
        }
    }
}
