package com.zoho.salesiq.presentation.settings

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * What the settings screen shows of the signed-in operator, as Compose state the fragment refreshes
 * (profile fields, the debug-logs flag, and a counter bumped on every profile update).
 */
class FormState {
    val displayName = mutableStateOf("")
    val email = mutableStateOf("")
    val userId = mutableLongStateOf(0L)
    val roleCode = mutableIntStateOf(0)
    val statusCode = mutableIntStateOf(0)
    val customStatus = mutableIntStateOf(0)
    val debugLogsEnabled = mutableStateOf(false)
    val profileUpdateCount = mutableIntStateOf(0)
}
