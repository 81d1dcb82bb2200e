/*
 * Returns the view model's current user, or an empty string when it is null.
 */
package com.zoho.apptics.feedback.ui

suspend fun IZAFeedbackActivity.currentUserForVerify(): String {
    return viewModel.getCurrentUser().orEmpty()
}
