package com.zoho.salesiq;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppUtils;
import unnamed.NavigationHelper;
import unnamed.NavigationOptions;

/**
 * Opens the transcript of a chat and pops the back stack up to and including the start-chat screen.
 */
public final class MoveToChatRunnable implements Runnable {
    public final UserChatItemHandler handler;
    public final String chatId;
    public final long userId;

    public MoveToChatRunnable(UserChatItemHandler handler, String chatId, long userId) {
        this.handler = handler;
        this.chatId = chatId;
        this.userId = userId;
    }

    /**
     * Runs once per post. The chat name is looked up here, at run time, rather than when the
     * runnable is built.
     */
    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("chid", chatId);
        bundle.putString("name", AppUtils.getUserDisplayName(userId));
        AppCompatActivity activity;
        // Assumes handler.host is a StartUserChatFragment whose activity is a MainActivity. Any
        // other host throws ClassCastException. The options pop up to and including
        // startUserChatFragment.
        NavigationHelper.findNavController(activity = ((StartUserChatFragment) handler.host).activity,
                ((MainActivity) activity).getNavHostFragmentId())
                .navigate(R.id.chatTranscriptFragment, bundle,
                new NavigationOptions(false, false, R.id.startUserChatFragment, true, false, -1, -1, -1, -1));
    }
}
