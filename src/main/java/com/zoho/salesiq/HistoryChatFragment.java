/*
 * Lists past chats from the local SIQ_LIVE_CHATS table, filters them by visitor name through a
 * search box, and fetches older chats from the server as the user scrolls to the end. getCursor
 * builds the SQL from the current search text, and refreshView runs it again and swaps the result
 * into the adapter. MyScrollListener sends a request for 20 chats older than the last row's
 * intime. LiveChatsHistoryHandler writes or deletes rows from the reply and reloads the list on
 * the UI thread. The loading and isSyncCompleted flags, together with searchkey, decide whether
 * another page may be requested. Tapping a row opens ChatTranscriptFragment for that chat.
 */
package com.zoho.salesiq;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.messenger.api.PEXLibrary;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.adapter.HistoryChatAdapter;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class HistoryChatFragment extends BaseFragment implements SearchView.OnQueryTextListener {
    RecyclerView mrecyclerView;
    LinearLayoutManager mLayoutManager;
    Cursor chatcursor;
    LinearLayout emptyState, searchViewEmpty;
    RelativeLayout emptyView;
    ProgressBar emptyStateProgressBar;
    ActionBar actionBar;
    ImageView emptyStateImage;
    TextView emptyStateHead, emptyStateDescription;
    HistoryChatAdapter historyChatAdapter;
    /**
     * Current search text: when empty there is no name filter and paging is allowed, and when
     * non-empty paging stops and the search-specific empty view replaces the general one.
     */
    String searchkey = "";
    /**
     * A single listener instance, attached to the list once in onActivityCreated.
     */
    MyScrollListener myScrollListener = new MyScrollListener();

    /**
     * loading is true while a page request is outstanding, so repeated scroll callbacks send only
     * one request. isSyncCompleted is set once the server returns an empty page, and this class
     * never clears it.
     */
    public boolean isSyncCompleted = false, loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        MobilistenUtil.setPageTitle("History Chats");
        View view = inflater.inflate(R.layout.fragment_visitor_chat, container, false);
        ((MainActivity) getActivity()).setNavigation(true);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.title_history);
        actionBar.setSubtitle(null);
        mrecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        searchViewEmpty = (LinearLayout) view.findViewById(R.id.searchViewEmpty);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        emptyState = (LinearLayout) view.findViewById(R.id.emptystate);
        emptyStateProgressBar = (ProgressBar) view.findViewById(R.id.emptystateloader);
        emptyStateImage = (ImageView) view.findViewById(R.id.emptystateimage);
        emptyStateImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no_chat_history_webp));
        emptyStateHead = (TextView) view.findViewById(R.id.emptystatehead);
        emptyStateHead.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        emptyStateHead.setText(getString(R.string.emptystate_historychat_head));
        emptyStateDescription = (TextView) view.findViewById(R.id.emptystatedescription);
        emptyStateDescription.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        emptyStateDescription.setText(getString(R.string.emptystate_historychat_description));
        // The empty view starts visible with the empty-state block hidden, until the first cursor
        // load decides which one to show.
        emptyView.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cursor, adapter and layout manager are created here because the list view is only
        // bound in onCreateView.
        chatcursor = getCursor();
        historyChatAdapter = new HistoryChatAdapter(chatcursor, getActivity());
        mrecyclerView.setAdapter(historyChatAdapter);
        mrecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(mLayoutManager);


        // The search menu is added only when at least one chat row exists.
        if (chatcursor.getCount() > 0) {
            setListVisible(true);

            setHasOptionsMenu(true);
        } else {
            setListVisible(false);
        }

        // A tapped row opens the transcript with type 1, the row's visitor id as cuid and its
        // status. The transaction is added to the back stack, so back returns to this list.
        historyChatAdapter.SetOnItemClickListener(new HistoryChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                int status = historyChatAdapter.getStatus(position);
                Fragment chatTranscriptFragment = new ChatTranscriptFragment();
                Bundle args = new Bundle();
                args.putInt("type", 1);
                args.putLong("cuid", historyChatAdapter.getVisitorId(position));
                args.putInt("status", status);
                chatTranscriptFragment.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.content_frame, chatTranscriptFragment, ChatTranscriptFragment.class.getName()).addToBackStack(ChatTranscriptFragment.class.getName()).commit();
            }
        });

        mrecyclerView.addOnScrollListener(myScrollListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs again on every resume, so changes made while the fragment was hidden show
        // up.
        refreshView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first, so inflating the visitor-chat menu replaces any earlier items
        // instead of adding to them.
        menu.clear();
        inflater.inflate(R.menu.menu_visitorchat, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        SearchView searchView =
                new SearchView(((MainActivity) getActivity()).getSupportActionBar()
                        .getThemedContext());

        MenuItemCompat.setShowAsAction(searchItem,
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW |
                        MenuItem.SHOW_AS_ACTION_IF_ROOM);


        MenuItemCompat.setActionView(searchItem, searchView);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        ImageView magImage = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        // Zero-size layout params collapse the magnifier icon so it takes up no space.
        magImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(Color.parseColor("#cccccc"));
        searchEditText.setHint(R.string.abc_search_hint);
        searchEditText.setTextColor(Color.parseColor("#585858"));
        // This is the same search_src_text view as above, cast to EditText so its cursor can be
        // tinted with the theme color.
        EditText searchEditText1 = (EditText) searchView.findViewById(R.id.search_src_text);
        SalesIQUtil.setCursorColor(searchEditText1, Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
        View searchplate = (View) searchView.findViewById(R.id.search_plate);
        searchplate.setBackgroundColor(Color.WHITE);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Return true to allow the action view to expand
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the search clears the filter and reloads the full list.
                searchkey = "";
                refreshView();
                return true;
            }

        });

        AppearancesUtil.Companion.setMenuItemsColor(menu,Color.parseColor(AppearancesUtil.Companion.getThemeColor()));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onBackPressed() {
        // With an empty back stack, back goes to navigation item 0 and is consumed; otherwise
        // false is returned so the stacked fragment is popped normally.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            ((MainActivity) getActivity()).selectItem(0, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void broadCastReceiver(Bundle extras) {
        String module = SalesIQUtil.getString(extras.get("module"));
        // Only module "100" and "CHAT_HISTORY_UPDATE" trigger a reload; every other module is
        // ignored.
        if (module.equals("100")) {
            refreshView();
        }
        if (module.equals("CHAT_HISTORY_UPDATE")) {
            refreshView();
        }

    }

    private class MyScrollListener extends RecyclerView.OnScrollListener {
        int visibleitemcount, totalItemCount, lastvisibleitem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            totalItemCount = mLayoutManager.getItemCount();
            visibleitemcount = mLayoutManager.getChildCount();
            lastvisibleitem = mLayoutManager.findLastVisibleItemPosition();
            long intime = historyChatAdapter.getLastChatIntime();

            // For example, with 30 rows loaded, 8 on screen and the last visible position at 29, a
            // request is sent if nothing is loading, history is not exhausted, the oldest intime
            // is non-zero and no search is active. totalItemCount > visibleitemcount keeps a list
            // that fits on one screen from paging.
            if (!loading && (lastvisibleitem == totalItemCount - 1) && !isSyncCompleted && intime != 0 && totalItemCount > visibleitemcount && searchkey.isEmpty()) {

                loading = true;

                Hashtable ht = new Hashtable();
                ht.put("limit", "20");
                // totime is the intime of the last listed chat, so the server returns up to 20
                // chats older than it.
                ht.put("totime", intime + "");

                // The endpoint path is the current screen name followed by
                // "/getvisitorchathistory.int".
                PEXRequest livechatrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getvisitorchathistory.int", ht);

                livechatrequest.setMethod("GET");


                // The loading row is shown before sending; both catch blocks clear it and reset
                // loading, so the next scroll can try again.
                historyChatAdapter.setShowLoading(true);

                livechatrequest.setHandler(new LiveChatsHistoryHandler());

                try {

                    PEXLibrary.process(OAuthUtil.getZuid(), livechatrequest);

                } catch (PEXException e) {
                    e.printStackTrace();
                    loading = false;
                    historyChatAdapter.setShowLoading(false);
                } catch (WMSCommunicationException e) {
                    e.printStackTrace();
                    loading = false;
                    historyChatAdapter.setShowLoading(false);
                }
            }
        }
    }

    private class LiveChatsHistoryHandler implements PEXEventHandler {

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }

        @Override
        public void onComplete(PEXResponse response, boolean b) {

            // An unsuccessful response returns before parsing, after clearing loading and the
            // loading row.
            if (!b) {
                loading = false;
                // getActivity is null once the fragment is detached, and then the loading row is
                // left as it is. Adapter updates are posted with runOnUiThread so they run on the
                // main thread.
                Activity failedActivity = getActivity();
                if (failedActivity != null) {
                    failedActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            historyChatAdapter.setShowLoading(false);
                        }
                    });
                }
                return;
            }

            Hashtable responseHashtable = (Hashtable) SalesIQUtil.getObjectString(response);

            // The reply's "visitorchat" entry is read as a list of Hashtables, one per chat.
            ArrayList visitors = (ArrayList<Hashtable>) responseHashtable
                    .get("visitorchat");

            // An empty page marks the end of the server history and stops all further paging
            // requests.
            if(visitors.isEmpty()) isSyncCompleted = true;

            Hashtable visitor;
            for (int i = 0; i < visitors.size(); i++) {
                visitor = (Hashtable) visitors.get(i);

                // DELETED is compared as text, so both the number 1 and the string "1" match (1 +
                // "" gives "1").
                if (visitor.get("DELETED") != null && (visitor.get("DELETED") + "").equals("1")) {

                    Object cuid = visitor.get("CU_ID");
                    if (cuid != null) {
                        Uri uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
                        // A deleted chat is removed from the local table by the current SOID and
                        // its CU_ID; an entry without CU_ID is skipped.
                        CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), uri,
                                "SOID =? AND CUID =? ",
                                new String[]{SalesIQUtil
                                        .getCurrentSOID()
                                        + "", cuid + ""});
                    }

                } else {
                    // Every chat that is not deleted is handed to syncVistorChatHistory with true
                    // to be written into the local table.
                    CursorUtility.INSTANCE.syncVistorChatHistory(SalesIQApplication.getAppContentResolver(), visitor, true);

                }
            }

            Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    historyChatAdapter.setShowLoading(false);
                    // The list is reloaded from the database with the current search text, so it
                    // picks up the rows just written or deleted.
                    historyChatAdapter.changeCursor(getCursor());
                    historyChatAdapter.notifyDataSetChanged();


                }
            });

            // loading is cleared on the handler's thread right after the UI update is posted, not
            // inside the posted runnable.
            loading = false;
        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onFailure(PEXError pexError) {

        }


        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }
    }


    private void setListVisible(boolean mListShown) {

        // The guard returns early when the views are not bound yet, for example before
        // onCreateView.
        if (mrecyclerView == null || emptyView == null)
            return;
        if (mListShown) {

            mrecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            searchViewEmpty.setVisibility(View.GONE);


        } else {

            mrecyclerView.setVisibility(View.GONE);
            // With an active search, an empty result shows the search-specific empty view;
            // otherwise the general empty state is handled.
            if (!searchkey.isEmpty()) {
                searchViewEmpty.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                searchViewEmpty.setVisibility(View.GONE);
                handleEmptyState();
            }

        }
    }

    private void handleEmptyState() {
        // The empty view is shown and the progress bar hidden only after the cache reports that
        // chat history has been updated; until then the views keep their current state.
        if(SalesIQCache.getInstance().isChatHistoryUpdated) {
            emptyView.setVisibility(View.VISIBLE);
            emptyStateProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Selects rows for the current SOID that have ISSEQUENTIAL = '1' and a NAME containing the
     * search text, newest INTIME first. For example, a search for O'Neil becomes LIKE '%O''Neil%',
     * and an empty search becomes LIKE '%%', which matches every name.
     */
    private Cursor getCursor() {
        // single quotes are doubled so the search text stays inside the SQL literal
        String query = String.format("SELECT %s FROM %s WHERE %s = '%d' AND ( %s != '-1' OR %s != '2' OR %s != '3' OR %s != '%d' ) AND %s = '1'"
                        + " " + " AND %s LIKE '%s' ORDER BY %s DESC",
                "INTIME,STATUS,NAME,ATTENDER,QUESTION,CUID,UVID,DEPARTMENT,EMAIL", "SIQ_LIVE_CHATS",
                "SOID", SalesIQUtil.getCurrentSOID(), "STATUS",
                "STATUS", "STATUS", "STATUS",
                Integer.valueOf(-3),
                "ISSEQUENTIAL", "NAME",
                "%" + searchkey.replace("'", "''") + "%",
                "INTIME");
        return CursorUtility.INSTANCE.executeRawQuery(query);
    }

    public void refreshView() {
        chatcursor = getCursor();
        if (chatcursor.getCount() > 0) {
            if (searchkey.isEmpty()) {
                // The menu is enabled only outside a search, so the first non-empty load adds it;
                // during a search it stays as it is.
                setHasOptionsMenu(true);
            }

            // The adapter is null until onActivityCreated, so a call before then only updates
            // chatcursor and changes no views.
            if (historyChatAdapter != null) {
                historyChatAdapter.changeCursor(chatcursor);
                historyChatAdapter.notifyDataSetChanged();
                setListVisible(true);
            }
        } else {
            // An empty cursor is closed at once and the empty views are shown; the adapter keeps
            // whatever cursor it had before.
            chatcursor.close();
            setListVisible(false);

        }
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting does nothing more, because filtering already happens on every text change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Every keystroke reruns the query, and returning false leaves the SearchView's default
        // handling in place.
        searchkey = s;
        refreshView();
        return false;
    }

}
