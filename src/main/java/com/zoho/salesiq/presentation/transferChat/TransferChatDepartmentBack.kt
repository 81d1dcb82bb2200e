/*
 * Passes a back press to the view model only when the current destination is the department route;
 * a null entry does nothing.
 */
package com.zoho.salesiq.presentation.transferChat

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.State
internal fun TransferChatBottomSheet.handleDepartmentBack(state: State<NavBackStackEntry?>) {
    if (state.value?.destination?.route == TransferChatRoutes.DEPARTMENT.value) {
        viewModel.onBackPress()
    }
}
