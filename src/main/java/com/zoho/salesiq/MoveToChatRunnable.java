package com.zoho.salesiq;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import unnamed.AppUtils;

/**
 * Opens the transcript of a chat and pops the back stack up to and including the start-chat screen.
 */
public final class MoveToChatRunnable implements Runnable {
    public final MultiActionCallback handler;
    public final String chatId;
    public final long userId;

    public MoveToChatRunnable(MultiActionCallback handler, String chatId, long userId) {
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
        // Assumes handler.target is a StartUserChatFragment whose activity is a MainActivity. Any
        // other host throws ClassCastException. The options pop up to and including
        // startUserChatFragment.
        Navigation.findNavController(activity = ((StartUserChatFragment) handler.target).activity,
                ((MainActivity) activity).getNavHostFragmentId())
                .navigate(R.id.chatTranscriptFragment, bundle,
                new NavOptions(false, false, R.id.startUserChatFragment, true, false, -1, -1, -1, -1));
    }
}
