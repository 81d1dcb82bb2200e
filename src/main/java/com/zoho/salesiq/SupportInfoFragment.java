/*
 * Shows a customer's support tickets, identified by the cuid argument, in a RecyclerView.
 * onCreateView fills items from two cached rows in SIQ_INTEG_USERINFO: prepareThisTicket adds the
 * ticket stored for this chat first and returns its id, then prepareRecentTicket appends the
 * recent tickets, skipping the one with that id so it is not listed twice. The adapter receives
 * the finished list, so both methods must run before it is attached.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.SupportInfoItem;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.AppUtils;
import unnamed.SalesIQHelper;
import unnamed.SupportInfoAdapter;
import unnamed.SupportInfoViewListener;

public class SupportInfoFragment extends BaseFragment {
    long cuid;
    SupportInfoAdapter supportInfoAdapter;
    ArrayList items;


    RecyclerView mRecyclerView;

    androidx.recyclerview.widget.e mLayoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        SalesIQHelper.trackScreen("Support Information");

        final View rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        this.mRecyclerView = rootView.findViewById(R.id.RecyclerView);

        this.items = new ArrayList();

        setAppBarTitle(getString(R.string.res_0x7f130755_siq_view_all_support));
        setAppBarSubTitle(null);

        // The arguments must exist and carry "cuid"; both queries filter on it.
        cuid = getArguments().getLong("cuid");

        // Order matters: prepareRecentTicket needs the id returned here to drop the duplicate.
        String recentticket = prepareThisTicket();
        prepareRecentTicket(recentticket);


        supportInfoAdapter = new SupportInfoAdapter();
        supportInfoAdapter.items = items;

        mRecyclerView.setAdapter(supportInfoAdapter);
        mRecyclerView.setHasFixedSize(true);


        mLayoutManager =new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager((LinearLayoutManager) mLayoutManager);

        // The listener gets the root view so it can act on this screen's views.
        supportInfoAdapter.agentmessageclicklistener = new SupportInfoViewListener(rootView);

        return rootView;
    }

    private String prepareThisTicket() {
        // Only the first matching row is read; its INFO column holds the serialized ticket.
        String query = String.format("SELECT * FROM %s WHERE %s = '%s' AND CUID = '%s' AND TYPE = 'ticketforthischat'", "SIQ_INTEG_USERINFO", "SOID", AppUtils.getDefaultSoid(), cuid);

        Cursor supportCursor = null;

        String recentid = "";
        try {

            supportCursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if(supportCursor.moveToFirst()){
                Hashtable json = (Hashtable) HttpDataWraper.getObject(supportCursor.getString(supportCursor.getColumnIndex("INFO")));
                items.add(new SupportInfoItem(json,1));
                // The id is returned as text so it can be compared with each recent ticket's id in
                // prepareRecentTicket.
                recentid = ""+json.get("id");

            }

        } catch (Exception e) {
            // A missing row or a parse failure adds nothing, and the method then returns the empty
            // string.
            e.printStackTrace();
        }finally{
            // The cursor is closed in every case, including after a parse failure.
            if(supportCursor != null)
                supportCursor.close();
        }
        return recentid;

    }

    private void prepareRecentTicket(String recentid) {

        String query = String.format("SELECT * FROM %s WHERE %s = '%s' AND CUID = '%s' AND TYPE = 'recentticket'", "SIQ_INTEG_USERINFO", "SOID", AppUtils.getDefaultSoid(), cuid);

        Cursor supportCursor = null;
        try {

            supportCursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if(supportCursor.moveToFirst()){
                // The recent-ticket INFO is parsed as a list of Hashtables, one per ticket; items
                // are added as type 2 after the type 1 ticket.
                ArrayList json = (ArrayList) HttpDataWraper.getObject(supportCursor.getString(supportCursor.getColumnIndex("INFO")));
                for (int i=0;i<json.size();i++){
                    Hashtable item = (Hashtable) json.get(i);
                    // Ids are compared as strings because both sides are built by concatenation. A
                    // failure partway keeps the tickets already added.
                    if(!recentid.equals(""+item.get("id")))
                        items.add(new SupportInfoItem(item, 2));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(supportCursor != null)
                supportCursor.close();
        }


    }

}
