/*
 * Lists a visitor's earlier chats from the local SIQ_LIVE_CHATS table and keeps that list current.
 * onCreateView reads visitorid, uvid, email, uuid and phone from the arguments and builds a cursor
 * with getCursor. It binds that cursor to PreviousChatAdapter, and a tap opens the transcript
 * screen for that row. On a fresh creation ApiUtil.getPreviousChat runs, and a matching response
 * calls refreshView, which re-queries and swaps the adapter's cursor. broadCastReceiver refreshes
 * on module "100" and updates the proactive chat subtitle and button on module "101".
 * getLastSyncTime is a static query that uses the same identity filter.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.adapter.PreviousChatAdapter;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.uts.UTSUtil;
import com.zoho.zanalytics.ZAnalyticsNonFatal;

public class PreviousChatFragement extends BaseFragment {
    RecyclerView mrecyclerView;
    LinearLayoutManager mLayoutManager;
    PreviousChatAdapter previousChatAdapter;
    String visitorid,uvid,email,uuid,phone;
    Cursor chatcursor;
    ActionBar actionBar;
    RelativeLayout emptylist;
    TextView emptylistTitle,emptylistHeading;
    ProgressBar emptyStateProgress;
    ImageView emptylistImage,searchview_empty;
    FloatingActionButton proactiveChatButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobilistenUtil.setPageTitle("Previous Chats");
        View view = inflater.inflate(R.layout.fragment_visitor_chat, container, false);
        mrecyclerView = (RecyclerView)view.findViewById(R.id.RecyclerView);
        emptylist = (RelativeLayout)view.findViewById(R.id.emptylist);
        emptylistTitle = (TextView)view.findViewById(R.id.emptylist_title);
        emptylistHeading = (TextView)view.findViewById(R.id.emptystateheading);
        emptylistImage = (ImageView)view.findViewById(R.id.emptylist_image);
        emptyStateProgress = (ProgressBar)view.findViewById(R.id.empty_state_progress);
        searchview_empty = view.findViewById(R.id.searchview_empty);
        if (SalesIQUtil.isdarktheme()) {
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_dark));
        } else {
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_light));
        }
        actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        Bundle arguments = getArguments();
        visitorid = arguments.getString("visitorid");
        uvid=arguments.getString("uvid");
        email=arguments.getString("email");
        uuid=arguments.getString("uuid");
        phone = arguments.getString("phone");
        actionBar.setTitle(SalesIQApplication.getAppContext().getString(R.string.title_prevchat));
        try {
            // If the query throws, chatcursor stays null; the adapter is built with it and the
            // empty state below is shown.
            chatcursor = getCursor(email,phone,uuid,visitorid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        previousChatAdapter = new PreviousChatAdapter(getActivity(), chatcursor);
        mrecyclerView.setAdapter(previousChatAdapter);
        mrecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(mLayoutManager);
        previousChatAdapter.SetOnItemClickListener(new PreviousChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The transcript screen gets the row's cuid from getVisitorId and its status, with
                // isprevious set to true.
                int status = previousChatAdapter.getStatus(position);
                Bundle args = new Bundle();
                args.putInt("type",1);
                args.putLong("cuid",previousChatAdapter.getVisitorId(position));
                args.putInt("status",status);
                args.putBoolean("isprevious",true);
                NavController navController = Navigation.findNavController(mrecyclerView);
                NavDirections directions = PreviousChatFragementDirections.previousChatFragementToChatTranscriptFragment();
                navController.navigate(directions.getActionId(),args);
            }
        });

        // An empty local list shows only the progress bar, since the server fetch below may still
        // fill it; setListVisible(false) later swaps in the empty message.
        if(chatcursor != null && chatcursor.getCount() > 0){
            setListVisible(true);
        }else{
            emptylist.setVisibility(View.VISIBLE);
            emptyStateProgress.setVisibility(View.VISIBLE);
            emptylistImage.setVisibility(View.GONE);
            emptylistHeading.setVisibility(View.GONE);
            emptylistTitle.setVisibility(View.GONE);
        }

        // The server fetch runs only on first creation, not when the fragment is restored from
        // saved state.
        if(savedInstanceState == null){
            ApiUtil.getPreviousChat(email,phone,uuid,visitorid,uvid).subscribe(response -> {
              // Only a response equal to this screen's uvid or visitorid refreshes it. The
              // getActivity check skips a detached fragment, and runOnUiThread is used because
              // refreshView touches views.
              if(response.equals(uvid) || response.equals(visitorid)){
                  if(getActivity() != null){
                      requireActivity().runOnUiThread(this::refreshView);
                  }
              }
            },new ApiUtil.LogErrorConsumer());
        }

        // proactiveChatButton is assigned only in this branch; broadCastReceiver touches it only
        // under the same isFromUts check.
        if(UTSUtil.getInstance().isFromUts((AppCompatActivity)getActivity())){
            actionBar.setSubtitle(UTSUtil.getInstance().getSubtitleForVisitorAction(uvid));
            proactiveChatButton = view.findViewById(R.id.fab);
            proactiveChatButton.setBackgroundColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
                proactiveChatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UTSUtil.getInstance().startProActiveChat(uvid,(MainActivity)getActivity());
                        }
                    });

           // When the button may not be shown, its visibility is left as the layout sets it.
           if( UTSUtil.getInstance().canShowProactiveChatButton(uvid)){
                proactiveChatButton.setVisibility(View.VISIBLE);
            }


        }else{
            actionBar.setSubtitle(null);
        }

        return view;
    }

    @Override
    public void broadCastReceiver(Bundle bundle) {
        String module = bundle.getString("module");
        // Module "101" acts only when its uvid matches this screen's uvid, and it re-derives the
        // subtitle and button state.
        if(module.equals("101")){
            String uvid = bundle.getString("uvid");
            if(this.uvid != null && this.uvid.equals(uvid)){
                if(UTSUtil.getInstance().isFromUts((AppCompatActivity)getActivity())){
                    actionBar.setSubtitle(UTSUtil.getInstance().getSubtitleForVisitorAction(uvid));
                    if(UTSUtil.getInstance().canShowProactiveChatButton(uvid)){
                        proactiveChatButton.setVisibility(View.VISIBLE);
                    }else{
                        proactiveChatButton.setVisibility(View.GONE);
                    }
                }
            }
        }else if(module.equals("100")){
                // Module "100" re-queries regardless of the rest of the bundle.
                refreshView();
        }
    }

    /**
     * Always hides the progress bar. false shows the history icon at a fixed 100 by 86 dp with the
     * past-chat title.
     */
    private void setListVisible(boolean b) {
        emptyStateProgress.setVisibility(View.GONE);
        if(b){
            mrecyclerView.setVisibility(View.VISIBLE);
            emptylist.setVisibility(View.GONE);
        }
        else{
            mrecyclerView.setVisibility(View.GONE);
            emptylist.setVisibility(View.VISIBLE);
            emptylistImage.setImageResource(R.mipmap.historyicon);
            emptylistImage.getLayoutParams().height= SalesIQUtil.dpToPx(100);
            emptylistImage.getLayoutParams().width= SalesIQUtil.dpToPx(86);
            emptylistTitle.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.visitorchat_emptylist_title_pastchat));
        }
    }
    /**
     * Builds an OR filter from whichever of email, phone and uuid are non-blank, each escaped with
     * sqlEscapeString. The uuid alternative matches only rows with neither phone nor email.
     * Because AND binds tighter than OR, each uuid group stays one alternative. With all three
     * blank it returns null without querying.
     */
    public static Cursor getCursor(String email,String phone,String uuid,String visitorid) throws Exception{
        String where = "";
        if(email != null && email.trim().length() > 0){
            where += "EMAIL = " + DatabaseUtils.sqlEscapeString(email) + " OR ";
        }
        if(phone != null && phone.trim().length() > 0){
            where += "PHONENO = " + DatabaseUtils.sqlEscapeString(phone) + " OR ";
        }
        if(uuid != null && uuid.trim().length() > 0){
            where += "UUID = " + DatabaseUtils.sqlEscapeString(uuid) + " AND ( PHONENO IS NULL OR PHONENO = '' ) AND ( EMAIL IS NULL OR EMAIL = '' ) OR ";
        }
        String query;
        if(!where.trim().isEmpty())
        {
             where = where.substring(0, where.length() - 3);
             // A non-null visitorid removes the row whose CUID equals it. Rows with status 2, 3 or
             // -3 are always left out, and the newest INTIME comes first.
             if(visitorid != null){
                 // %3$d needs getCurrentSOID to return an integral value, or String.format throws.
                 query = String.format("SELECT * FROM %1$s WHERE %2$s = '%3$d' AND ( %4$s != '2' AND %4$s != '3' AND %4$s != '-3' ) AND ( %5$s ) AND %6$s != %7$s ORDER BY %8$s DESC","SIQ_LIVE_CHATS","SOID",SalesIQUtil.getCurrentSOID(),"STATUS",where,"CUID",DatabaseUtils.sqlEscapeString(visitorid),"INTIME");
             }else{
                 query = String.format("SELECT * FROM %1$s WHERE %2$s = '%3$d' AND ( %4$s != '2' AND %4$s != '3' AND %4$s != '-3' ) AND ( %5$s ) ORDER BY %6$s DESC","SIQ_LIVE_CHATS","SOID",SalesIQUtil.getCurrentSOID(),"STATUS",where,"INTIME");
             }
             return CursorUtility.INSTANCE.executeRawQuery(query);
        }
        return null;
    }


    /**
     * Returns the INTIME of the earliest matching row with ISSEQUENTIAL = 1, or 0 when no row
     * matches or the query fails. Unlike getCursor, its uuid alternative requires PHONENO and
     * EMAIL to be NULL, not just empty.
     */
    public static long getLastSyncTime(String email,String phone,String uuid) {
        long lastSync = 0;
        String where = "";
        if(email != null && email.trim().length() > 0){
            where += "EMAIL = " + DatabaseUtils.sqlEscapeString(email) + " OR ";
        }
        if(phone != null && phone.trim().length() > 0){
            where += "PHONENO = " + DatabaseUtils.sqlEscapeString(phone) + " OR ";
        }
        if(uuid != null && uuid.trim().length() > 0){
            where += "UUID = " + DatabaseUtils.sqlEscapeString(uuid) + " AND PHONENO IS NULL AND EMAIL IS NULL OR " ;
        }
        String query;
        if(!where.trim().isEmpty())
        {
            where = where.substring(0, where.length() - 3);
            query = String.format("SELECT * FROM %1$s WHERE %2$s = '%3$d' AND ( %4$s != '2' AND %4$s != '3' AND %4$s != '-3' ) AND ( %5$s ) AND %6$s = %7$s ORDER BY %8$s ASC LIMIT 1","SIQ_LIVE_CHATS","SOID",SalesIQUtil.getCurrentSOID(),"STATUS",where,"ISSEQUENTIAL",1,"INTIME");
        }else{
            // With no identity given, the query spans every chat of the current SOID.
            query = String.format("SELECT * FROM %1$s WHERE %2$s = '%3$d' AND ( %4$s != '2' AND %4$s != '3' AND %4$s != '-3' ) AND %5$s = %6$s ORDER BY %7$s ASC LIMIT 1","SIQ_LIVE_CHATS","SOID",SalesIQUtil.getCurrentSOID(),"STATUS","ISSEQUENTIAL",1,"INTIME");
        }
        Cursor cursor = null;
        try{
           cursor =  CursorUtility.INSTANCE.executeRawQuery(query);
           // getCount is checked first so an empty result keeps lastSync at 0.
           if(cursor.getCount() > 0 && cursor.moveToFirst()){
               lastSync =  cursor.getLong(cursor.getColumnIndex("INTIME"));
           }
        }catch (Exception e){
             e.printStackTrace();
             ZAnalyticsNonFatal.setNonFatalException(e);
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return lastSync;
    }

    /**
     * Re-runs getCursor and hands the result to the adapter, then shows the list or the empty
     * message.
     */
    public void refreshView() {
        try {
            chatcursor = getCursor(email,phone,uuid,visitorid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(chatcursor != null && chatcursor.getCount() > 0){
            if (previousChatAdapter != null) {
                previousChatAdapter.changeCursor(chatcursor);
                previousChatAdapter.notifyDataSetChanged();
                setListVisible(true);
            } else {
                chatcursor.close();
                setListVisible(false);
            }
        }else{
            // An empty but non-null cursor is still swapped in so the adapter shows no rows; a
            // null cursor leaves the adapter's current cursor in place.
            if (previousChatAdapter != null && chatcursor != null) {
                previousChatAdapter.changeCursor(chatcursor);
                previousChatAdapter.notifyDataSetChanged();
            }
            setListVisible(false);
        }

    }
}
