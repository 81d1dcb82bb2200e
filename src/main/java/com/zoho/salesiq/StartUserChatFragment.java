/*
 * Lets the user pick other portal users from a searchable list and start a conversation with them.
 * onCreateView loads a cursor of users from the local SIQ_USERS table, hands it to
 * UserGroupSelectionAdapter, and chooses between the list and an empty view; the search toolbar is
 * wired up only when users exist. Search text and user-update broadcasts both go through
 * refreshView, which rebuilds the cursor with the current searchkey and closes the old one.
 * Tapping the add action sends the adapter's selected ids to createOperatorConversation, and
 * apiInProgress blocks repeat taps until the result either navigates to the chat transcript or
 * resets the action to its idle tick.
 */
package com.zoho.salesiq;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.di.SiqSharedEntryPoint;
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;
import com.zoho.salesiq.provider.CursorUtility;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.CommonUtils2;
import unnamed.AppUtils;
import unnamed.MiscUtilsKt;
import unnamed.SalesIQHelper;
import unnamed.SearchQueryListener;
import com.zoho.salesiq.util.AppearancesUtil;
import unnamed.UiUtilHelpers;
import unnamed.UserGroupSelectionAdapter;
import androidx.navigation.NavOptions;
import dagger.hilt.android.EntryPointAccessors;
import androidx.navigation.Navigation;

public class StartUserChatFragment extends BaseFragment implements SearchQueryListener {

    private Toolbar searchToolbar = null ;
    private Toolbar toolbar = null ;
    private RelativeLayout spinnerSearchLayout = null ;

    /**
     * Owned by this fragment and shared with the adapter; refreshView replaces and closes it, and
     * onDestroyView closes the last one.
     */
    Cursor usercursor;
    AppCompatActivity activity;
    RecyclerView mrecyclerView;

    LinearLayoutManager mLayoutManager;

    UserGroupSelectionAdapter usersListAdapter;

    ArrayList users = new ArrayList();

    /**
     * Filter text placed between % signs in the three LIKE arguments of every subquery in
     * getCursor.
     */
    String searchkey = "";

    TextView novisitorTextView;

    LinearLayout noVisitorView,searchViewEmpty;

    ImageView searchview_empty;

    /**
     * nousers is set only when the first query in onCreateView returns no rows, and it stops both
     * search toolbar setup and search menu wiring.
     */
    boolean isMulitipleSelection = false,nousers = false;
    /**
     * Chooses between the two app bar titles in onResume.
     */
    boolean operatorChatsEnabled = false;
    /**
     * Blocks a second createChat call while one is pending. handleCreateChatResult clears it when
     * no chat id comes back or when showing the transcript throws, and a failed request clears it.
     */
    boolean apiInProgress = false;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        SalesIQHelper.trackScreen("Start Chat");
        View rootView = inflater.inflate(R.layout.fragment_userlist, container, false);

        noVisitorView = rootView.findViewById(R.id.novisitors);
        novisitorTextView = (TextView)rootView.findViewById(R.id.emptytext);
        PortalConfigurations portalConfigurations = AppUtils.getPortalConfigurations();
        // Each level of the configuration may be absent; any missing level leaves
        // operatorChatsEnabled false.
        if (portalConfigurations != null) {
            PortalConfigurations.ChatWindow chatWindow = portalConfigurations.getChatWindow();
            if (chatWindow != null) {
                String chatbar = chatWindow.getChatBar();
                if (chatbar != null) operatorChatsEnabled = chatbar.equals(PortalConfigurations.ChatBar.SALESIQ.getValue());
            }
        }
        searchViewEmpty = (LinearLayout)rootView.findViewById(R.id.searchViewEmpty);

        this.mrecyclerView = rootView.findViewById(R.id.RecyclerView);

        this.usercursor = getCursor();

