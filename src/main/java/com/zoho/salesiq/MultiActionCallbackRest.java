/*
 * Reacts to string-request results and row actions by casting the stored target to the type each
 * method needs. The two response callbacks treat the target as a TranscriptActionHolder. A failure
 * is sent as a local "bottakeoverfailed" broadcast for the holder's chat, and a success resets the
 * transcript's action UI. The other two public methods treat the target as a
 * VisitorHistoryFragment. One navigates to the visitor-history info screen, and the other sends a
 * paged GET for more visitors. That request's response goes to a separate handler.
 */
package com.zoho.salesiq;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.os.BundleKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.zoho.salesiq.util.VisitorHistoryCache;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.BuilderHelpers;
import unnamed.CampaignDataHandlerRest;
import unnamed.ConnectionRegistry;
import unnamed.DomainLayerMessage;
import unnamed.MdmHeaders;
import unnamed.PayloadType;
import unnamed.StringRequestCallback;
import unnamed.TranscriptActionHolder;
import unnamed.UiUtilHelpers;

/**
 * The response callbacks of MultiActionCallback for a chat transcript's bot takeover (target a
 * TranscriptActionHolder) and the old visitor history's row callbacks (target a
 * VisitorHistoryFragment), which no file of the start set builds.
 */
public final class MultiActionCallbackRest implements StringRequestCallback {
    public final int kind;
    /**
     * Cast at every use and never checked, so a caller must pass the type that matches the methods
     * it will invoke: a TranscriptActionHolder for the response callbacks, or a
     * VisitorHistoryFragment for the visitor-history methods.
     */
    public final Object target;

    public MultiActionCallbackRest(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onErrorResponse(Hashtable hashtable) {
        // A null table sends no broadcast at all; otherwise its "code" entry is unboxed and
        // forwarded as the errorcode extra, next to the chat id taken from the holder's fragment.
        if (hashtable != null) {
            int i = ((Integer) hashtable.get("code")).intValue();
            Intent buildIntentWithExtras = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type");
            buildIntentWithExtras.putExtra("operation", "bottakeoverfailed");
            buildIntentWithExtras.putExtra("chid", ((TranscriptActionHolder) this.target).fragment.chatDetails.chid);
            buildIntentWithExtras.putExtra("errorcode", i);
            // Because LocalBroadcastManager is used, only receivers registered in this app process
            // see the failure.
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(buildIntentWithExtras);
        }
    }

    @Override
    public final void onStringResponse(String str) {
        ChatTranscriptFragment chatTranscriptFragment = ((TranscriptActionHolder) this.target).fragment;
        // The fragment's current cuid, chid and detected language are all passed to the view
        // model.
        ChatTranscriptFragment.getTranscriptViewModel(chatTranscriptFragment).checkAndDetectLanguage(chatTranscriptFragment.chatDetails.cuid, chatTranscriptFragment.chatDetails.chid, chatTranscriptFragment.chatDetails.detectedLanguage);
        ChatTranscriptFragment.getTranscriptViewModel(chatTranscriptFragment).removeDomainLayerMessage(DomainLayerMessage.ShowSummaryAsButton);
        // 8 is View.GONE, so the bottom sheet is hidden and takes no layout space.
        chatTranscriptFragment.chatActionBottomSheet.setVisibility(8);
        ChatTranscriptFragment.getMessagesAdapter(chatTranscriptFragment).setMessagePadding(16.0d);
        // Notifying position 0 with the UpdateMessagePadding payload lets the adapter apply the
        // new 16.0 padding without fully rebinding that row.
        ChatTranscriptFragment.getMessagesAdapter(chatTranscriptFragment).notifyItemChanged(0, PayloadType.UpdateMessagePadding);
        // The flag is set before refreshChatActionViews runs, so the refresh already sees the
        // popup menu as enabled.
        chatTranscriptFragment.showChatActionPopupMenu = true;
        ChatTranscriptFragment.refreshChatActionViews(chatTranscriptFragment);
        // The fragment may no longer be attached, so the menu is only invalidated while an
        // activity is present.
        if (chatTranscriptFragment.getActivity() != null) {
            chatTranscriptFragment.getActivity().invalidateOptionsMenu();
        }
    }

    public final void openVisitorHistoryInfo(String str, String str2, String str3) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", str);
        bundle.putString("name", str2);
        bundle.putString("organization", str3);
        // The controller is looked up from the fragment's RecyclerView, so that view must sit
        // inside a navigation host when this runs.
        NavController navController = Navigation.findNavController(((VisitorHistoryFragment) this.target).mRecyclerView);
        Map map = MapsKt.emptyMap();
        Pair[] pairs;
        if (map.isEmpty()) {
            pairs = new Pair[0];
        } else {
            ArrayList list = new ArrayList(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                list.add(new Pair(entry.getKey(), entry.getValue()));
            }
            pairs = (Pair[]) list.toArray(new Pair[0]);
        }
        BundleKt.bundleOf((Pair[]) Arrays.copyOf(pairs, pairs.length));
        // The uuid, name and organization bundle built above travels with the navigation, and no
        // NavOptions are given.
        navController.navigate(R.id.visitorHistoryFragment_to_visitorHistoryInfoActivity, bundle, null);
    }

