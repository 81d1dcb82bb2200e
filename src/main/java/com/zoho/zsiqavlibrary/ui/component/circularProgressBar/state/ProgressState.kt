/*
 * Lists the modes of the circular progress bar; only Full carries data, namely which outcome color
 * applies.
 */
package com.zoho.zsiqavlibrary.ui.component.circularProgressBar.state

internal sealed class ProgressState {
    data object Determinant : ProgressState()
    data object InDeterminant : ProgressState()
    data class Full(val progressFullSate: ProgressFullSate) : ProgressState()
    data object None : ProgressState()
}
