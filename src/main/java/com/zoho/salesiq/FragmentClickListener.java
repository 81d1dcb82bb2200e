package com.zoho.salesiq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import unnamed.CampaignDataHandler;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.MdmHeaders;
import com.zoho.salesiq.adapter.PrivacySettingsAdapter;
import unnamed.BuilderHelpers;
import com.zoho.salesiq.util.VisitorHistoryCache;
import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.core.os.BundleKt;

/**
 * kind chooses the action: 0 dials, 1 adds a note, 2 toggles text copy, and any other value loads
 * more visitors.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public FragmentClickListener(BaseFragment baseFragment, int i) {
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
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. A null or empty phone does nothing.
                if (chatTranscriptFragment.chatDetails.phone != null && !chatTranscriptFragment.chatDetails.phone.isEmpty()) {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    // trim() removes surrounding whitespace so the tel: URI carries only the
                    // number.
                    intent.setData(Uri.parse("tel:" + chatTranscriptFragment.chatDetails.phone.trim()));
                    chatTranscriptFragment.activity.startActivity(intent);
                    return;
                }
                return;
            case 1:
                NotesFragment notesFragment = (NotesFragment) baseFragment;
                Bundle bundle = new Bundle();
                notesFragment.bundle = bundle;
                // Uses the same destination as tapping a note, with "add" instead of "view" and no
                // note text.
                bundle.putString("operation", "add");
                notesFragment.bundle.putLong("visitorid", notesFragment.cuid);
                notesFragment.bundle.putString("visitorname", NotesFragment.getVisitorName(notesFragment));
                NavController navController = Navigation.findNavController(notesFragment.mRecyclerView);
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
                navController.navigate(R.id.action_notesFragment_to_addViewNotesFragment, notesFragment.bundle, null);
                return;
            case 2:
                SharedPreferences.Editor passcodeEditor = SalesIQApplication.getPasslockPreferences().edit();
                // The default is true, so the first tap turns text copy off. apply() updates the
                // in-memory values right away, so the rebuilt items see the new setting.
                passcodeEditor.putBoolean("textcopy", !SalesIQApplication.getPasslockPreferences().getBoolean("textcopy", true));
                passcodeEditor.apply();
                SecurityPrivacyFragment securityPrivacyFragment = (SecurityPrivacyFragment) baseFragment;
                PrivacySettingsAdapter privacySettingsAdapter = securityPrivacyFragment.adapter;
                privacySettingsAdapter.items = SecurityPrivacyFragment.getFragmentItems(securityPrivacyFragment);
                privacySettingsAdapter.notifyDataSetChanged();
                return;
            default:
                // Sends the same request as loadMoreVisitors. It shows the full progress view (0
                // is VISIBLE) and hides the empty view (8 is GONE) instead of the adapter's loader
                // row.
                VisitorHistoryFragment visitorHistoryFragment = (VisitorHistoryFragment) baseFragment;
                String startkey = VisitorHistoryCache.getStartKey(visitorHistoryFragment.selectedViewId);
                // Without a start key there is nothing more to fetch, so the click does nothing.
                if (startkey != null && !startkey.isEmpty()) {
                    String tag = "SalesIQ";
                    Log.i("SalesIQ", "Calling Visitors list | type = dig further /getvisitors.int");
                    visitorHistoryFragment.lProgress.setVisibility(0);
                    visitorHistoryFragment.noVisitorsView.setVisibility(8);
                    Hashtable hashtable = new Hashtable();
                    hashtable.put("viewid", BuilderHelpers.appendLong(new StringBuilder(), visitorHistoryFragment.selectedViewId, ""));
                    hashtable.put("startkey", startkey);
                    hashtable.put("tzoffset", AppUtils.getTimezoneOffsetMinutes() + "");
                    PEXRequest criteria = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/getvisitors.int"), hashtable);
                    criteria.setMethod("GET");
                    MdmHeaders.addHeadersToRequest(criteria);
                    criteria.setHandler(new CampaignDataHandler(visitorHistoryFragment, 4));
                    try {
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
