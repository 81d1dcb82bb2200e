package com.zoho.salesiq;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Hashtable;

import unnamed.DomainLayerMessage;
import unnamed.PayloadType;
import unnamed.ResponseCallback2;
import unnamed.TranscriptActionHolder;
import unnamed.UiUtilHelpers;

/**
 * The response callbacks of MultiActionCallback for a chat transcript's bot takeover (target a
 * TranscriptActionHolder), which no file of the start set builds.
 */
public final class MultiActionCallbackRest implements ResponseCallback2 {
    public final int kind;
    public final Object target;

    public MultiActionCallbackRest(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onErrorResponse(Hashtable hashtable) {
        // A null table means there are no error details, and no broadcast is sent.
        if (hashtable != null) {
            // The table must hold an Integer under "code". A missing key throws
            // NullPointerException.
            int i = ((Integer) hashtable.get("code")).intValue();
            Intent buildIntentWithExtras = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type");
            buildIntentWithExtras.putExtra("operation", "bottakeoverfailed");
            // The chat id lets whoever receives the broadcast tell which transcript the failed
            // takeover belongs to.
            buildIntentWithExtras.putExtra("chid", ((TranscriptActionHolder) this.target).fragment.chatDetails.chid);
            buildIntentWithExtras.putExtra("errorcode", i);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(buildIntentWithExtras);
        }
    }

    @Override
    public final void onStringResponse(String str) {
        ChatTranscriptFragment chatTranscriptFragment = ((TranscriptActionHolder) this.target).fragment;
        // After a successful response, language detection runs again for this chat and the
        // summary-as-button message is removed.
        ChatTranscriptFragment.getTranscriptViewModel(chatTranscriptFragment).checkAndDetectLanguage(chatTranscriptFragment.chatDetails.cuid, chatTranscriptFragment.chatDetails.chid, chatTranscriptFragment.chatDetails.detectedLanguage);
        ChatTranscriptFragment.getTranscriptViewModel(chatTranscriptFragment).removeDomainLayerMessage(DomainLayerMessage.ShowSummaryAsButton);
        // 8 is View.GONE, so the bottom sheet takes no space.
        chatTranscriptFragment.chatActionBottomSheet.setVisibility(8);
        ChatTranscriptFragment.getMessagesAdapter(chatTranscriptFragment).setMessagePadding(16.0d);
        // Only item 0 is notified, with a padding payload, so it rebinds just the padding and not
        // the whole row.
        ChatTranscriptFragment.getMessagesAdapter(chatTranscriptFragment).notifyItemChanged(0, PayloadType.UpdateMessagePadding);
        // The flag must be set before refreshChatActionViews, which then sees the popup menu as
        // enabled.
        chatTranscriptFragment.showChatActionPopupMenu = true;
        ChatTranscriptFragment.refreshChatActionViews(chatTranscriptFragment);
        // A detached fragment has no activity, so the menu is invalidated only while one is
        // attached.
        if (chatTranscriptFragment.getActivity() != null) {
            chatTranscriptFragment.getActivity().invalidateOptionsMenu();
        }
    }
}
