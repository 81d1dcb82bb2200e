/*
 * Sends a click to one of many handlers chosen by actionId. The handlers change player track and
 * speed settings, start the control overflow animators, toggle form checkboxes, forward to chat
 * and profile screens, expand a suggestion row, remove a screen-capture overlay and page a visitor
 * list. The listener holds no state of its own: each branch reads and writes state owned by its
 * target or, for the overlay, by ActivityHolder2. Ids that no branch names, such as 5 or any above
 * 20, reach the final branch, which needs a LoadMoreHandler target.
 */
package unnamed

import android.view.View
import android.view.WindowManager
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.zoho.accounts.zohoaccounts.ProfileCropActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.TransferChatFragment
import com.zoho.salesiq.ViewProfileImageFragment
import com.zoho.salesiq.VisitorHistoryFragment
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import kotlinx.coroutines.launch

/**
 * The kinds of the merged listener ActionClickListener5 that no file of the start set constructs
 * (kind 5 is ActionClickListener5's).
 * One listener class serves many views. actionId selects the branch, and target must be the type
 * that branch casts to, or the click throws ClassCastException.
 */
class ActionClickListener5Rest(val target: Any, val actionId: Int):
        View.OnClickListener {

    /**
     * Builds the id 20 listener with the adapter as its target; item and position are not stored.
     */
    constructor(adapter: VisitorInfoAdapter2, item: VisitorInfoItem, position: Int) : this(adapter, 20)

    /**
     * The cast to each branch's type runs only here, at click time, so a wrongly typed target is
     * found only when the view is tapped.
     */
    override fun onClick(view: View) {
        when (actionId) {
            18 -> {
                VisitorHistoryFragment.showSearchToolbar(target as VisitorHistoryFragment, view)
            }


            // Does nothing unless a player is present and isTrackSelected(29) returns true.
            0 -> {
                val controlView = (target as TextTrackOffHolder).controlView

                val player = controlView.P1
                if (player != null && (player as PlayerWrapper).isTrackSelected(29)) {
                    val currentParameters = (controlView.P1 as PlayerEngine).getTrackParameters()
                    val targetPlayer = controlView.P1
                    // The editor starts from the current parameters, so every setting except type
                    // 3 and the selection flags carries over into the new parameters.
                    val editor = TrackParametersEditor(currentParameters)
                    editor.clearType(3)
                    editor.selectionFlags = -3
                    val newParameters = TrackParameters(editor)
                    (targetPlayer as PlayerEngine).setTrackParameters(newParameters)
                    controlView.k.dismiss()
                }
            }

            1 -> {
                val layoutManager = target as ControlsLayoutManager
                // The hide callbacks are reset on every click; a view that is neither overflow
                // button gets only this reset.
                layoutManager.resetHideCallbacks()
                if (view.id == R.id.exo_overflow_show) {
                    layoutManager.showOverflowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    layoutManager.hideOverflowAnimator.start()
                }
            }

            2 -> {
                (target as PrechatFormFragment).onStartChatClick()
            }

            3 -> {
                val viewHolder = target as CheckboxRowHolder
                val phoneVerification = viewHolder.checkbox
                // Inverts the checkbox, so each tap on the row flips it once.
                phoneVerification.isChecked = !phoneVerification.isChecked
            }

            4 -> {
                val viewHolder = target as CheckboxTextHolder
                // The checkbox flips only when both selection bounds are -1, that is, when the
                // text view holds no selection; a tap while text is selected leaves it unchanged.
                if (viewHolder.textView.selectionStart == -1 && viewHolder.textView.selectionEnd == -1) {
                    val emailVerification = viewHolder.checkbox
                    emailVerification.isChecked = !emailVerification.isChecked
                }
            }

            6 -> {
                ProfileCropActivity.onCancelClick(target as ProfileCropActivity, view)
            }

            7 -> {
                ReassignChatBottomSheet.onTouchOutsideClicked(target as ReassignChatBottomSheet, view)

            }

            8 -> {
                val viewHolder = target as SuggestionViewHolder

                val tabLayout = viewHolder.expandIcon
                val lead = viewHolder.suggestion
                // The article callback fires only for a non-null, selectable suggestion of type
                // Article; other types and a null suggestion skip it.
                if (lead != null) {
                    if (lead.isSelectable) {
                        when (lead.type) {
                            SuggestionType.Article -> viewHolder.onArticleClick.invoke(viewHolder.suggestion!!.payload)
                            else -> {}
                        }
                    }
                }
                // Expansion flips on every click, even when suggestion is null, and the icon then
                // follows the new state: expanded shows expand-less and collapsed shows
                // expand-more.
                viewHolder.expanded = !viewHolder.expanded
                if (viewHolder.expanded) {
                    tabLayout.setImageResource(R.drawable.ic_salesiq_expand_less)
                } else {
                    tabLayout.setImageResource(R.drawable.ic_salesiq_expand_more)
                }

            }

            9 -> {
                val viewHolder = target as View
                // The target view is the overlay itself and is removed synchronously from the
                // current activity's window manager.
                val windowManager = ActivityHolder2.currentActivity.getSystemService("window") as WindowManager
                windowManager.removeViewImmediate(viewHolder)
                // Read before the coroutine starts, so the event reports the activity that was
                // current at click time.
                val isOutsideChat = ActivityHolder2.currentActivity !is ChatActivity
                AppScopes.mainScope.launch {
                    ScreenCaptureEvents.onOverlayRemoved(isOutsideChat)
                }
                // The flag is cleared on the clicking thread right after the launch and does not
                // wait for the event handler to run.
                ActivityHolder2.setCaptureOverlayShown(false)
            }

            10 -> {
                target as StyledPlayerControlView
            }

            11 -> {
                val optionHolder = target as TrackOptionHolder

                val controlView = optionHolder.controlView

                // Without a player the branch does nothing and N1 stays open.
                val player: ToneGeneratorManager? = controlView.K
                if (player != null) {
                    val parameters = player.getTrackParameters()
                    // The override map is copied before any removal, so removing entries while
                    // iterating never touches the parameters just read.
                    val trackSelectionOverrides = HashMap(parameters.overrides.overrideMap)
                    val it = trackSelectionOverrides.values.iterator()
                    while (it.hasNext()) {
                        // Each override is classified by the first format of its track group. With
                        // overrides for types 1 and 2, only the type 2 entry survives.
                        if (MimeTypeUtils.getTrackType(it.next().trackGroup.formats[0].sampleMimeType) == 1) {
                            it.remove()
                        }
                    }
                    val newTrackSelectionOverrides = IndexedSlotList(trackSelectionOverrides)
                    val disabledTrackTypes = HashSet(parameters.disabledTrackTypes)
                    // Type 1 is also taken out of the disabled set, so after this step it is
                    // neither overridden nor disabled.
                    disabledTrackTypes.remove(1)
                    val player2: ToneGeneratorManager = controlView.K
                    val builder = TrackParametersBuilder(parameters)
                    builder.overrides = newTrackSelectionOverrides
                    builder.setDisabledTrackTypes(disabledTrackTypes)
                    player2.setTrackParameters(builder.build())

                    val textTrackAdapter = controlView.L1
                    val trackName = controlView.resources.getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto)
                    (textTrackAdapter.optionDescriptions as Array<String>)[1] = trackName

                    controlView.N1.dismiss()
                }
            }

            12 -> {
                val viewHolder = target as SettingsOptionHolder

                val positionSpeedAdapter = viewHolder.controlView
                val adapterPosition = viewHolder.adapterPosition
                // Row 0 passes M1 to c, row 1 passes R1 to c, and any other row dismisses N1.
                if (adapterPosition == 0) {
                    positionSpeedAdapter.c(positionSpeedAdapter.M1)
                } else if (adapterPosition == 1) {
                    positionSpeedAdapter.c(positionSpeedAdapter.R1)
                } else {
                    positionSpeedAdapter.N1.dismiss()
                }

            }


            13 -> {
                val optionHolder = target as TrackOptionHolder

                val controlView = optionHolder.controlView

                val player: ToneGeneratorManager? = controlView.K
                if (player != null) {
                    val parameters = player.getTrackParameters()
                    val player2: ToneGeneratorManager = controlView.K

                    val builder = TrackParametersBuilder(parameters)
                    // The new disabled set is the old one with type 3 added; every other setting
                    // is copied from the current parameters by the builder.
                    val disabledTrackTypes = IntSetBuilder(4)
                    disabledTrackTypes.addAll(parameters.disabledTrackTypes)
                    disabledTrackTypes.add(3)
                    builder.setDisabledTrackTypes(disabledTrackTypes.build())
                    player2.setTrackParameters(builder.build())

                    controlView.N1.dismiss()
                }
            }



            14 -> {
                // Same handling as id 1: reset the hide callbacks, then start the animator
                // matching the tapped overflow button.
                val layoutManager = target as ControlsLayoutManager
                layoutManager.resetHideCallbacks()
                if (view.id == R.id.exo_overflow_show) {
                    layoutManager.showOverflowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    layoutManager.hideOverflowAnimator.start()
                }
            }


            15 -> {
                TransferChatBottomSheet.onViewClick(target as TransferChatBottomSheet, view)
            }

            16 -> {
                TransferChatFragment.onTransferClick(target as TransferChatFragment, view)
            }

            17 -> {
                ViewProfileImageFragment.onNavigationClick(target as ViewProfileImageFragment, view)
            }



            19 -> {
                val footerHolder = target as VisitorFooterHolder
                // The load request is skipped when the footer's adapter has no listener.
                val visitorListListener = footerHolder.adapter.listener
                visitorListListener?.loadMoreVisitors()
            }

            20 -> {
                target as VisitorInfoAdapter2
            }

            else -> {
                (target as LoadMoreHandler).onLoadMore()
            }


        }
    }
}
