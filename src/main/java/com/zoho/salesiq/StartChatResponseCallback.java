/*
 * Receives the id returned by the operator-conversation request started from the user list. A
 * non-null id moves to that chat on the UI thread through MoveToChatRunnable. A null id or any
 * exception clears the fragment's in-progress flag so another tap can start a request.
 */
package com.zoho.salesiq;

import io.reactivex.functions.Consumer;

public final class StartChatResponseCallback implements Consumer {
    /**
     * Holds the userId given to the constructor; it is passed to MoveToChatRunnable next to the
     * returned id.
     */
    public final long chatId;
    public final MultiActionCallback handler;

    public StartChatResponseCallback(MultiActionCallback handler, long userId) {
        this.handler = handler;
        this.chatId = userId;
    }

    @Override
    public final void accept(Object obj) {
        String resultChatId = (String) obj;
        StartUserChatFragment startUserChatFragment = (StartUserChatFragment) this.handler.target;
        try {
            if (resultChatId != null) {
                // requireActivity throws when the fragment is detached; the catch then clears the
                // in-progress flag instead of navigating.
                startUserChatFragment.requireActivity().runOnUiThread(new MoveToChatRunnable(this.handler, resultChatId, this.chatId));
            } else {
                startUserChatFragment.apiInProgress = false;
            }
        } catch (Exception e) {
            startUserChatFragment.apiInProgress = false;
        }
    }
}
