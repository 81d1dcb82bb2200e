/*
 * Shows a visitor chat's stored advance info as a list. onCreateView reads the cuid argument and
 * queries SIQ_VISITOR_CHAT_INFO for the current SOID and that cuid in ITEMORDER order. prepareList
 * flattens each row into items, and items is bound to AdvanceInfoAdapter. A long press copies that
 * row's text, while a plain click does nothing. The cursor is closed in finally once the list is
 * built, so items, not the cursor, backs the adapter.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.adapter.AdvanceInfoAdapter;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

public class ChatAdvanceFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    ActionBar actionBar;
    ArrayList items;
    long cuid = 0;
    AdvanceInfoAdapter advanceInfoAdapter;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobilistenUtil.setPageTitle("Chat Advance info");
        Cursor cursor = null;
        View view = inflater.inflate(R.layout.fragment_livevisitorsinfo, container, false);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.RecyclerView);
        actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        items = new ArrayList();
        Bundle arguments = getArguments();
        // getArguments must be non-null; a missing cuid key reads as 0, so the query then looks up
        // cuid 0.
        cuid = arguments.getLong("cuid");
        actionBar.setTitle(SalesIQApplication.getAppContext().getString(R.string.title_advance));
        try{

            cursor = getCursor();
            // items must be filled before the adapter is built, because no change notification is
            // sent afterwards.
            prepareList(cursor);
            advanceInfoAdapter = new AdvanceInfoAdapter(items,getActivity());
            mAdapter = advanceInfoAdapter;
            mRecyclerView.setAdapter(advanceInfoAdapter);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            advanceInfoAdapter.SetOnItemClickListener(new AdvanceInfoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public void onLongItemClick(View view, int position) {
                    if(advanceInfoAdapter != null){
                        SalesIQUtil.copyText(advanceInfoAdapter.getText(position));
                    }
                }
            });
        }catch (Exception e){
            // A failure here leaves the adapter unset or holding only the items added so far.
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }

        return view;
    }

    /**
     * Each row's INFO holds a serialized list of tables. Index 0 is wrapped under the category
     * name as a header entry, and later tables are added unwrapped. A table is added once if it
     * holds at least one non-blank string value.
     */
    private void prepareList(Cursor cur) {
        // On an empty cursor moveToFirst fails and isAfterLast is true, so nothing is added.
        cur.moveToFirst();
        while (!cur.isAfterLast()){
            String category = cur.getString(cur.getColumnIndex("CATEGORY"));
            String info = cur.getString(cur.getColumnIndex("INFO"));
            ArrayList infoList = (ArrayList) HttpDataWraper.getObject(info);
            for (int i = 0; i < infoList.size() ; i++) {
                 Hashtable table = (Hashtable) infoList.get(i);
                 for(Object key : table.keySet())
                 {
                     Object value =  table.get(key);
                     if(value instanceof  String){
                         String text = (String)value;
                         if(text.trim().length() > 0){
                             if(i == 0){
                                 Hashtable header = new Hashtable();
                                 header.put(category,infoList.get(i));
                                 items.add(header);
                             }else{
                                 items.add(infoList.get(i));
                             }
                             // Stopping at the first non-blank string keeps a table from being
                             // added once per matching key.
                             break;
                         }
                     }

                 }
            }
            // Without this step the loop would never reach isAfterLast.
            cur.moveToNext();

        }

    }


    private Cursor getCursor() throws Exception {
        // cuid is compared as a quoted string literal, rows come back in ascending ITEMORDER, and
        // prepareList keeps that order.
        String sql = "SELECT * FROM SIQ_VISITOR_CHAT_INFO WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND CUID = '" + cuid + "' ORDER BY ITEMORDER ASC";
        return CursorUtility.INSTANCE.executeRawQuery(sql);
    }
}
