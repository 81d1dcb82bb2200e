/*
 * Tells whether a text is collapsed, expanded, or cannot expand.
 */
package com.zoho.salesiq.presentation.widgets.composeui

internal sealed class CollapsableTextState {
    object Collapsed : CollapsableTextState()
    object Expanded : CollapsableTextState()
    object NotExpandable : CollapsableTextState()
}
