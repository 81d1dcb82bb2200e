/*
 * Copies a tapped canned reply into the chat transcript's message box, records its id on the
 * fragment, moves the cursor past the text and hides the canned replies panel; category taps do
 * nothing.
 */
package com.zoho.salesiq;

import android.widget.EditText;

import com.zoho.salesiq.domain.resources.entities.CannedReply;

import unnamed.CannedReplyCallback;

public final class CannedReplyListener implements CannedReplyCallback {
    public final ChatTranscriptFragment fragment;

    public CannedReplyListener(ChatTranscriptFragment chatTranscriptFragment) {
        this.fragment = chatTranscriptFragment;
    }

    @Override
    public final void onCannedReplyMessageItemClick(CannedReply.Message message) {
        ChatTranscriptFragment chatTranscriptFragment = this.fragment;
        chatTranscriptFragment.msgEditText.setText(message.getMessage());
        ChatTranscriptFragment.setSelectedCannedReplyId(chatTranscriptFragment, message.getId());
        EditText editText = chatTranscriptFragment.msgEditText;
        editText.setSelection(editText.getText().length());
        // 8 is View.GONE, so the panel also gives up its layout space.
        chatTranscriptFragment.cannedRepliesLayout.setVisibility(8);
    }

    @Override
    public final void onCategoryItemClick(long j, String str) {}
}
