/*
 * Reacts to fragment back stack changes by casting the stored target to the type its kind expects
 * and refreshing that screen: the chat header and chat-open flag, the toolbar and bottom bar, or
 * closing an emptied form. The fragment state callbacks are empty, so only onBackStackChanged has
 * any effect. A target whose type does not match its kind fails with a ClassCastException the
 * first time the back stack changes.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.navigationresult.FragmentResultActivity

// Each kind holds the back stack handling of one screen; any other kind runs the target as a callback.
class BackStackChangedListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : FragmentBackStackListener {

    /**
     * Left empty: this listener ignores fragment state changes and restores.
     */
    override fun onFragmentStateChanged(f: Fragment, isResume: Boolean) {}

    override fun onFragmentStateRestored(f: Fragment, isRestore: Boolean) {}

    override fun onBackStackChanged() {
        when (kind) {
            0 -> {
                val activity = target as ChatActivity
                val fragments = activity.supportFragmentManager.fragments
                // Insets are requested again on every change, even when no fragments remain;
                // binding must be non-null here or the !! throws.
                WindowInsetsHelper.requestApplyInsets(activity.binding!!.rootView)
                if (fragments.isNotEmpty()) {
                    // The fragment returned by ListHelper.fromEnd picks the branch; a null result
                    // goes to the else branch, and the header keeps its wrap-content height.
                    val fragment = ListHelper.fromEnd(1, fragments) as Fragment?
                    if (fragment is ChatFragment) {
                        // Opening a ChatFragment marks the session's chat as open and launches
                        // ChatOpenedTask for the current live chat id on the app-wide coroutine
                        // scope.
                        LiveChatSession.getInstance().isChatOpen = true
                        val liveChatId: String = LiveChatSession.getInstance().liveChatID
                        CoroutineLauncher.launch(AppCoroutineScopes.scope, null, null, ChatOpenedTask(liveChatId, null), 3)
                        // Both visibility and wrap-content height are restored, which undoes a
                        // height of 0 set earlier while a dialog was on top.
                        activity.headerView?.visibility = View.VISIBLE
                        activity.headerView?.let { header ->
                            val params = header.layoutParams as ViewGroup.MarginLayoutParams
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            header.layoutParams = params
                        }
                    } else {
                        LiveChatSession.getInstance().isChatOpen = false
                        activity.headerView?.let { header ->
                            val params = header.layoutParams as ViewGroup.MarginLayoutParams
                            // A DialogFragment collapses the header to height 0 without changing
                            // its visibility; any other fragment, or null, gets wrap content.
                            params.height = if (fragment !is DialogFragment) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                            header.layoutParams = params
                        }
                    }
                }
            }
            1 -> FragmentResultActivity.handleBackStackChange(target as FragmentResultActivity)
            // Nothing happens when the fragment is detached or hosted by another activity, since
            // as? then yields null.
            2 -> ((target as KnowledgeBaseBaseFragment).activity as? SalesIQActivity)?.updateToolbar()
            3 -> {
                val activity = target as PreChatFormActivity
                // The pre-chat form closes once its last fragment has been popped.
                if (activity.supportFragmentManager.fragments.isEmpty()) {
                    activity.finish()
                }
            }
            4 -> {
                val activity = target as SalesIQActivity
                activity.updateToolbar()
                activity.updateTitle()
                activity.updateMenu()
                activity.updateTabs()
                // The bottom bar shows only when it is enabled and the current fragment is a
                // conversations or knowledge base screen; otherwise it is set to GONE.
                if (activity.isBottomBarEnabled() && (activity.findCurrentFragment() is ConversationsBaseFragment ||
                        activity.findCurrentFragment() is KnowledgeBaseBaseFragment)
                ) {
                    activity.setBottomBarVisibility(View.VISIBLE)
                } else {
                    activity.setBottomBarVisibility(View.GONE)
                }
            }
            else -> (target as () -> Unit).invoke()
        }
    }

    private fun onFragmentCreated(f: Fragment, savedInstanceState: Boolean) {}
    private fun onFragmentDestroyed(f: Fragment, destroyInstanceState: Boolean) {}
    private fun onFragmentViewCreated(f: Fragment, v: Boolean) {}
    private fun onFragmentViewDestroyed(f: Fragment, v: Boolean) {}
    private fun onFragmentPreAttached(f: Fragment, context: Boolean) {}
    private fun onFragmentAttached(f: Fragment, context: Boolean) {}
    private fun onFragmentDetached(f: Fragment, context: Boolean) {}
    private fun onFragmentResumed(f: Fragment, context: Boolean) {}
    private fun onFragmentPaused(f: Fragment, context: Boolean) {}
    private fun onFragmentStarted(f: Fragment, context: Boolean) {}
    private fun onFragmentStopped(f: Fragment, context: Boolean) {}
    private fun onFragmentSaved(f: Fragment, outState: Boolean) {}
}
