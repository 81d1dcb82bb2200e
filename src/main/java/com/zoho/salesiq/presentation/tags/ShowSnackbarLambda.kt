/*
 * Wraps a snackbar call as a suspending function object that takes a CoroutineScope and shows the
 * sheet's tags-removed message briefly.
 */
package com.zoho.salesiq.presentation.tags

import com.zoho.salesiq.R
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
class ShowSnackbarLambda(
    private val snackbarHostState: SnackbarHostState,
    private val sheet: ConversationTagsBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read; the call suspends until the snackbar is dismissed or times
     * out.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(
            message = sheet.getString(R.string.tags_removed),
            duration = SnackbarDuration.Short,
        )
    }
}