    /**
     * Shared by both catch branches: the error is logged, then the loader row is switched off and
     * the whole list is redrawn.
     */
    private static void hideLoaderAfterFailure(VisitorHistoryFragment visitorHistoryFragment, Exception e) {
        Log.e("SalesIQ", "Visitors list request could not be sent", e);
        visitorHistoryFragment.visitorHistoryListAdapter.showLoader = false;
        visitorHistoryFragment.visitorHistoryListAdapter.notifyDataSetChanged();
    }

    public final void loadMoreVisitors() {
        VisitorHistoryFragment visitorHistoryFragment = (VisitorHistoryFragment) this.target;
        // The loader is shown and the end marker hidden before the start key is checked.
        visitorHistoryFragment.visitorHistoryListAdapter.showLoader = true;
        visitorHistoryFragment.visitorHistoryListAdapter.showEnd = false;
        visitorHistoryFragment.visitorHistoryListAdapter.notifyDataSetChanged();
        String startkey = VisitorHistoryCache.getStartKey(visitorHistoryFragment.selectedViewId);
        // With a null or empty cached start key, no request is sent.
        if (startkey != null && !startkey.isEmpty()) {
            String tag = "SalesIQ";
            Log.i("SalesIQ", "Calling Visitors list | type = Tap to load more /getvisitors.int");
            Hashtable hashtable = new Hashtable();
            // The view id goes out as a decimal string.
            hashtable.put("viewid", BuilderHelpers.appendLong(new StringBuilder(), visitorHistoryFragment.selectedViewId, ""));
            hashtable.put("startkey", startkey);
            // The timezone offset, in minutes, is turned into a string by appending it to "".
            hashtable.put("tzoffset", AppUtils.getTimezoneOffsetMinutes() + "");
            PEXRequest criteria = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/getvisitors.int"), hashtable);
            criteria.setMethod("GET");
            MdmHeaders.addHeadersToRequest(criteria);
            // The visitors response is handled by CampaignDataHandlerRest, built with kind 4 and
            // given the same fragment.
            criteria.setHandler(new CampaignDataHandlerRest(visitorHistoryFragment, 4));
            try {
                // A PEXException or WMSCommunicationException here is caught, logged and the
                // loader row is hidden again so the user can tap to load more.
                ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), criteria);
            } catch (PEXException e) {
                hideLoaderAfterFailure(visitorHistoryFragment, e);
            } catch (WMSCommunicationException e2) {
                hideLoaderAfterFailure(visitorHistoryFragment, e2);
            }
        }
    }
}
