/*
 * Routes each observed value to one of nine handlers fixed by kind at construction, casting target
 * and value to the types that handler expects. Kinds 0 through 7 each have their own branch, and
 * every other kind falls to the widget content update. A target or value that does not match its
 * kind fails with a ClassCastException when the value arrives.
 */
package unnamed

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.salesiq.LiveAdvanceFragment
import com.zoho.salesiq.LiveVisitorsInfoFragment
import com.zoho.salesiq.LoginFragment
import com.zoho.salesiq.ViewCampaignFragment
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView

/**
 * Observer that forwards each value passed to [onChanged] to [target],
 * choosing the handler by [kind].
 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int
) : x1b<Any> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val w = target as ObservedValueHandler
                w.onValue(t)
            }
            1 -> {
                val fragment = target as ConversationFragment
                @Suppress("UNCHECKED_CAST")
                val list = t as List<Any?>
                fragment.adapter.apply {
                    // Replaces the adapter's list with the new one and redraws all rows.
                    chats = list
                    notifyDataSetChanged()
                }
                if (fragment.activity is SalesIQActivity) {
                    (fragment.activity as SalesIQActivity).onConversationsUpdated()
                }
                // Skip the menu refresh while the fragment is paused or detached, or when no tabs
                // are stored.
                if (!fragment.isPaused && fragment.activity != null && !CommonPrefs.getTabs().isEmpty()) {
                    // The pager's current page indexes into the stored tab list to find the
                    // visible tab.
                    val tabType = CommonPrefs.getTabs()[
                        (fragment.activity as SalesIQActivity).binding.viewPager.currentItem
                    ]
                    // Only refresh the options menu when the conversations tab is the one showing.
                    if (TabType.Conversations == tabType) {
                        fragment.activity?.invalidateOptionsMenu()
                    }
                }
            }
            2 -> {
                val view = target as FormInputBaseView
                @Suppress("UNCHECKED_CAST")
                val pair = t as Pair<Boolean, String?>
                // A null message becomes an empty string, and the boolean goes in as the second
                // argument.
                view.showError(pair.second ?: "", pair.first)
            }
            3 -> LiveAdvanceFragment.updateLiveVisitor(
                target as LiveAdvanceFragment,
                t as LiveVisitor
            )
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val formState = target as ika<Any?>
                formState.value = t
            }
            5 -> LiveVisitorsInfoFragment.onLiveVisitorUpdated(
                target as LiveVisitorsInfoFragment,
                t as LiveVisitor
            )
            6 -> LoginFragment.onLoginStatusChanged(target as LoginFragment, t as Boolean)
            7 -> ViewCampaignFragment.handleArticleLoaded(
                target as ViewCampaignFragment,
                t as Article
            )
            else -> {
                @Suppress("UNCHECKED_CAST")
                WidgetsView.updateContent(target as WidgetsView, t as List<Any?>)
            }
        }
    }
}
