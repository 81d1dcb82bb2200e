package com.zoho.salesiq;

import androidx.fragment.app.FragmentManager;

/**
 * Shows the chat screen's action sheet (its chatActionBottomSheetFragment) in the given fragment manager, the
 * screen's child fragment manager; posted by the screen's chat actions menu item.
 */
public final class ChatActionSheetRunnable implements Runnable {
    public final ChatTranscriptFragment fragment;
    public final FragmentManager manager;

    public ChatActionSheetRunnable(ChatTranscriptFragment chatTranscriptFragment, FragmentManager manager) {
        this.fragment = chatTranscriptFragment;
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatTranscriptFragment chatTranscriptFragment = this.fragment;
        // Skips when the sheet is already added, because adding the same fragment twice throws.
        // Also skips when the host is detached or when the manager's state is saved (a show then throws).
        if (chatTranscriptFragment.chatActionBottomSheetFragment.isAdded() || !chatTranscriptFragment.isAdded() || this.manager.isStateSaved()) {
            return;
        }
        chatTranscriptFragment.chatActionBottomSheetFragment.show(this.manager, "chat_action_bottom_sheet");
    }
}
