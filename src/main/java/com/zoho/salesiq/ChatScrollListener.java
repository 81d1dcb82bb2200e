/*
 * Reacts to each scroll of the chat transcript list. While the chat status is 3 it runs the
 * closed-chat handling. It marks the chat's cached ChatLoadInfo header as advanced-loaded and asks
 * the fragment for older messages when the list end is reached. The fragment's loading flag, set
 * here and read on each event, keeps a second load from starting, and the view model's page-end
 * state stops further loads.
 */
package com.zoho.salesiq;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.ChatLoadInfo;

import unnamed.ArticlesAndFaqsCache;
import unnamed.RecyclerScrollListener;

public final class ChatScrollListener extends RecyclerScrollListener {
    public final ChatTranscriptFragment fragment;

    public ChatScrollListener(ChatTranscriptFragment chatTranscriptFragment) {
        this.fragment = chatTranscriptFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        ChatTranscriptFragment chatTranscriptFragment = this.fragment;
        int itemCount = ChatTranscriptFragment.getTranscriptAdapter(chatTranscriptFragment).getItemCount();
        int lastVisiblePosition = chatTranscriptFragment.mLayoutManager.d1();
        if (chatTranscriptFragment.chatDetails.status == 3) {
            // This runs on every scroll event while the status is 3, not once.
            ChatTranscriptFragment.handleClosedChat(chatTranscriptFragment);
        }
        // Example: 20 items and a position of 19 from the layout manager give 19 + 1 >= 20, so
        // atEnd is true.
        boolean atEnd = lastVisiblePosition + 1 >= itemCount;
        // The header flag is set unless the list is at its end while a load is running.
        if (itemCount > 0 && (!atEnd || !chatTranscriptFragment.loading)) {
            String chatId = chatTranscriptFragment.chatDetails.chatId;
            if (chatId != null && !chatId.isEmpty()
                    && ArticlesAndFaqsCache.getInstance().chatLoadInfoMap.containsKey(chatTranscriptFragment.chatDetails.chatId)
                    && !((ChatLoadInfo) ArticlesAndFaqsCache.getInstance().chatLoadInfoMap.get(chatTranscriptFragment.chatDetails.chatId)).isChatHeaderAdvancedLoaded) {
                ((ChatLoadInfo) ArticlesAndFaqsCache.getInstance().chatLoadInfoMap.get(chatTranscriptFragment.chatDetails.chatId))
                        .setIsChatHeaderAdvancedLoaded(Boolean.TRUE);
            }
        }
        // Loads older messages once the end of the list is reached.
        if (atEnd && itemCount > 0 && !chatTranscriptFragment.loading
                && !ChatTranscriptFragment.getTranscriptViewModel(chatTranscriptFragment).isPageEndReached()) {
            String chatId = chatTranscriptFragment.chatDetails.chatId;
            if (chatId != null && !chatId.isEmpty()) {
                chatTranscriptFragment.loading = true;
                ChatTranscriptFragment.loadMoreMessages(chatTranscriptFragment, chatTranscriptFragment.chatDetails.chatId);
            }
        }
    }
}
