/*
 * Groups Compose state for a drawer status control. The constructor arguments only seed the
 * initial values, and later changes go through each MutableState.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.zoho.salesiq.domain.operators.entities.CrossAppSession

class DrawerStatusState(
    initialPosition: Int,
    initialExpanded: Boolean = false,
    initialEngaged: Boolean = false,
) {
    val expanded: MutableState<Boolean> = mutableStateOf(initialExpanded)
    val currentPosition: MutableIntState = mutableIntStateOf(initialPosition)
    /**
     * This and crossAppSession start fresh on each instance as false and null, whatever the
     * constructor arguments are.
     */
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    val crossAppSession: MutableState<CrossAppSession?> = mutableStateOf(null)
    val engaged: MutableState<Boolean> = mutableStateOf(initialEngaged)
}
