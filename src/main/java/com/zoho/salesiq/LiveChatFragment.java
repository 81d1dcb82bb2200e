/*
 * Shows the agent's ongoing chats as a searchable list backed by a raw SQL cursor. onCreateView
 * builds the first cursor through getCursor, hands it to the adapter and wires row taps to open a
 * ChatTranscriptFragment. refreshView rebuilds the cursor on resume, on broadcasts for module 100
 * or 120, on each search text change and when the search box collapses. The searchkey field feeds
 * the SQL name filter and also decides which empty panel appears when no rows match. The search
 * menu is shown only while the unfiltered list has rows.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.adapter.LiveChatAdpater;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.ThemesUtil;

public class LiveChatFragment extends BaseFragment implements SearchView.OnQueryTextListener {


    ActionBar actionBar;
    RecyclerView mrecyclerView;
    RelativeLayout emptyView;

    LiveChatAdpater liveChatAdapter;
    LinearLayoutManager mLayoutManager;
    ImageView emptylistImage;
    TextView emptylistTitle;
    /**
     * Starts empty rather than null so the isEmpty checks and the LIKE pattern work before any
     * search is typed.
     */
    String searchkey = "";
    Cursor chatcursor;
    Drawable icon;
    private static boolean isApiCallFinished = false;
    ProgressBar emptyStateProgressBar;
    LinearLayout emptyState;
    ImageView emptyStateImage;
    TextView emptyStateDescription, emptyStateHead, emptyStateHeading;
    LinearLayout searchViewEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        MobilistenUtil.setPageTitle("Ongoing Chats");
        View rootView = inflater.inflate(R.layout.fragment_visitor_chat, container, false);
        ((MainActivity) getActivity()).setNavigation(true);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.title_ongoing);
        actionBar.setSubtitle(null);
        mrecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        searchViewEmpty = rootView.findViewById(R.id.searchViewEmpty);
        emptyView = rootView.findViewById(R.id.emptyView);
        emptyState = (LinearLayout) rootView.findViewById(R.id.emptystate);
        emptyStateProgressBar = (ProgressBar) rootView.findViewById(R.id.emptystateloader);
        emptyStateImage = (ImageView) rootView.findViewById(R.id.emptystateimage);
        emptyStateImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no_ongoing_chats_webp));
        emptyStateHead = (TextView) rootView.findViewById(R.id.emptystatehead);
        emptyStateHead.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        emptyStateHead.setText(getString(R.string.emptystate_livechat_head));
        emptyStateDescription = (TextView) rootView.findViewById(R.id.emptystatedescription);
        emptyStateDescription.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        emptyStateDescription.setText(getString(R.string.emptystate_livechat_description));
        // The empty container starts visible with its content block hidden; handleEmptyState later
        // reveals that block and hides the progress bar once the ongoing-chat API has loaded.
        emptyView.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        chatcursor = getCursor();
        liveChatAdapter = new LiveChatAdpater(chatcursor, getActivity());
        mrecyclerView.setAdapter(liveChatAdapter);
        mrecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(mLayoutManager);
        int count = chatcursor.getCount();
        // The search menu only exists when there is at least one chat to filter.
        setHasOptionsMenu(count > 0);
        setListVisible(count > 0 ? true : false);
        liveChatAdapter.SetOnItemClickListener(new LiveChatAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, final long liveintime) {
                // Status -3 rows come only from the tracking-visitor block of getCursor, so they
                // are opened by UVID and department instead of by visitor id.
                final int status = liveChatAdapter.getStatus(position);
                if (status == -3) {
                    Fragment fragment = new ChatTranscriptFragment();
                    Bundle chatArgs = new Bundle();
                    chatArgs.putInt("type", 1);
                    chatArgs.putString("uvid", liveChatAdapter.getUVID(position));
                    chatArgs.putLong("deptid", liveChatAdapter.getDepartment(position));
                    chatArgs.putInt("status", status);
                    fragment.setArguments(chatArgs);
                    // commitAllowingStateLoss lets the transaction go through even if the activity
                    // state has already been saved, at the cost of losing it on restore.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, ChatTranscriptFragment.class.getName()).addToBackStack(ChatTranscriptFragment.class.getName()).commitAllowingStateLoss();
                } else {
                    Fragment fragment = new ChatTranscriptFragment();
                    Bundle chatArgs = new Bundle();
                    chatArgs.putInt("type", 1);
                    chatArgs.putLong("cuid", liveChatAdapter.getVisitorId(position));
                    chatArgs.putInt("status", status);
                    // Only the live-chat branch passes the time the chat started; tracking
                    // visitors are opened without it.
                    chatArgs.putLong("liveintime", liveintime);
                    fragment.setArguments(chatArgs);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, ChatTranscriptFragment.class.getName()).addToBackStack(ChatTranscriptFragment.class.getName()).commitAllowingStateLoss();
                }
            }
        });

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps the items from being added twice when the menu is rebuilt.
        menu.clear();
        try {
            inflater.inflate(R.menu.menu_visitorchat, menu);
            MenuItem searchItem = menu.findItem(R.id.search);
            SearchView searchView = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());
            MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            MenuItemCompat.setActionView(searchItem, searchView);
            searchView.setOnQueryTextListener(this);
            // Not iconified by default, so the field opens as an edit box as soon as the action
            // view expands.
            searchView.setIconifiedByDefault(false);

            ImageView v = (ImageView) searchView.findViewById(R.id.search_mag_icon);

            // Change icon color
            icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_search_black_24dp, Color.parseColor(ThemesUtil.getThemeColor()));
            v.setImageDrawable(icon);

            // Collapse the search icon to zero size
            v.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

            SearchView.SearchAutoComplete searchTextView = ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text));
            searchTextView.setHintTextColor(Color.parseColor("#cccccc"));
            searchTextView.setHint(R.string.abc_search_hint);
            EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
            SalesIQUtil.setCursorColor(searchEditText, Color.parseColor(ThemesUtil.getThemeColor()));
            View searchPlate = searchView.findViewById(R.id.search_plate);
            searchPlate.setBackgroundColor(Color.WHITE);
            searchTextView.setTextColor(Color.parseColor("#585858"));

            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Collapsing drops the filter and reloads, so the full list comes back.
                    LiveChatFragment.this.searchkey = "";
                    refreshView();
                    return true;   // Return true to collapse action view
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;  // Return true to expand action view
                }
            });

            ThemesUtil.setMenuItemsColor(menu, Color.parseColor(ThemesUtil.getThemeColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen so chats changed while away are shown.
        refreshView();
    }


    @Override
    public boolean onBackPressed() {
        // Only with an empty back stack does this fragment take over back by switching to item 0
        // and reporting the press as handled; otherwise it returns false and leaves the press
        // unhandled here.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ((MainActivity) getActivity()).selectItem(0, null);
            return true;
        }
        return false;
    }


    @Override
    public void broadCastReceiver(Bundle bundle) {
        // Only modules "100" and "120" cause a reload; any other module is ignored.
        String module = SalesIQUtil.getString(bundle.get("module"));
        if (module.equals("100")) {
            refreshView();
        }
        if (module.equals("120")) {
            refreshView();
        }
    }

    private void setListVisible(boolean bln) {
        // Guards calls made before the views are bound.
        if (mrecyclerView == null || emptyView == null) {
            return;
        }

        if (bln) {
            mrecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            searchViewEmpty.setVisibility(View.GONE);
        } else {
            mrecyclerView.setVisibility(View.GONE);
            // With a search typed and nothing found, the search-empty panel is shown instead of
            // the general empty state.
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
        // Until the ongoing-chat API has loaded this does nothing, so the empty state and its
        // image never show before the first server load.
        if (SalesIQCache.getInstance().isOngoingChatApiLoaded) {
            emptyView.setVisibility(View.VISIBLE);
            emptyStateProgressBar.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
        }
    }

    private Cursor getCursor() {

        // Every block of the union selects these same columns plus a CATEGORY literal, so the
        // adapter sees one column layout whatever table a row came from.
        String fields = "_id,INTIME,STATUS,NAME,ATTENDER,QUESTION,CUID,UVID,DEPARTMENT,LASTMSGINFO,LSID,UNREADSTATUS,UNREADCOUNT";
        // Single quotes in the search text are doubled so they stay inside the SQL literal
        String namePattern = "%" + searchkey.replace("'", "''") + "%";

        // Tracking visitors with status -3 and AVAILABILITY 1 in the current portal, marked
        // category 1.
        String trackingIdsQuery = String.format("SELECT * FROM ( SELECT %s,'1' AS CATEGORY FROM %s WHERE %s = '%d' AND %s = '%d' AND %s = '1' AND %s LIKE '%s' ORDER BY %s DESC )",
                fields,
                "SIQ_TRACKING_VISITORS",
                "SOID", SalesIQUtil.getCurrentSOID(),
                "STATUS", Integer.valueOf(-3),
                "AVAILABILITY",
                "NAME", namePattern,
                "INTIME");

        // Live-chat rows with status 2, marked category 3.
        String liveChatsQuery = String.format("SELECT * FROM ( SELECT %s,'3' AS CATEGORY FROM %s WHERE %s = '%d' AND %s = '2' AND %s LIKE '%s' ORDER BY %s DESC )",
                fields,
                "SIQ_LIVE_CHATS",
                "SOID", SalesIQUtil.getCurrentSOID(),
                "STATUS",
                "NAME", namePattern,
                "INTIME");

        // Live-chat rows with status 9, also marked category 3.
        String inQueueQuery = String.format("SELECT * FROM ( SELECT %s,'3' AS CATEGORY FROM %s WHERE %s = '%d' AND %s = '9' AND %s LIKE '%s' ORDER BY %s DESC )",
                fields,
                "SIQ_LIVE_CHATS",
                "SOID", SalesIQUtil.getCurrentSOID(),
                "STATUS",
                "NAME", namePattern,
                "INTIME");

        // Status 3 chats attended by the current user, marked category 1.
        String attnderQuery = String.format("SELECT * FROM ( SELECT %s,'1' AS CATEGORY FROM %s WHERE ( %s = '%d' AND %s = '%d' ) AND %s = '3' AND %s LIKE '%s' ORDER BY %s DESC )",
                fields,
                "SIQ_LIVE_CHATS",
                "SOID", SalesIQUtil.getCurrentSOID(),
                "ATTENDER", Long.valueOf(SalesIQUtil.getCurrentPortalUserID()),
                "STATUS",
                "NAME", namePattern,
                "INTIME");

        // Status 3 chats the current user neither attends nor has in PARTICIPANTS, marked category
        // 2; for user id 42 the PARTICIPANTS pattern is %42%.
        String participantQuery = String.format("SELECT * FROM ( SELECT %s,'2' AS CATEGORY FROM %s WHERE ( %s = '%d' AND %s != '%d' AND %s NOT LIKE '%s' ) AND %s = '3' AND %s LIKE '%s' ORDER BY %s DESC )",
                fields,
                "SIQ_LIVE_CHATS",
                "SOID", SalesIQUtil.getCurrentSOID(),
                "ATTENDER", Long.valueOf(SalesIQUtil.getCurrentPortalUserID()),
                "PARTICIPANTS",
                "%" + String.valueOf(SalesIQUtil.getCurrentPortalUserID()) + "%",
                "STATUS",
                "NAME", namePattern,
                "INTIME");

        // Blocks are joined in this order: status 2, status 9, tracking visitors, own attended
        // chats, chats joined as participant, then others' chats; each subquery orders its own
        // rows by INTIME descending.
        String query1 = liveChatsQuery + " UNION ALL " + inQueueQuery + " UNION ALL " + trackingIdsQuery + " UNION ALL " + attnderQuery + " UNION ALL "
                + String.format("SELECT * FROM ( SELECT %s,'1' AS CATEGORY FROM %s WHERE ( %s = '%d' AND %s LIKE '%s' AND %s != '%d' ) AND %s = '3' AND %s LIKE '%s' ORDER BY %s DESC )",
                fields,
                "SIQ_LIVE_CHATS",
                "SOID", SalesIQUtil.getCurrentSOID(),
                "PARTICIPANTS", "%" + String.valueOf(SalesIQUtil.getCurrentPortalUserID()) + "%",
                "ATTENDER", Long.valueOf(SalesIQUtil.getCurrentPortalUserID()),
                "STATUS",
                "NAME", namePattern,
                "INTIME");

        query1 += " UNION ALL " + participantQuery;
        // The full union is run as one raw query, so all filters and SOID values are baked into
        // the SQL text.
        return CursorUtility.INSTANCE.executeRawQuery(query1);

    }

    public void refreshView() {
        try {
            // The cursor is rebuilt from scratch each time, with the current searchkey applied.
            chatcursor = getCursor();
            int count = chatcursor.getCount();
            // While a search is active the menu is left alone, so the search box stays up even
            // when the filter matches nothing.
            if (searchkey.isEmpty()) {
                setHasOptionsMenu((count > 0) ? true : false);
            }
            if (count > 0) {
                // The adapter swaps in the new cursor before the list is made visible.
                if (liveChatAdapter != null) {
                    liveChatAdapter.changeCursor(chatcursor);
                    liveChatAdapter.notifyDataSetChanged();
                    setListVisible(true);
                }
            } else {
                // The empty result is closed right away since nothing binds to it.
                chatcursor.close();
                setListVisible(false);
            }
        } catch (Exception e) {
            // Query or view errors are printed and the screen is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting is swallowed because filtering already happens on each keystroke.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke re-runs the whole union query with the new name pattern.
        this.searchkey = newText;
        refreshView();
        return false;
    }
}
