/*
 * Handles a long press on a conversation row by opening a full-screen Compose overlay with a
 * chat-action popup. It first records the row's on-screen rectangle, ends any running item
 * animation and detaches the row from the RecyclerView. It then adds a ComposeView over the
 * activity content. Choosing an action removes the overlay and forwards the choice to
 * fragment.onChatActionSelected, and dismissing removes the overlay only. On the first use per
 * stored preferences, the popup also sets a flag and sends a JSON payload to b40.k.
 */
package com.zoho.salesiq.presentation.conversations.fragments

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import unnamed.b40
import unnamed.b52
import unnamed.c80
import unnamed.q95
import unnamed.rg3
import unnamed.agf
import unnamed.lwb

class ConversationsFragmentLongClickListener(
        private val fragment: ConversationsFragment,
) : rg3 {


    override fun onItemLongClick(
            conversation: Conversation,
            itemView: View,
            touchX: Float,
            touchY: Float,
    ) {
        // A null binding means the fragment has no view, so there is no list to work with.
        if (fragment.binding == null) return

        val rect = Rect()
        // The rectangle is captured while the row is still attached; after removeView below the
        // row no longer has a visible area to measure.
        itemView.getGlobalVisibleRect(rect)

        val rv = fragment.binding?.rcViewConversationList
        rv?.let { recyclerView ->
            val containingView = recyclerView.findContainingItemView(itemView)
            val holder = containingView?.let { recyclerView.getChildViewHolder(it) }
            holder?.let {
                // Ends the animator's work on this holder so it stops driving the view that is
                // about to be detached.
                recyclerView.itemAnimator?.endAnimation(it)
            }
        }
        rv?.removeView(itemView)

        // The !! throws if the fragment is no longer attached to an activity.
        val composeView = ComposeView(fragment.activity!!)
        composeView.setViewCompositionStrategy(q95.t)

        // The safe cast makes a second call a no-op once the overlay is already detached.
        fun removeComposeView() {
            (composeView.parent as? ViewGroup)?.removeView(composeView)
        }

        composeView.setContent {
            composePopupContent(itemView, rect, touchX, fragment, conversation, ::removeComposeView)
        }

        fragment.activity?.addContentView(
                composeView,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Sets popupShown to true rather than false, because true is what stops composePopupContent
     * from drawing the popup on the next recomposition. The action, here the overlay removal, runs
     * after that.
     */
    private fun dismissPopupAndRun(popupShown: MutableState<Boolean>, action: () -> Unit) {
        popupShown.value = true
        action()
    }

    @Composable
    private fun composePopupContent(
            itemView: View,
            rect: Rect,
            touchX: Float,
            fragment: ConversationsFragment,
            conversation: Conversation,
            removeComposeView: () -> Unit,
    ) {
        val txtCategory = itemView.findViewById<View>(R.id.txt_category)
        val startY = rect.top
        val endY = rect.top + itemView.height

        // When the category header is showing, the popup's top moves below it and the header is
        // hidden. For example, rect.top 400 with a 48 px header gives offsetY 448; otherwise
        // offsetY is 400.
        val offsetY = if (txtCategory.visibility == View.VISIBLE) {
            val categoryHeight = txtCategory.height
            val y = startY + categoryHeight
            txtCategory.visibility = View.GONE
            y
        } else startY

        // remember keeps the flag across recompositions of this overlay.
        val popupShown = remember { mutableStateOf(false) }

        if (!popupShown.value) {
            val sharePref = SalesIQApplication.getSharedPref()
            // The key is written once, so b40.k fires only on the first popup for as long as the
            // stored preference lasts.
            if (!sharePref.getBoolean("is_popup_menu_used", false)) {
                val editor = sharePref.edit()
                editor.putBoolean("is_popup_menu_used", true)
                editor.apply()
                b40.k("""{"type" : "conversation", "message": "chat_action_pop_up"}""")
            }

            fun onChatActionClicked(chatAction: b52) {
                dismissPopupAndRun(popupShown, removeComposeView)
                fragment.onChatActionSelected(conversation, chatAction)
            }

            val themeSettings = c80.a
            // The booleans come from themeMode == 1 and fontType == 1. In the packing below,
            // masking with 0xFFFFFFFF keeps a negative y from filling the high half. For example,
            // left 16 and offsetY 448 give (16 shl 32) or 448.
            agf.a(themeSettings.themeColorPref, themeSettings.themeMode == 1, themeSettings.fontType == 1) {
                // Positions are packed as (x shl 32) or (y and 0xFFFFFFFF)
                lwb.a(
                    (rect.left.toLong() shl 32) or (offsetY.toLong() and 0xFFFFFFFFL),
                    fragment.binding!!.rcViewConversationList.width,
                    itemView,
                    (touchX.toInt().toLong() shl 32) or (endY.toLong() and 0xFFFFFFFFL),
                    fragment.getChatActions(
                        conversation,
                        fragment.conversationsViewModel.getChatStatus(),
                    ),
                    ::onChatActionClicked,
                    { dismissPopupAndRun(popupShown, removeComposeView) },
                )
            }
        }
    }
}
