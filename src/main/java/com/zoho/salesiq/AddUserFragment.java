/*
 * Lists users of the current default SOID who can be added to a conversation. It reads them from
 * the local SIQ_USERS table through a raw SQL cursor and filters them by the search text.
 * onCreateView decodes the existing participants from the arguments, builds the first cursor and
 * hands it to a UserGroupSelectionAdapter; getCursor uses getExcludedUsers to leave out those
 * participants and the logged-in user. Each change to the search text stores searchkey and calls
 * refreshView, which swaps in a fresh cursor and switches between the list and the empty view. The
 * options menu offers search and a confirm tick only when the cursor held rows when the menu was
 * built.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ChatStatusHelper;
import unnamed.MenuActionExpandListener;
import unnamed.SalesIQHelper;
import unnamed.SearchQueryListener;
import unnamed.StringBuilderUtils;
import unnamed.StringFormatter;
import unnamed.ThemeColors;
import unnamed.UserGroupSelectionAdapter;
import unnamed.ViewUtils2;

public class AddUserFragment extends BaseFragment implements SearchQueryListener {

    RecyclerView mrecyclerView;
    LinearLayoutManager mLayoutManager;
    UserGroupSelectionAdapter usersListAdapter;
    /**
     * Cursor currently bound to usersListAdapter; refreshView replaces it and closes the previous
     * one.
     */
    Cursor usercursor;
    LinearLayout noVisitorView;
    TextView novisitorTextView;
    ImageView searchview_empty;
    ArrayList users = new ArrayList();
    ArrayList participants = new ArrayList();
    /**
     * Text matched anywhere inside DISPLAYNAME; the empty default gives the pattern "%%", which
     * matches every non-null name.
     */
    String searchkey = "";
    Long conversationId;

    /**
     * Builds one SELECT for each of the five SCODE values and joins them with UNION ALL; every
     * block shares the same exclusion and LIKE clause. Each block carries the same placeholders,
     * so the argument list is the exclusion WMSIDs followed by the search pattern, repeated five
     * times. With three resolvable ids and search "an", each block takes [id1, id2, id3, "%an%"]
     * and the final array holds 20 values.
     */
    private Cursor getCursor() {
        ArrayList selectionArgs = new ArrayList();
        // getExcludedUsers appends the logged-in user's id to a copy of participants, so the list
        // itself stays the same across refreshes.
        String excludeuserquery = getExcludedUsers(participants, selectionArgs);
        // SOID and the SCODE value are written into the SQL text itself; only the WMSID values and
        // the name pattern go through ? placeholders.
        String queryScode1 = String.format(ViewUtils2.concat3("SELECT * FROM %s WHERE %s = '%s' AND ", excludeuserquery, " AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC"), "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", Integer.valueOf(1), "DISPLAYNAME LIKE ?", "DISPLAYNAME");
        String queryScode6 = String.format(ViewUtils2.concat3("SELECT * FROM %s WHERE %s = '%s' AND ", excludeuserquery, " AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC"), "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", Integer.valueOf(6), "DISPLAYNAME LIKE ?", "DISPLAYNAME");
        String queryScode3 = String.format(ViewUtils2.concat3("SELECT * FROM %s WHERE %s = '%s' AND ", excludeuserquery, " AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC"), "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", Integer.valueOf(3), "DISPLAYNAME LIKE ?", "DISPLAYNAME");
        String queryScode4 = String.format(ViewUtils2.concat3("SELECT * FROM %s WHERE %s = '%s' AND ", excludeuserquery, " AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC"), "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", Integer.valueOf(4), "DISPLAYNAME LIKE ?", "DISPLAYNAME");
        String queryScode0 = String.format(ViewUtils2.concat3("SELECT * FROM %s WHERE %s = '%s' AND ", excludeuserquery, " AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC"), "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", Integer.valueOf(0), "DISPLAYNAME LIKE ?", "DISPLAYNAME");
        // users are listed grouped by SCODE in the order 1, 6, 3, 4, 0
        StringBuilder builder = StringFormatter.newBuilder("SELECT * FROM (", queryScode1, ") UNION ALL SELECT * FROM (", queryScode6, ") UNION ALL SELECT * FROM (");
        StringBuilderUtils.appendAll(builder, queryScode3, ") UNION ALL SELECT * FROM (", queryScode4, ") UNION ALL SELECT * FROM (");
        String query = StringFormatter.appendAndBuild(builder, queryScode0, ")");
        ArrayList arrayList = new ArrayList();

        // The count of 5 must match the number of unioned subqueries, or the placeholders and
        // arguments fall out of step.
        for(int i = 0; i < 5; ++i) {
            arrayList.addAll(selectionArgs);
            arrayList.add("%" + searchkey + "%");
        }

        return CursorUtility.INSTANCE.executeRawQuery(query, (String[])arrayList.toArray(new String[0]));
    }
    /**
     * Adds one "WMSID != ? AND " condition for each participant, plus the logged-in user, and
     * pushes each WMSID into selectionArgs in the same order. Ids are parsed with toLongOrZero,
     * and an id whose WMSID lookup returns null is skipped, adding neither a condition nor an
     * argument. Since every condition ends in AND, the STATUS != '0' condition is joined on via
     * ChatStatusHelper.concat to complete the clause; with no resolvable ids, only that status
     * condition remains.
     */
    private String getExcludedUsers(ArrayList participantsArr, List<String> selectionArgs) {
        long currentUserId = AppUtils.getLoggedInUserId();
        String excludequery = "";
        participantsArr = new ArrayList(participantsArr);
        participantsArr.add("" + currentUserId);
        for (int i = 0; i < participantsArr.size(); i++) {
            String wmsId = AppUtils.getUserWmsId(AppUtils.toLongOrZero(participantsArr.get(i)));
            if (wmsId != null) {
                excludequery += "WMSID != ? AND ";
                selectionArgs.add(wmsId);
            }
        }
        return ChatStatusHelper.concat(excludequery, "STATUS != '0'");
    }
    /**
     * Static entry point to the private refreshView; it needs onCreateView to have run first,
     * because refreshView writes to usersListAdapter.
     */
    public static void refreshFragment(final AddUserFragment fragment) {
        fragment.refreshView();
    }

    /**
     * The adapter is pointed at the new cursor and notified before the old cursor is closed, so it
     * never reads a closed cursor. The identity check keeps a cursor open if the same one comes
     * back.
     */
    private void refreshView() {
        Cursor oldCursor = usercursor;
        usercursor = getCursor();
        usersListAdapter.cursor = usercursor;
        usersListAdapter.notifyDataSetChanged();
        if (oldCursor != null && oldCursor != usercursor) {
            oldCursor.close();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_user, menu);
        // Decides from the row count of usercursor at the time the menu is built; with no users at
        // all, the search and tick items are removed instead of wired.
        if (usercursor != null && usercursor.getCount() > 0) {
            final MenuItem itemToHide = menu.findItem(R.id.action_add_user);
            View actionView = itemToHide.getActionView();
            // The tick sits inside the action view of action_add_user, so the listener goes on
            // that view's img_tick child rather than on the menu item.
            actionView.findViewById(R.id.img_tick).setOnClickListener(new AddUsersClickListener(this, itemToHide));
            MenuItem searchItem = menu.findItem(R.id.search);
            SearchView searchQueryView = (SearchView) searchItem.getActionView();
            searchQueryView.setOnQueryTextListener(this);
            searchItem.setOnActionExpandListener(new MenuActionExpandListener(new AddUserCallback(this), 0));
            if(AppUtils.isDarkTheme()) {
                ThemeColors.INSTANCE.setMenuItemsColor(menu, Color.WHITE);
            } else {
                ThemeColors.INSTANCE.setMenuItemsColor(menu, Color.BLACK);
            }
        } else {
            menu.removeItem(R.id.search);
            menu.removeItem(R.id.action_add_user);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        SalesIQHelper.trackScreen("Add member to chat");
        View v = inflater.inflate(R.layout.fragment_userlist, container, false);
        noVisitorView = v.findViewById(R.id.novisitors);
        novisitorTextView = v.findViewById(R.id.emptytext);
        // conversationId and participants must be read from the arguments before getCursor runs,
        // because the exclusion list is built from participants.
        Bundle args = getArguments();
        conversationId = args.getLong("cuid");
        participants = (ArrayList) HttpDataWraper.getObject(args.getString("participants"));

        setAppBarTitle(getString(R.string.add_member_title));
        setAppBarSubTitle(null);

        mrecyclerView = (RecyclerView) v.findViewById(R.id.RecyclerView);

        usercursor = getCursor();

        // An empty first result shows the novisitors view with the no-users message in place of
        // the list.
        if (usercursor.getCount() > 0) {
            noVisitorView.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.VISIBLE);
        } else {
            noVisitorView.setVisibility(View.VISIBLE);
            mrecyclerView.setVisibility(View.GONE);
            ChatStatusHelper.setText(novisitorTextView, R.string.msg_no_users);
        }
        usersListAdapter = new UserGroupSelectionAdapter(getActivity(), usercursor);
        mrecyclerView.setAdapter(usersListAdapter);
        mrecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(mLayoutManager);
        searchview_empty = v.findViewById(R.id.searchview_empty);
        if (AppUtils.isDarkTheme())
            searchview_empty.setImageDrawable(
                    getActivity().getResources().getDrawable(R.drawable.empty_search_dark));
        else
            searchview_empty.setImageDrawable(
                    getActivity().getResources().getDrawable(R.drawable.empty_search_light));
        usersListAdapter.selectionListener = new AddUserCallback(this);
        // onCreateOptionsMenu reads usercursor's count, which is set above.
        setHasOptionsMenu(true);

        return v;
    }


    /**
     * Re-queries on every text change; any exception is printed and swallowed. Returning false
     * leaves further handling to the SearchView.
     */
    @Override
    public boolean onQueryTextChange(String searchQuery) {
        try {
            searchkey = searchQuery;
            refreshView();
            if(usercursor.getCount() > 0){
                noVisitorView.setVisibility(View.GONE);
                mrecyclerView.setVisibility(View.VISIBLE);
            }
            else {
                noVisitorView.setVisibility(View.VISIBLE);
                mrecyclerView.setVisibility(View.GONE);
                // An empty search result uses the search-specific no-user message rather than
                // msg_no_users.
                novisitorTextView.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.salesiq_add_group_search_nouserfound_msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same refresh as onQueryTextChange, applied to the submitted text.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            searchkey = query;
            refreshView();
            if(usercursor.getCount() > 0){
                noVisitorView.setVisibility(View.GONE);
                mrecyclerView.setVisibility(View.VISIBLE);
            }
            else {
                noVisitorView.setVisibility(View.VISIBLE);
                mrecyclerView.setVisibility(View.GONE);
                novisitorTextView.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.salesiq_add_group_search_nouserfound_msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