        // The empty-list text is shown only when no users match before any search; empty search
        // results later use searchViewEmpty instead.
        if(this.usercursor.getCount() > 0) {
            searchViewEmpty.setVisibility(View.GONE);
            noVisitorView.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.VISIBLE);
        }
        else {
            noVisitorView.setVisibility(View.VISIBLE);
            mrecyclerView.setVisibility(View.GONE);
            CommonUtils2.setTextFromResource(novisitorTextView,R.string.siq_nochattedusers);
            nousers = true;
            // Rebuilds the options menu so onCreateOptionsMenu sees nousers as true.
            getActivity().invalidateOptionsMenu();
        }
        this.usersListAdapter = new UserGroupSelectionAdapter(getActivity(),this.usercursor);
        this.mrecyclerView.setAdapter(usersListAdapter);

        this.mrecyclerView.setHasFixedSize(true);


        this.mLayoutManager =new LinearLayoutManager(getActivity());

        this.mrecyclerView.setLayoutManager(mLayoutManager);

        searchview_empty = rootView.findViewById(R.id.searchview_empty);
        if(AppUtils.isDarkTheme()){
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_dark));
        }
        else{
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_light));
        }
        // The adapter reports selection changes through this callback.
        usersListAdapter.selectionListener = new MultiActionCallback(this, 2);
        setHasOptionsMenu(true);
        // Must run after nousers is decided, because it skips looking up the toolbars when there
        // are no users.
        initSearchToolbar();
        return rootView;
    }

    /**
     * Builds six subqueries that differ only in the SCODE they match (1, 6, 3, 4, 0, then NULL or
     * empty) and joins them with UNION ALL in that order, so results are grouped by SCODE in that
     * order and sorted by lowercase DISPLAYNAME inside each group. Every subquery also excludes
     * the portal's own WMSID, STATUS '0' and types other than 1 or 4.
     */
    private Cursor getCursor(){
        String query1 = String.format("SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC", "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 1, "(DISPLAYNAME LIKE ? OR FIRSTNAME LIKE ? OR LASTNAME LIKE ?)", "DISPLAYNAME");
        String query2 = String.format("SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC", "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 6, "(DISPLAYNAME LIKE ? OR FIRSTNAME LIKE ? OR LASTNAME LIKE ?)", "DISPLAYNAME");
        String query3 = String.format("SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC", "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 3, "(DISPLAYNAME LIKE ? OR FIRSTNAME LIKE ? OR LASTNAME LIKE ?)", "DISPLAYNAME");
        String query4 = String.format("SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC", "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 4, "(DISPLAYNAME LIKE ? OR FIRSTNAME LIKE ? OR LASTNAME LIKE ?)", "DISPLAYNAME");
        String query5 = String.format("SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND %s = '%s' AND %s ORDER BY LOWER(%s) ASC", "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 0, "(DISPLAYNAME LIKE ? OR FIRSTNAME LIKE ? OR LASTNAME LIKE ?)", "DISPLAYNAME");
        // The last group picks up rows with no SCODE at all, which the equality tests above can
        // never match.
        String query6 = String.format("SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND (%s is NULL OR %s = '') AND %s ORDER BY LOWER(%s) ASC", "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", "SCODE", "(DISPLAYNAME LIKE ? OR FIRSTNAME LIKE ? OR LASTNAME LIKE ?)", "DISPLAYNAME");
        String query7 = new StringBuilder().append("SELECT * FROM (").append(query1).append(") UNION ALL SELECT * FROM (").append(query2).append(") UNION ALL SELECT * FROM (").append(query3).append(") UNION ALL SELECT * FROM (").append(query4).append(") UNION ALL SELECT * FROM (").append(query5).append(") UNION ALL SELECT * FROM (").append(query6).append(")").toString();
        // One set of values for a subquery's four placeholders: the portal WMSID, then the same
        // pattern for display, first and last name. A searchkey of "an" gives "%an%" three times.
        String[] selectionArgs = {String.valueOf(AppUtils.getPortalWmsId()), new StringBuilder().append("%").append(searchkey).append("%").toString(), new StringBuilder().append("%").append(searchkey).append("%").toString(), new StringBuilder().append("%").append(searchkey).append("%").toString()};
        // The set is repeated six times because placeholders are bound in order across the whole
        // UNION: 4 values times 6 subqueries gives 24 arguments.
        String[] args = new String[selectionArgs.length * 6];
        for (int i = 0; i < 6; i++) {
            System.arraycopy(selectionArgs, 0, args, i * selectionArgs.length, selectionArgs.length);
        }

        return CursorUtility.INSTANCE.executeRawQuery(query7, args);
    }

    private void initSearchToolbar() {
        // With no users the toolbar fields stay null, so setSearchView later returns without doing
        // anything.
        if(!nousers){
            toolbar = requireActivity().findViewById(R.id.toolbar);
            searchToolbar = requireActivity().findViewById(R.id.searchToolbar);
            spinnerSearchLayout = (RelativeLayout) LayoutInflater.from(requireContext()).inflate(R.layout.spinner_search_icon, null, false);
        }
    }

    /**
     * A menu item with a custom action view does not deliver its clicks through
     * onOptionsItemSelected by itself, so the layout's click is forwarded there.
     */
    private void onAddUserClick(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }



    @Override
    public void broadCastReceiver(Bundle intent) {
        String lmodule = AppUtils.toUnescapedString(intent.getString("module"));
        // Either module value reloads the list with the current search text.
        if(lmodule.equals("UPDATE_PORTAL_USERS")||lmodule.equals("111")){
            refreshView();
        }
    }

    private void showChatTranscript(String chid, List cuids) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("chid", chid);
        // A single selected user names the transcript after that user; a group gets the generic
        // chat label.
        String name = cuids.size() == 1? AppUtils.getUserDisplayName(AppUtils.toLongOrZero(cuids.get(0))) : UiUtilHelpers.getResourceString(R.string.siq_chat);
        bundle.putString("name", name);

        // The options name this fragment's destination with the inclusive flag set, so this screen
        // is popped off the back stack and Back from the transcript skips it.
        Navigation.findNavController(activity, ((MainActivity)activity).getNavHostFragmentId())
                .navigate(R.id.chatTranscriptFragment, bundle, new NavOptions(false, false, R.id.startUserChatFragment, true, false, -1, -1, -1, -1));
    }

    private void handleCreateChatResult(List cuids, String chid) {
        try {
            // apiInProgress stays true on success, so the caller never restores the tick while
            // navigation to the transcript is pending.
            if(chid != null) {
                requireActivity().runOnUiThread(() -> showChatTranscript(chid, cuids));
            }else{
                // No chat id came back, so the lock is released and the caller resets the action
                // view.
                this.apiInProgress = false;
            }
        }catch(Exception e){
            this.apiInProgress = false;
        }
    }

    /** The search listener's reload of the users list (the list refreshes from a new cursor). */
    static void loadUsers(StartUserChatFragment fragment) {
        fragment.refreshView();
    }

    private void refreshView(){
        // The adapter is pointed at the new cursor before the old one is closed, so it never reads
        // a closed cursor. The identity check avoids closing the cursor that was just installed.
        Cursor oldCursor = this.usercursor;
        this.usercursor = getCursor();
        usersListAdapter.cursor = this.usercursor;
        usersListAdapter.notifyDataSetChanged();
        if (oldCursor != null && oldCursor != this.usercursor) {
            oldCursor.close();
        }
    }

    private void showAddActionIdle(View actionview) {
        // Posted to the view because the result callbacks may run off the main thread.
        actionview.post(() -> {
            actionview.findViewById(R.id.img_tick).setVisibility(View.VISIBLE);
            actionview.findViewById(R.id.progress).setVisibility(View.GONE);
        });
    }

    private void setSearchView() {
        // All three views exist only when initSearchToolbar found users.
        if(toolbar != null && searchToolbar != null && spinnerSearchLayout != null){
            MiscUtilsKt.setupSearchToolbar(requireContext(), toolbar, searchToolbar, spinnerSearchLayout,this,new SearchExpandCollapseListener(this,1));
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for navigation in showChatTranscript and cleared again in onDetach.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so items left by the activity or an earlier pass do not stack up on each
        // rebuild.
        menu.clear();

        inflater.inflate(R.menu.menu_add_user, menu);
        // The search item is always removed; search goes through the separate search toolbar set
        // up in setSearchView.
        menu.removeItem(R.id.search);
        // The add action appears only in multiple-selection mode.
        if(!isMulitipleSelection){
            menu.removeItem(R.id.action_add_user);
        }
        else{
            MenuItem add_user = menu.findItem(R.id.action_add_user);
            ConstraintLayout layout = (ConstraintLayout) add_user.getActionView();
            layout.setOnClickListener(v->onAddUserClick(add_user, v));
        }

        // Runs on every menu rebuild, so search setup is repeated whenever the menu is
        // invalidated.
        if(nousers && searchToolbar != null)
            searchToolbar.getMenu().removeItem(R.id.action_filter_search);
        else
            setSearchView();

        if(AppUtils.isDarkTheme()){
            // Colors the menu item icons to contrast with the dark or light theme.
            AppearancesUtil.Companion.setMenuItemsColor(menu,Color.WHITE);
        }
        else{
            AppearancesUtil.Companion.setMenuItemsColor(menu,Color.BLACK);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_add_user){
            // The action view is kept so the result callbacks can swap its tick and progress views
            // back.
            View actionview = item.getActionView();
            ArrayList selectedIds = usersListAdapter.selectedIds;
            // The chat is created only when at least one user is selected and no request is
            // already running. The tick is then swapped for the progress view.
            if (selectedIds.size() > 0 && !this.apiInProgress) {
                actionview.findViewById(R.id.img_tick).setVisibility(View.GONE);
                actionview.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                this.apiInProgress = true;
                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class))
                    .conversationsJavaHelper()
                    .createOperatorConversation(selectedIds)
                    .subscribe(
                        chid ->  {
                            // The same selected ids drive both the request and the transcript
                            // name. The flag check that follows sees the value
                            // handleCreateChatResult just left.
                            handleCreateChatResult(selectedIds, (String) chid);
                            if (!this.apiInProgress) {
                                showAddActionIdle(actionview);
                            }
                    },
                    error -> {
                        // A failed request always releases the lock and shows the tick again, so
                        // the user can retry.
                        this.apiInProgress = false;
                        showAddActionIdle(actionview);
                    });
            }
            // Returns true even when the tap was ignored because nothing was selected or a request
            // was pending.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the spinner icon layout from the toolbar and hides the search toolbar
     * when the fragment view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if(toolbar != null)
            toolbar.removeView(spinnerSearchLayout);
        if(searchToolbar != null)
            searchToolbar.setVisibility(View.GONE);
        // The cursor is closed here together with the view; onCreateView opens a new one when the
        // view is recreated.
        if(usercursor != null)
            usercursor.close();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The activity reference does not outlive the attachment.
        this.activity = null;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            // Submit and each text change run the same refresh, so the list always reflects the
            // latest text.
            this.searchkey = query;
            this.refreshView();
            // During search the no-users view is always hidden; an empty result shows the
            // search-empty view instead.
            if (this.usercursor.getCount() > 0) {
                noVisitorView.setVisibility(View.GONE);
                mrecyclerView.setVisibility(View.VISIBLE);
                searchViewEmpty.setVisibility(View.GONE);

            } else {
                searchViewEmpty.setVisibility(View.VISIBLE);
                noVisitorView.setVisibility(View.GONE);
                mrecyclerView.setVisibility(View.GONE);
            }
        }catch(Exception e){e.printStackTrace();}
        // Returning false leaves the SearchView's own default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            this.searchkey = newText;
            this.refreshView();
            if (this.usercursor.getCount() > 0) {
                noVisitorView.setVisibility(View.GONE);
                mrecyclerView.setVisibility(View.VISIBLE);
                searchViewEmpty.setVisibility(View.GONE);

            } else {
                noVisitorView.setVisibility(View.GONE);
                mrecyclerView.setVisibility(View.GONE);
                searchViewEmpty.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){e.printStackTrace();}
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is computed from the portal configuration in onCreateView, which runs before
        // the first onResume.
        if(operatorChatsEnabled) {
            setAppBarTitle(getString(R.string.res_0x7f1309e1_siq_startchatoption));
        }
        else {
            setAppBarTitle(getString(R.string.siq_startnewchat));
        }
        setAppBarSubTitle(null);

    }
}
