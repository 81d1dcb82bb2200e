/*
 * Works out which toggle floating buttons the activity shows for its current fragment, then
 * applies that and wires their click handlers. Global LiveChatUtil settings, ChatRules, view-model
 * flags and the fragment type feed several booleans that are passed to one visibility factory.
 * update suspends because open-chat-id lookups run on Dispatchers.IO, so it must be called from a
 * coroutine. View calls run after withContext returns to the caller's dispatcher.
 */
package unnamed

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityFabVisibilityUpdater(private val activity: SalesIQActivity) {
    suspend fun update() {
        val fragment = activity.k();
        val multipleChatRestricted = activity.viewModel.isMultipleChatRestricted();
        // Any one of these four global settings forces the offline chat entry off, whatever the
        // screen.
        val offlineChatVisible = if (LiveChatUtil.isHideWhenOffline() || !LiveChatUtil.isChatEnabled() || !LiveChatUtil.enableChatInOfflineMode() || !ChatRules.canShowOfflineChat()) {
            false
        } else if (fragment is ConversationsBaseFragment) {
            // On a conversations screen it shows when there are no chats or several chats may be
            // open at once.
            activity.viewModel.isChatsEmpty() || !multipleChatRestricted;
        } else if ((fragment as? KnowledgeBaseBaseFragment)?.q() !is ArticlesFragment) {
            false
        } else if (!activity.i) {
            false
        } else if (activity.s()) {
            (fragment as KnowledgeBaseBaseFragment).r() == true;
        } else {
            val chatsEmpty = activity.viewModel.isChatsEmpty();
            if (!chatsEmpty) {
                // When only one chat is allowed and chats exist, the entry shows only if an open
                // chat of type Chat exists; with zero open ids it is hidden.
                if (multipleChatRestricted) {
                    // Open chat ids are read off the main thread
                    withContext(Dispatchers.IO) {
                        LiveChatUtil.getAllOpenChatIds(SalesIQChat.a.Chat).isNotEmpty();
                    }
                } else {
                    true;
                }
            } else {
                true;
            }
        };
        val canStartChat = ChatRules.canStartChat();
        val conversationsHistoryEnabled = activity.viewModel.isConversationsHistoryEnabled();
        val knowledgeBaseEnabled = activity.viewModel.isKnowledgeBaseEnabled();
        val isChatOrArticlesScreen = fragment is ConversationsBaseFragment || fragment is KnowledgeBaseBaseFragment && fragment.q() is ArticlesFragment;
        val fab = activity.binding.toggleFab;
        // This lookup has no type filter, unlike the Chat-only lookups nearby. With a single-chat
        // limit, one open id of any type hides the chat button.
        val showChatFab = if (!canStartChat) {
            false
        } else if (!multipleChatRestricted) {
            true
        } else {
            withContext(Dispatchers.IO) {
                LiveChatUtil.getAllOpenChatIds().isEmpty();
            };
        };
        val multipleChatsAllowed = !multipleChatRestricted;
        val hasOpenChats = withContext(Dispatchers.IO) {
            LiveChatUtil.getAllOpenChatIds(SalesIQChat.a.Chat).size > 0;
        };
        val launcherProperties = LauncherConfig.launcherProperties;
        // The prechat form always hides the buttons. Otherwise, when s() is true, only a
        // knowledge-base fragment whose r() is not true hides them; when false, anything other
        // than chat or articles hides them.
        val hideFabs = fragment is PrechatFormFragment || if (activity.s()) {
            fragment is KnowledgeBaseBaseFragment && fragment.r() != true;
        } else !isChatOrArticlesScreen;
        // Arguments are positional, so their order must match the factory's parameters.
        val fabsVisibility = com.zoho.livechat.android.modules.common.ui.views.a(false,
                                            canStartChat,
                                            showChatFab,
                                            false,
                                            conversationsHistoryEnabled,
                                            offlineChatVisible,
                                            hasOpenChats,
                                            knowledgeBaseEnabled,
                                            multipleChatsAllowed,
                                            hideFabs,
                                            launcherProperties);
        fab.setFabsVisibility(fabsVisibility);
        fab.setScrimView(activity.binding.scrimView);
        // One FabClickListener class serves chat, call and scrim, told apart by the integer.
        activity.binding.toggleFab.setOnChatClickListener(FabClickListener(activity, 0));
        activity.binding.toggleFab.setOnCallClickListener(FabClickListener(activity, 1));
        activity.binding.scrimView.setOnClickListener(FabClickListener(activity, 2));
    }
}
