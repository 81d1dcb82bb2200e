package com.zoho.salesiq;

public final class ChatActionSheetRunnable implements Runnable {
    public final ChatTranscriptFragment fragment;
    public final androidx.fragment.app.w manager;

    public ChatActionSheetRunnable(ChatTranscriptFragment chatTranscriptFragment, androidx.fragment.app.w manager) {
        this.fragment = chatTranscriptFragment;
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatTranscriptFragment chatTranscriptFragment = this.fragment;
        // Skips when the sheet is already added, because adding the same fragment twice throws.
        // Also skips when the host is detached or when manager.L is set.
        if (chatTranscriptFragment.chatActionBottomSheetFragment.isAdded() || !chatTranscriptFragment.isAdded() || this.manager.L) {
            return;
        }
        chatTranscriptFragment.chatActionBottomSheetFragment.show(this.manager, "chat_action_bottom_sheet");
    }
}
