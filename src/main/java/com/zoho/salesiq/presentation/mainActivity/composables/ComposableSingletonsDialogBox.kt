/*
 * Shows an alert dialog whose title and message both come from the feature-not-available string
 * resources.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.salesiq.R

@Composable
private fun invokeDialogBox() {
    AlertDialogBox(
        title = stringResource(id = R.string.apptics_feedback_title_feature_not_available), description = stringResource(
            id = R.string.apptics_feedback_msg_feature_not_available
        )
    )
}
