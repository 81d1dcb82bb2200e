package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.navigation.NavController

/**
 * Navigates up, ignoring any failure raised by the navigation.
 */
internal suspend fun navigateUpQuietly(navController: NavController) {
    try {
        // The Boolean result is dropped, so callers never learn whether navigation happened.
        navController.navigateUp()
    } catch (ex: Throwable) {
        // Failures are intentionally ignored
    }
}
