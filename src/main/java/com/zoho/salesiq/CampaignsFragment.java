/*
 * Shows a list of campaigns for a contact and opens a detail screen when one is tapped. The list
 * comes either from a serialized "details" argument, used when cuid is 0, or from the INFO column
 * of the SIQ_INTEG_USERINFO row stored for that cuid. Clicks come back from CampaignAdapter
 * through dispatchCampaignClick into handleCampaignClick, which navigates with the campaign's id
 * and name and the integid argument.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.AppUtils;
import unnamed.CampaignAdapter;
import unnamed.SalesIQHelper;
import unnamed.ViewUtils2;

public class CampaignsFragment extends BaseFragment {

	RecyclerView mRecyclerView;
	RecyclerView.Adapter mAdapter;
	CampaignAdapter adapter;
	long cuid;
	int integid;

	/**
	 * Decodes the INFO column of the first matching row (INTEGID 10 or 6) for the default SOID and
	 * this cuid. Returns null when no row matches or when the query or decoding throws; the cursor
	 * is closed in every case.
	 */
	private ArrayList getCampaigns(){
		ArrayList sources = null;
		Cursor cursor = null;
		String query = ViewUtils2.appendLongAndBuild(new StringBuilder("SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '").append(AppUtils.getDefaultSoid()).append("' AND CUID = '"), cuid, "' AND ( INTEGID = 10 OR INTEGID = 6 )");
		try{
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if(cursor.moveToFirst()) {
                String info = cursor.getString(cursor.getColumnIndex("INFO"));
                sources = (ArrayList) HttpDataWraper.getObject(info);
            }
		}catch (Exception e){
			e.printStackTrace();
		}
		finally {
			if(cursor != null){
				cursor.close();
			}
		}

        return sources;
	}

	/**
	 * Reads id and name from the tapped entry's table and passes them as "id" and "title",
	 * together with this fragment's integid, to the view-campaign destination.
	 */
	private void handleCampaignClick(int position, Hashtable h) {
		String id = AppUtils.toUnescapedString(h.get("id"));
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putInt("integid", integid);
		String name = AppUtils.toUnescapedString(h.get("name"));
		bundle.putString("title", name);
		NavController navigator = Navigation.findNavController(mRecyclerView);
		Map extrasMap = MapsKt.emptyMap();
		Pair[] pairs;
		if (extrasMap.isEmpty()) {
			pairs = new Pair[0];
		} else {
			ArrayList pairList = new ArrayList(extrasMap.size());
			for (Map.Entry entry : (Set<Map.Entry>) extrasMap.entrySet()) {
				pairList.add(new Pair<>((String) entry.getKey(), entry.getValue()));
			}
			pairs = (Pair[]) pairList.toArray(new Pair[0]);
		}
		BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
		navigator.navigate(R.id.action_campaignsFragment_to_viewCampaignFragment, bundle, null);
	}

	public static void dispatchCampaignClick(CampaignsFragment fragment, int position, Hashtable h) {
		fragment.handleCampaignClick(position, h);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		SalesIQHelper.trackScreen("Campaigns");
		View v = inflater.inflate(R.layout.layout_recyclerview, container, false);
		mRecyclerView = (RecyclerView) v.findViewById(R.id.RecyclerView);

		setAppBarTitle(getString(R.string.show_campaigns));
		setAppBarSubTitle(null);

		Bundle args = getArguments();
		cuid = args.getLong("cuid");
		integid = args.getInt("integid");
		ArrayList campaignarray;

		// Stored data is used unless cuid is 0 and a details string was passed; a cuid of 0
		// without details still runs the query, with CUID '0'.
		if(cuid == 0 && args.getString("details") != null) {
			String details = args.getString("details");
			campaignarray = (ArrayList) HttpDataWraper.getObject(details);
		} else {
			campaignarray = getCampaigns();
		}

		// campaignarray can be null here when getCampaigns found no row or failed.
		adapter = new CampaignAdapter(campaignarray,false);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setHasFixedSize(true);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// The adapter reports a click as an Object array holding the position at index 0 and the
		// entry's Hashtable at index 1.
		adapter.listener = (source, data) -> dispatchCampaignClick(this, (int) data[0], (Hashtable) data[1]);

		return v;
	}

}
