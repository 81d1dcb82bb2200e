/*
 * Holds the flags that decide which floating action buttons show, the optional launcher icon data,
 * the screen corner the buttons sit in, and whether they are being dragged. The class is
 * immutable, so any change produces a new instance through copy.
 */
package com.zoho.livechat.android.modules.common.ui.views

import unnamed.IconHolder

data class FABsVisibility(
    val isCustomerScreen: Boolean,
    val isCallsEnabled: Boolean,
    val isNewCallAllowed: Boolean,
    val hasOngoingCall: Boolean,
    val isConversationEnabled: Boolean,
    val isNewConversationAllowed: Boolean,
    val hasOngoingConversation: Boolean,
    val isKnowledgeBaseEnabled: Boolean,
    val isParallelConversationsEnabled: Boolean,
    val forceHideFABsTemporarily: Boolean,
    val launcherProperties: IconHolder?,
    val horizontalSide: MobilistenToggleFAB.HorizontalSide = MobilistenToggleFAB.HorizontalSide.End,
    val verticalSide: MobilistenToggleFAB.VerticalSide = MobilistenToggleFAB.VerticalSide.Bottom,
    val isMoving: Boolean = false
) {
    // Places the FABs at the given sides and marks them as no longer moving.
    fun copyWithSides(
        horizontalSide: MobilistenToggleFAB.HorizontalSide,
        verticalSide: MobilistenToggleFAB.VerticalSide
    ): FABsVisibility {
        // Every other flag and the launcher data carry over unchanged, so a position update only
        // moves the buttons and ends the drag state.
        return copy(horizontalSide = horizontalSide, verticalSide = verticalSide, isMoving = false)
    }
}
