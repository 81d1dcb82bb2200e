/*
 * A click listener that serves two screens, chosen by kind: kind 0 treats the fragment as a
 * ChatTranscriptFragment and opens the dialer with the chat's phone number, and any other kind
 * treats it as a VisitorHistoryFragment and asks the server for the next page of visitors in the
 * selected view. The fragment must match the kind, or the cast throws ClassCastException. A page
 * is only requested when a start key is cached for the view id. The reply goes to a
 * CampaignDataHandlerRest built on the same fragment.
 */
package com.zoho.salesiq;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.Hashtable;

import unnamed.ApiUrls;
import unnamed.CampaignDataHandlerRest;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.MdmHeaders;
import unnamed.BuilderHelpers;
import com.zoho.salesiq.util.VisitorHistoryCache;

/**
 * The kinds of the merged listener FragmentClickListener that no file of the start set constructs:
 * 0 dials (a chat transcript) and any other value loads more visitors (the old visitor history);
 * kinds 1 and 2 are FragmentClickListener's.
 */
public final class FragmentClickListenerRest implements View.OnClickListener {
    public final BaseFragment fragment;
    /**
     * Only 0 is told apart; every other value takes the visitor history branch.
     */
    public final int kind;

    public FragmentClickListenerRest(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                ChatTranscriptFragment chatTranscriptFragment = (ChatTranscriptFragment) baseFragment;
                // A null or empty phone makes the click do nothing.
                if (chatTranscriptFragment.chatDetails.phone != null && !chatTranscriptFragment.chatDetails.phone.isEmpty()) {
                    // ACTION_DIAL only fills in the number in the dialer; the user still places
                    // the call.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + chatTranscriptFragment.chatDetails.phone.trim()));
                    chatTranscriptFragment.activity.startActivity(intent);
                    return;
                }
                return;
            default:
                VisitorHistoryFragment visitorHistoryFragment = (VisitorHistoryFragment) baseFragment;
                // The start key marks where the last loaded page ended; null or empty means there
                // is nothing more to load.
                String startkey = VisitorHistoryCache.getStartKey(visitorHistoryFragment.selectedViewId);
                if (startkey != null && !startkey.isEmpty()) {
                    String tag = "SalesIQ";
                    Log.i("SalesIQ", "Calling Visitors list | type = dig further /getvisitors.int");
                    // 0 is View.VISIBLE and 8 is View.GONE, so the progress view shows and the
                    // empty-state view hides while the page loads.
                    visitorHistoryFragment.lProgress.setVisibility(0);
                    visitorHistoryFragment.noVisitorsView.setVisibility(8);
                    Hashtable hashtable = new Hashtable();
                    hashtable.put("viewid", BuilderHelpers.appendLong(new StringBuilder(), visitorHistoryFragment.selectedViewId, ""));
                    hashtable.put("startkey", startkey);
                    hashtable.put("tzoffset", AppUtils.getTimezoneOffsetMinutes() + "");
                    PEXRequest criteria = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/getvisitors.int"), hashtable);
                    criteria.setMethod("GET");
                    // Headers go on before the handler is set and the request is sent.
                    MdmHeaders.addHeadersToRequest(criteria);
                    criteria.setHandler(new CampaignDataHandlerRest(visitorHistoryFragment, 4));
                    try {
                        // A PEXException or WMSCommunicationException ends the click quietly with
                        // no retry.
                        ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), criteria);
                        return;
                    } catch (PEXException e) {
                        return;
                    } catch (WMSCommunicationException e2) {
                        return;
                    }
                }
                return;
        }
    }
}
