/*
 * Chooses what follows a new-chat request: the fragment's q path or PreChatFormActivity. It first
 * resets the primary container. Unless the channel uses a conversation-type form, it runs
 * ChatRules.evaluateStartConditions. That call's callback swaps the primary and secondary
 * containers, and its result picks the path.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment

internal class PreChatFormLauncher(
    val activity: SalesIQActivity,
    val fragment: ConversationsBaseFragment,
)

internal suspend operator fun PreChatFormLauncher.invoke() {

    activity.binding.primaryContainer.reset(false) {}


    /**
     * A conversation-type form skips rule evaluation entirely.
     */
    if (ChatDataProvider.getChannel()?.formType == Form.Type.Conversation) {
        fragment.q()
        return
    }

    ChatRules.evaluateStartConditions(CallType.Chat, null, false) {
        // The callback's flag is kept in activity.n and chooses which container is shown.
        activity.n = it

        if (it) {
            activity.binding.primaryContainer.visibility = View.GONE
            RangeUtil.show(activity.m.value)
            activity.binding.secondaryContainer.visibility = View.VISIBLE
        } else {
            activity.binding.primaryContainer.visibility = View.VISIBLE
            RangeUtil.hide(activity.m.value)
            activity.binding.secondaryContainer.visibility = View.GONE
        }

    }.onSuccess {
        val pair = it
        // A null pair, or a second value other than true, counts as not allowed and falls back to
        // fragment.q.
        val canProceed = pair?.second == true

        if (canProceed) {
            if (ChatDataProvider.getChannel()
                    ?.formType == Form.Type.Traditional && ChatRules.isPreChatFormEnabled(ChatType.Chat)
            ) {
                activity.startActivity(Intent(activity, PreChatFormActivity::class.java).apply {

                    // Add the chid
                    putExtras(Bundle().apply {
                        // The form gets a placeholder chid, and the acknowledgement key is
                        // forwarded only when StringUtils.isValid accepts it.
                        putString("chid", "temp_chid")
                        val newString = activity.intent?.getStringExtra("acknowledgement_key")
                        if (newString != null) {
                            val key = if (StringUtils.isValid(newString)) newString else null
                            if (key != null) {
                                putString("acknowledgement_key", key)
                            }
                        }
                    })
                })
            } else {
                fragment.q()
            }
        } else {
            fragment.q()
        }

    }.onFailure {
        // A failure shows a general error and opens nothing.
        ErrorLogger.showMessage(R.string.mobilisten_general_failure_error)
    }

}
