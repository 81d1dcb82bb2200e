/*
 * Lists campaign records for one visitor and opens a detail screen for the one tapped. The list
 * comes from a "details" argument string when present, otherwise from the first stored row for the
 * visitor with INTEGID 10 or 6; both are decoded by HttpDataWraper into an ArrayList. A tap hands
 * the campaign's table to openCampaign, which navigates with its id, its name and the integid this
 * screen was opened with.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.AppUtils;
import unnamed.CampaignAdapter;
import androidx.navigation.Navigation;
import unnamed.SalesIQHelper;

public class VisitorHistoryCampaignFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    int integid;
    long cuid;
    RecyclerView.Adapter mAdapter;
    CampaignAdapter adapter;

    /**
     * Returns null, not an empty list, when no row matches or reading fails; the cursor is closed
     * in all cases. If rows match for both integration ids, only the first one the query returns
     * is used.
     */
    private ArrayList getCampaigns() {
        String query = "SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND CUID = '" + cuid + "' AND ( INTEGID = 10 OR INTEGID = 6 )";
        Cursor cursor = null;
        ArrayList campaigns = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                String encodedDetails = cursor.getString(cursor.getColumnIndex("INFO"));
                campaigns = (ArrayList) HttpDataWraper.getObject(encodedDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return campaigns;
    }

    /**
     * The id and name are unescaped before use, and the integid comes from this screen's
     * arguments, not from the campaign table.
     */
    private void openCampaign(int id, Hashtable<String, Object> mHashtable) {
        String campaignid = AppUtils.toUnescapedString(mHashtable.get("id"));
        Bundle args = new Bundle();
        args.putString("id", campaignid);
        args.putInt("integid", integid);
        args.putString("title", AppUtils.toUnescapedString(mHashtable.get("name")));
        Navigation.findNavController(mRecyclerView).navigate(R.id.viewCampaignFragment, args, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SalesIQHelper.trackScreen("Campaigns");
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        mRecyclerView = view.findViewById(R.id.RecyclerView);
        if (getActivity() instanceof MainActivity) {
            setAppBarTitle(getString(R.string.title_campaign));
            setAppBarSubTitle(null);
        }
        Bundle data = getArguments();

        cuid = data.getLong("cuid");
        integid = data.getInt("integid");

        ArrayList details = null;
        // A details argument takes precedence, and the database is read only when it is absent.
        if (data.getString("details") != null) {
            details = (ArrayList) HttpDataWraper.getObject(data.getString("details"));
        } else {
            details = getCampaigns();
        }

        getActivity();
        adapter = new CampaignAdapter(details, true);
        mRecyclerView.setBackgroundColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorPrimary));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        getActivity();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // clickData[0] must be an int position and clickData[1] the campaign's table.
        adapter.listener = (obj, clickData) -> {
            int position = (int) clickData[0];
            Hashtable<String, Object> flow = (Hashtable) clickData[1];
            openCampaign(position, flow);
        };

        return view;
    }
}
