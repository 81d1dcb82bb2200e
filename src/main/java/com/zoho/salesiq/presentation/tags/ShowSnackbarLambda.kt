package com.zoho.salesiq.presentation.tags

import com.zoho.salesiq.R
import unnamed.CoroutineScope
import unnamed.SnackbarDuration
import unnamed.SnackbarHostState

/**
 * Suspend function object that shows the tags-removed message as a short snackbar, reading the
 * string through the sheet.
 */
class ShowSnackbarLambda(
    private val snackbarHostState: SnackbarHostState,
    private val sheet: ConversationTagsBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(
            message = sheet.getString(R.string.tags_removed),
            duration = SnackbarDuration.Short,
        )
    }
}
