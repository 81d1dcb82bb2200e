/*
 * Runs one option from a chat transcript dialog, chosen by the action code given at construction,
 * then dismisses that dialog. Codes 3, 4 and 20 call the fragment's reopen, unassigned-chat and
 * confirm handlers. Code 5 opens the invite-user screen, 6 opens the transfer-chat sheet, and 28
 * deletes the selected message through the transcript view model. Any other code only dismisses
 * the dialog.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.AlertDialog2;
import unnamed.BundleArgsHelper;
import unnamed.ChatDetails;
import unnamed.Helpers;

public final class ChatTranscriptClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog2 dialog;
    public final ChatTranscriptFragment fragment;

    public ChatTranscriptClickListener(ChatTranscriptFragment chatTranscriptFragment, int i, AlertDialog2 alertDialog2) {
        this.fragment = chatTranscriptFragment;
        this.action = i;
        this.dialog = alertDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String timeToShow;
        int i = this.action;
        ChatTranscriptFragment chatTranscriptFragment = this.fragment;
        if (i == 3) {
            ChatTranscriptFragment.reopenSession(chatTranscriptFragment);
        } else if (i == 4) {
            ChatTranscriptFragment.openUnassignedChat(chatTranscriptFragment);
        } else if (i == 5) {
            // The invite screen gets type 2 plus the chat's cuid, deptid and chid, and its
            // participants as a string built by HttpDataWraper.getString.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putLong("cuid", chatTranscriptFragment.chatDetails.cuid);
            bundle.putLong("deptid", chatTranscriptFragment.chatDetails.deptid);
            bundle.putString("chid", chatTranscriptFragment.chatDetails.chid);
            bundle.putString("participants", HttpDataWraper.getString(chatTranscriptFragment.chatDetails.participants));
            RecyclerView mRecyclerView = chatTranscriptFragment.mRecyclerView;
            // builds an argument bundle from an empty map; the result is not used
            Map map = MapsKt.g0();
            Pair[] pairs;
            if (map.isEmpty()) {
                pairs = new Pair[0];
            } else {
                ArrayList list = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Helpers.addPair((String) entry.getKey(), entry.getValue(), list);
                }
                pairs = (Pair[]) list.toArray(new Pair[0]);
            }
            BundleArgsHelper.createBundle(Arrays.copyOf(pairs, pairs.length));
            // The navigation is started from the fragment's recycler view with the action id for
            // the invite-user destination and the bundle built above.
            chatTranscriptFragment.navigate(mRecyclerView, R.id.chatTranscriptFragment_to_inviteUserFragment, bundle);
        } else if (i != 6) {
            if (i == 20) {
                ChatTranscriptFragment.handleConfirmAction(chatTranscriptFragment);
            } else if (i == 28 && ChatTranscriptFragment.getSelectedMessage(chatTranscriptFragment) != null && ChatTranscriptFragment.getSelectedMessage(chatTranscriptFragment).getUid() != null) {
                TranscriptViewModel viewModel = ChatTranscriptFragment.getTranscriptViewModel(chatTranscriptFragment);
                ChatDetails chatDetails = chatTranscriptFragment.chatDetails;
                long j = chatDetails.cuid;
                String str = chatDetails.chid;
                String uid = ChatTranscriptFragment.getSelectedMessage(chatTranscriptFragment).getUid();
                // The last argument is set only for messages with file data, as chatId and
                // clientMessageId joined by an underscore: chat id 12 and client id 34 give 12_34.
                // Other messages pass null.
                if (ChatTranscriptFragment.getSelectedMessage(chatTranscriptFragment) == null || ChatTranscriptFragment.getSelectedMessage(chatTranscriptFragment).getFileData() == null) {
                    timeToShow = null;
                } else {
                    timeToShow = ChatTranscriptFragment.getSelectedMessage(chatTranscriptFragment).getChatId() + "_" + ChatTranscriptFragment.getSelectedMessage(chatTranscriptFragment).getClientMessageId();
                }
                viewModel.deleteMessage(j, str, uid, timeToShow);
            }
        } else {
            TransferChatBottomSheet.newInstance(true, chatTranscriptFragment.chatDetails.cuid, chatTranscriptFragment.getChildFragmentManager(), chatTranscriptFragment.chatDetails.chid);
        }
        // Reached by every code path, including unknown codes and a delete skipped for lack of a
        // selection.
        this.dialog.dismiss();
    }
}
