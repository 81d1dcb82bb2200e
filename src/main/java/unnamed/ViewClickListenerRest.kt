package unnamed

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.AddViewNotesFragment
import com.zoho.salesiq.InviteUserFragment
import com.zoho.salesiq.LiveVisitorsRings
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet

/**
 * The kinds of the merged class ViewClickListener that no file of the start set constructs, and its
 * fallback; 3, 4, 8 and 11 are ViewClickListener's.
 * Dispatches on kind; target must be the type expected for that kind, otherwise the cast throws
 * ClassCastException.
 */
class ViewClickListenerRest(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (kind) {
      0 -> AddViewNotesFragment.showAddNoteView(target as AddViewNotesFragment, view)
      1 -> AppticsAnalyticsSettingsActivity.onToolbarBackClicked(target as AppticsAnalyticsSettingsActivity, view)
      2 -> {
        val holder = target as ChatRowHolder
        val chat = holder.chat
        // Only chats with status 4 or 3 can be selected; for any other chat the tap ends a call,
        // and only if that call's caller id matches the chat's visitor id.
        if ((chat != null && chat.status == 4) || (chat != null && chat.status == 3)) {
          val switching = holder.switching
          val clickedChat = chat
          val adapter = switching.adapter as ChatListAdapter
          val listView = switching.listView as ViewGroup
          // Refresh the row of the previously selected chat before selecting this one
          if (adapter.selectedChat?.chid != null && adapter.selectedChat?.chid != clickedChat?.chid) {
            val prevChat = adapter.selectedChat
            // prevIndex is -1 when the previous chat is no longer in the list; the type check
            // below skips anything that is not a ChatRowHolder.
            val prevIndex = adapter.chats.indexOfFirst { prevChat?.chid == it.chid }
            val vh = (listView as RecyclerView).K(prevIndex)
            if (vh is ChatRowHolder) vh.refresh()
          }
          adapter.selectedChat = clickedChat
          // A hidden group means the row is collapsed, so it is shown; an already visible row is
          // refreshed in place.
          if ((holder.views.group as Group).visibility == View.GONE) holder.show() else holder.refresh()
        } else if (CallManager.isCallInProgress() && CallManager.getCallerId() == holder.chat?.visitorid) {
          CallManager.endCall(holder.callId())
        }
      }
      5 -> ChromeTabActivity.handleViewClick(target as ChromeTabActivity, view)
      6 -> {
        val presenter = target as PresenterBase
        val editText = presenter.searchInput
        // The text is cleared before the presenter is notified, so the presenter sees an empty
        // field.
        if (editText != null) {
          editText.text?.clear()
          presenter.onSearchCleared()
        }
      }
      7 -> ConversationTagsBottomSheet.handleSheetClick(target as ConversationTagsBottomSheet, view)
      9 -> (target as DateTimeBottomSheet).cancel()
      10 -> (target as InputController).resetInput()
      12 -> IZAFeedbackDiagnosticsActivity.onBackActionClick(target as IZAFeedbackDiagnosticsActivity, view)
      13 -> IZAImageAnnotationActivity.onBackActionClick(target as IZAImageAnnotationActivity, view)
      14 -> InviteUserFragment.onInviteButtonClick(target as InviteUserFragment, view)
      15 -> LiveVisitorsRings.onListButtonClick(target as LiveVisitorsRings, view)
      16 -> MainActivity.onFeatureDiscoveryFragmentClick(target as Fragment, view)
      17 -> {
        val picker = target as MaterialDatePicker<*>
        picker.z.isEnabled = picker.n().a != null
        picker.x.toggle()
        picker.m = if (picker.m != 1) 1 else 0
        picker.t(picker.x)
        picker.r()
      }
      18 -> {
        val holder = target as ChatFragmentHolder
        val fragment = holder.fragment
        if (fragment != null) {
          val preChatFormFragment = PrechatFormFragment()
          // The result listener is registered before the form is added so its result is not
          // missed; using fragment as the lifecycle owner removes the listener once that fragment
          // is destroyed.
          fragment.parentFragmentManager
            .setFragmentResultListener(
              "chat_fragment_result_listener",
              fragment,
              ChatFragmentResultHandler(6, fragment)
            )
          val bundle = Bundle()
          // chid and convID may be null; the bundle then holds null for those keys.
          bundle.putString("chid", fragment.chat?.chid)
          bundle.putString("acknowledgement_key", fragment.chat?.convID)
          bundle.putBoolean("is_inline_form", true)
          preChatFormFragment.arguments = bundle
          // The transaction is skipped while the fragment has no activity; commitAllowingStateLoss
          // still commits after state is saved, but that change can be lost on restore.
          if (fragment.activity != null) {
            val tx = fragment.parentFragmentManager.beginTransaction()
            tx.add(R.id.siq_articles_framelayout, preChatFormFragment, PrechatFormFragment::class.java.name)
            // Back-stack entry named after the class, so Back removes the form.
            tx.addToBackStack(PrechatFormFragment::class.java.name)
            tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            tx.commitAllowingStateLoss()
          }
        }
      }
      19 -> {
        val holder = target as ChatActionHolder
        val fragment = holder.fragment
        if (fragment != null) {
          // Launched in lifecycleScope, so the task is cancelled when the fragment's lifecycle is
          // destroyed.
          CoroutineLaunchers.launch(
            fragment.lifecycleScope,
            TaskDispatchers.background,
            null,
            LoadConversationTask(fragment, null),
            2
          )
        }
      }
      20 -> (target as ResourceCardViewHolder).onClick(view)
      21 -> LiveChatUtil.openUrl((target as Message.Meta.DisplayCard.Action).link)
      22 -> LiveChatUtil.openUrl(target as String)
      23 -> (target as MobilistenImageViewerActivity).supportFinishAfterTransition()
      24 -> (target as SnackbarBuilder).dismiss(3)
      25 -> {
        val callback = (target as CallbackHolder).callback
        callback.target?.run()
      }
      26 -> {
        val holder = target as PasswordToggleHolder
        val field = holder.passwordField
        // With no password field the click does nothing.
        if (field != null) {
          // Cursor position is saved before the transformation changes and restored afterwards; -1
          // means no selection, so nothing is restored.
          val selection = field.selectionEnd
          // A null transformation shows plain text; any other state switches back to masking.
          if (holder.passwordField?.transformationMethod is PasswordTransformationMethod) {
            holder.passwordField!!.transformationMethod = null
          } else {
            holder.passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          if (selection >= 0) holder.passwordField!!.setSelection(selection)
          holder.updateState()
        }
      }
      27 -> PlayerControlView.a(target as PlayerControlView)
      28 -> {
        val holder = target as SettingsHolder
        val ctrl = holder.controlView
        // Switch the audio track selection back to automatic
        if (ctrl.P1 != null && (ctrl.P1 as CommandAwarePlayer).isTrackSelected(29)) {
          val current = (ctrl.P1 as TrackSelectingPlayer).getTrackSelectionParameters()
          val player = ctrl.P1
          val builder = TrackSelectionSettingsBuilder(current)
          builder.clearOverridesOfType(1)
          builder.enableTrackType(1)
          val params = TrackSelectionSettings(builder)
          (player as TrackSelectingPlayer).setTrackSelectionParameters(params)
          (ctrl.f.subTexts as Array<String>)[1] = ctrl.resources.getString(androidx.media3.ui.R.string.exo_track_selection_auto)
          ctrl.k.dismiss()
        }
      }
      3, 4, 8, 11 -> ViewClickListener(target, kind).onClick(view)
      else -> {
        // Every kind not matched above lands here, so target must be a TrackSelectionHolder.
        val holder = target as TrackSelectionHolder
        val ctrl = holder.controlView
        val pos = holder.adapterPosition
        val anchor = ctrl.z
        // Rows 0 and 1 share the same anchor; any other position, including -1 for an unbound
        // holder, takes the last branch.
        if (pos == 0) {
          ctrl.e(ctrl.g, anchor)
        } else if (pos == 1) {
          ctrl.e(ctrl.i, anchor)
        } else {
          ctrl.k.dismiss()
        }
      }
    }
  }
}
