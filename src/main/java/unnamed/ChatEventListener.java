/*
 * Implements Continuation2 callbacks for two uses, selected by type. Type 0 wraps another
 * Continuation2 held in secondary: failures and completions are forwarded to it, and completion
 * first resumes the SafeContinuation in primary with Unit. Any other type treats primary as a
 * ChatFragment: failure launches a lifecycle-scoped report task when a conversation id exists and
 * then updates the conversation status, completion clears the chat-opening flag and fires the
 * start-chat callback, and success launches a chat loader.
 */
package unnamed;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;

public final class ChatEventListener implements Continuation2 {
    public final int type;

    public final Object primary;

    public final Object secondary;

    public ChatEventListener(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    private final void doNothing() {
    }

    @Override
    public final void onFailure(int code, String message, String details) {
        switch (this.type) {
            case 0:
                ((Continuation2) this.secondary).onFailure(code, message, details);
                return;
            default:
                ChatFragment fragment = (ChatFragment) this.primary;
                SalesIQChat chat = fragment.chat;
                // The report task is launched only when both the chat and its conversation id are
                // non-null; the status update below runs either way.
                if ((chat != null ? chat.getConvID() : null) != null) {
                    CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(fragment), null, null, new ReportChatFailureTask(fragment, code, details, null), 3);
                }

                ChatFragment.handleConversationStatus(fragment, message, code);
                return;
        }
    }

    @Override
    public final void onComplete() {
        int type = this.type;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (type) {
            case 0:
                SafeContinuation continuation = (SafeContinuation) primary;
                Result.Companion companion = Result.Companion;
                // The suspended caller is resumed with Unit before the wrapped listener's
                // onComplete runs.
                continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                ((Continuation2) secondary).onComplete();
                return;
            default:
                ChatFragment fragment = (ChatFragment) primary;
                fragment.getChatViewModel().setChatOpeningApiInProgress(Boolean.FALSE);
                ChatViewModel viewModel = fragment.getChatViewModel();
                SalesIQChat chat = fragment.chat;
                String convID;
                if (chat != null) {
                    convID = chat.getConvID();
                } else {
                    convID = null;
                }

                // Id fallback order: the chat's conversation id, then the message's
                // acknowledgement key, then the empty string, so the callback always receives a
                // non-null String.
                if (convID == null) {
                    convID = ((Message) secondary).getAcknowledgementKey();
                    if (convID == null) {
                        convID = "";
                    }
                }

                viewModel.invokeStartChatCallbackAsync(convID);
                return;
        }
    }

    @Override
    public final void onSuccess() {
        switch (this.type) {
            case 0:
                // Type 0 ignores success; only completion resumes its continuation.
                return;
            default:
                ChatFragment fragment = (ChatFragment) this.primary;
                CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(fragment), null, null, new ChatFragmentChatLoader(fragment, null), 3);
        }
    }
}
