/*
 * Holds the observable inputs for DrawerHeaderDp. Setting any value recomposes the picture or
 * badge that reads it.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class DrawerHeaderDpState {
    /**
     * Null shows the default avatar; any other value is handed to Coil as the image model.
     */
    val dpImage: MutableState<Any?> = mutableStateOf(null)
    val indicatorType: MutableState<DpIndicatorType> = mutableStateOf(DpIndicatorType.STATUS_DOT)
    /**
     * 0 means no badge icon, and the badge is then hidden.
     */
    val otherAppIconRes: MutableState<Int> = mutableIntStateOf(0)
    val otherAppTintColor: MutableState<Int> = mutableIntStateOf(0)
    val iconBgColor: MutableState<Int> = mutableIntStateOf(0)
}
