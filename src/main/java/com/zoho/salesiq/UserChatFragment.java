/*
 * Shows the operator's chats from SIQ_USER_CHATS in a list filtered by a static search key,
 * switching between the list, an empty-search view and an empty-state view. getCursor builds the
 * chat cursor. onCreateView, onResume and refreshView each hand a fresh cursor to the adapter and
 * close the previous one. Search text changes, and broadcasts with module "106", trigger
 * refreshView. Tapping a row opens its transcript with the chat id and title. The floating button
 * opens the start-chat screen, and onResume hides it when getOperatorsCursor finds no matching
 * operators.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQCache;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.CommonUtils2;
import unnamed.DispatchingCallback2;
import unnamed.MenuActionExpandListener;
import unnamed.MiscUtilsKt;
import unnamed.SalesIQHelper;
import unnamed.SearchQueryListener;
import unnamed.StringBuilderUtil;
import unnamed.ThemeManager;
import unnamed.UserChatsAdapter;

public class UserChatFragment extends BaseFragment implements SearchQueryListener {
    LinearLayoutManager mLayoutManager;
    RecyclerView mrecyclerView;
    UserChatsAdapter userChatAdapter;
    /**
     * Owned by this fragment. Each refresh replaces it and closes the old cursor only after the
     * adapter has switched to the new one.
     */
    Cursor chatcursor;
    RelativeLayout emptylist;
    TextView emptyStateHeading;
    ImageView emptyImage,searchview_empty,emptyStateImage;
    TextView emptyText, emptyStateDescription;
    ConstraintLayout emptyView;
    Group emptyState;
    private RelativeLayout spinnerSearchLayout = null; //No I18N
    private Toolbar searchToolbar = null; //No I18N
    private Toolbar toolbar = null; //No I18N
    LinearLayout searchViewEmpty;
    FloatingActionButton floatingActionButton;
    TextView emptyStateHead;
    ProgressBar emptyStateProgressBar;
    /**
     * Static, so it is shared by every instance and kept after the view is destroyed. It feeds the
     * LIKE filters in getCursor and getOperatorsCursor. An empty key gives the pattern "%%", which
     * matches every title and name.
     */
    public static String searchkey = "";
    public boolean isSyncCompleted = false;
    public boolean loading = false;

    /**
     * Returns one cursor made of six groups joined with UNION ALL, by SCODE in the order 1, 6, 3,
     * 4, 0, then null or empty. Each group is sorted by lowercase display name. Every group
     * excludes the portal's own WMSID and rows with STATUS '0', and keeps only TYPE 1 or 4.
     */
    private Cursor getOperatorsCursor() {
        String onlineQuery = "SELECT * FROM SIQ_USERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND SCODE = '1' AND DISPLAYNAME LIKE ? ORDER BY LOWER(DISPLAYNAME) ASC";
        String busyQuery = "SELECT * FROM SIQ_USERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND SCODE = '6' AND DISPLAYNAME LIKE ? ORDER BY LOWER(DISPLAYNAME) ASC";
        String idleQuery = "SELECT * FROM SIQ_USERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND SCODE = '3' AND DISPLAYNAME LIKE ? ORDER BY LOWER(DISPLAYNAME) ASC";
        String offlineQuery = "SELECT * FROM SIQ_USERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND SCODE = '4' AND DISPLAYNAME LIKE ? ORDER BY LOWER(DISPLAYNAME) ASC";
        String scodeZeroQuery = "SELECT * FROM SIQ_USERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND SCODE = '0' AND DISPLAYNAME LIKE ? ORDER BY LOWER(DISPLAYNAME) ASC";
        String nullSCodeQuery = "SELECT * FROM SIQ_USERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND WMSID != ? AND STATUS != '0' AND (TYPE = '1' OR TYPE = '4') AND (SCODE is NULL OR SCODE = '') AND DISPLAYNAME LIKE ? ORDER BY LOWER(DISPLAYNAME) ASC";
        String finalQuery = "SELECT * FROM (" + onlineQuery + ") UNION ALL " +
                "SELECT * FROM (" + busyQuery + ") UNION ALL " +
                "SELECT * FROM (" + idleQuery + ") UNION ALL " +
                "SELECT * FROM (" + offlineQuery + ") UNION ALL " +
                "SELECT * FROM (" + scodeZeroQuery + ") UNION ALL " +
                "SELECT * FROM (" + nullSCodeQuery + ")";
        String wmsId = String.valueOf(AppUtils.getPortalWmsId());
        // searchkey is wrapped in % for a substring match. Any % or _ the user types also acts as
        // a LIKE wildcard.
        String namePattern = "%" + searchkey + "%";
        // Each subquery has two placeholders, so twelve arguments follow as six identical (wmsId,
        // namePattern) pairs in subquery order.
        return CursorUtility.INSTANCE.executeRawQuery(finalQuery, new String[]{wmsId, namePattern,
                wmsId, namePattern,
                wmsId, namePattern,
                wmsId, namePattern,
                wmsId, namePattern,
                wmsId, namePattern});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SalesIQHelper.trackScreen("User Chat");

        View rootView = inflater.inflate(R.layout.fragment_userchat, container, false);

        emptylist = rootView.findViewById(R.id.emptylist);
        emptyImage = rootView.findViewById(R.id.emptylist_image);
        emptyText = rootView.findViewById(R.id.emptylist_title);

        mrecyclerView = rootView.findViewById(R.id.RecyclerView);
        chatcursor = getCursor();
        // The search menu is offered only when there is more than one chat. For example, a count
        // of 1 hides it.
        setHasOptionsMenu(chatcursor.getCount() > 1);
        userChatAdapter = new UserChatsAdapter();
        userChatAdapter.cursor = chatcursor;
        mrecyclerView.setAdapter(userChatAdapter);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(mLayoutManager);
        searchViewEmpty = rootView.findViewById(R.id.searchViewEmpty);
        emptyStateHeading = rootView.findViewById(R.id.emptystateheading);
        searchview_empty = rootView.findViewById(R.id.searchview_empty);
        if (AppUtils.isDarkTheme()) {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.empty_search_dark);
            searchview_empty.setImageDrawable(drawable);
        } else {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.empty_search_light);
            searchview_empty.setImageDrawable(drawable);
        }

        emptyView = rootView.findViewById(R.id.emptyView);
        emptyState = rootView.findViewById(R.id.emptystate);
        emptyStateProgressBar = rootView.findViewById(R.id.emptystateloader);
        emptyStateImage = rootView.findViewById(R.id.emptystateimage);
        if (AppUtils.isDarkTheme()) {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.empty_operator_chat_dark);
            emptyStateImage.setImageDrawable(drawable);
        } else {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.empty_operator_chat_light);
            emptyStateImage.setImageDrawable(drawable);
        }
        emptyStateHead = (TextView) rootView.findViewById(R.id.emptystatehead);
        // The heading is read through the application context rather than the fragment.
        emptyStateHead.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.emptystate_operatorchats));
        emptyStateDescription = (TextView) rootView.findViewById(R.id.emptystatedescription);
        CommonUtils2.setTextFromResource(emptyStateDescription, R.string.emptystate_operatorchats_description);
        // emptyView starts visible with its illustration group hidden. With no chats,
        // handleEmptyState reveals the group only after the cache reports the chat list as
        // updated. Otherwise emptyView stays visible without it.
        emptyView.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        if (chatcursor.getCount() <= 0) {
            mrecyclerView.setVisibility(View.GONE);
            handleEmptyState();
        } else {
            mrecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        userChatAdapter.callback = new DispatchingCallback2(this, 10);
        floatingActionButton = rootView.findViewById(R.id.fab);
        floatingActionButton.setBackgroundColor(AppUtils.resolveThemeColor(floatingActionButton.getContext(), R.attr.colorAccent));
        // The button passes its own view, which is used to locate the nav controller.
        floatingActionButton.setOnClickListener(UserChatFragment::startUserChat);

        mrecyclerView.addOnScrollListener(this.myScrollListener);
        // Keeps references to the activity's toolbars. setSearchView skips its setup while any of
        // these three references is null.
        initSearchToolbar();
        return rootView;
    }

    /**
     * Shows the empty illustration only once the user chat list is synced. Otherwise
     * emptyView keeps whatever visibility it already had.
     */
    private void handleEmptyState() {
        if (SalesIQCache.getInstance().isUserChatListUpdated) {
            emptyView.setVisibility(View.VISIBLE);
            emptyStateProgressBar.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
        }
    }

    private void initSearchToolbar() {
        toolbar = requireActivity().findViewById(R.id.toolbar);
        searchToolbar = requireActivity().findViewById(R.id.searchToolbar);

        // Inflated with no parent. onDestroyView removes it from the activity toolbar.
        spinnerSearchLayout = (RelativeLayout) LayoutInflater.from(requireContext()).inflate(R.layout.spinner_search_icon, null, false);
    }

    /**
     * Reads CHID and TITLE at the tapped position, each in its own try so that a failure yields
     * null. It navigates only when both are non-null.
     */
    private void handleChatItemClick(View view, int position) {
        Bundle transcriptExtra = new Bundle();

        String cid;
        try {
            userChatAdapter.cursor.moveToPosition(position);
            Cursor cursor = userChatAdapter.cursor;
            cid = cursor.getString(cursor.getColumnIndex("CHID"));
        } catch (Exception e) {
            e.printStackTrace();
            cid = null;
        }
        String chatTitle;
        try {
            userChatAdapter.cursor.moveToPosition(position);
            Cursor cursor = userChatAdapter.cursor;
            chatTitle = cursor.getString(cursor.getColumnIndex("TITLE"));
        } catch (Exception e) {
            e.printStackTrace();
            chatTitle = null;
        }

        if (cid != null && chatTitle != null) {
            // The transcript screen receives the type, chat id and title in this bundle.
            transcriptExtra.putInt("type", 2);
            transcriptExtra.putString("chid", cid);
            transcriptExtra.putString("name", chatTitle);

            Navigation.findNavController(mrecyclerView).navigate(R.id.chatTranscriptFragment, transcriptExtra, null);
        }
    }

    /**
     * Navigation errors are swallowed, so a tap with no reachable nav controller does nothing.
     */
    private static void navigateToStartUserChat(View view) {
        try {
            Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_userChatFragment_to_startUserChatFragment));
        } catch (Exception ignored) {
        }
    }

    /**
     * Static entry points forward to the instance methods, so callers holding only the fragment or
     * a view can trigger them.
     */
    public static void onChatItemClick(UserChatFragment fragment, View view, int position) {
        fragment.handleChatItemClick(view, position);
    }

    public static void startUserChat(View fragment) {
        navigateToStartUserChat(fragment);
    }

    public static void refreshViewOf(UserChatFragment fragment){
        fragment.refreshView();
    }

    /**
     * Re-queries with the current searchkey and swaps the cursor into the adapter. It then picks a
     * view for the result: the list when rows exist, the search-empty view when a search returns
     * nothing, or the empty state when there are no chats at all.
     */
    private void refreshView(){
        if (userChatAdapter != null) {
            Cursor oldCursor = chatcursor;
            chatcursor = getCursor();
            // Menu visibility is recomputed only when no search is active, so narrowing results to
            // one or none does not remove the search menu mid-search.
            if(searchkey.length() == 0){
                setHasOptionsMenu(chatcursor.getCount() > 1);
            }
            userChatAdapter.cursor = chatcursor;
            userChatAdapter.notifyDataSetChanged();
            // The old cursor is closed after the adapter has switched and been notified, and only
            // if it is a different, still-open cursor.
            if (oldCursor != null && oldCursor != chatcursor && !oldCursor.isClosed()) {
                oldCursor.close();
            }
            if (chatcursor.getCount() <= 0) {
                if (searchkey.length() > 0) {
                    mrecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    searchViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    searchViewEmpty.setVisibility(View.GONE);
                    mrecyclerView.setVisibility(View.GONE);
                    handleEmptyState();
                }
            } else {
                mrecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                searchViewEmpty.setVisibility(View.GONE);
            }
        }
    }

    private void setSearchView() {
        if (toolbar != null && searchToolbar != null && spinnerSearchLayout != null) {
            MiscUtilsKt.setupSearchToolbar(requireContext(), toolbar, searchToolbar, spinnerSearchLayout, this, new MenuActionExpandListener(this, 2));
        }
    }

    @Override
    public void broadCastReceiver(Bundle intent) {
        // Only broadcasts whose module is "106" cause a refresh.
        if (intent.getString("module").equals("106")) {
            refreshView();
        }
    }

    public Cursor getCursor() {
        // The stored "msgboardid" channel is excluded from the list. It falls back to an empty
        // string when unset.
        String msgCenterChannelId = SalesIQApplication.getSharedPref().getString("msgboardid", "");
        // Keeps chats with titles matching the search key, newest CTIME first.
        String chatQuery = StringBuilderUtil.appendSoid(new StringBuilder("SELECT * FROM SIQ_USER_CHATS WHERE SOID = '"), "' AND CHID != ? AND TITLE LIKE ? ORDER BY CTIME DESC");
        return CursorUtility.INSTANCE.executeRawQuery(chatQuery, new String[]{String.valueOf(msgCenterChannelId), "%" + searchkey + "%"});
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        setSearchView();
        // Menu icons are tinted white on the dark theme and black otherwise.
        if (AppUtils.isDarkTheme()) {
            ThemeManager.Companion.setMenuItemsColor(menu, 0xffffffff);
        } else {
            ThemeManager.Companion.setMenuItemsColor(menu, 0xff000000);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both search callbacks store the text in the static key and refresh at once, returning
        // false.
        searchkey = query;
        refreshView();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchkey = newText;
        refreshView();
        return false;
    }

    @Override
    public void onDestroyView() {
        // The toolbars belong to the activity and outlive this view. The inflated spinner layout
        // is removed and the search toolbar hidden so they do not linger on other screens.
        ViewGroup view = toolbar;
        if (view != null) {
            view.removeView(spinnerSearchLayout);
        }
        view = searchToolbar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        super.onDestroyView();
    }

    /**
     * Created with the fragment, before onCreateView attaches it to the list.
     */
    ChatHistoryScrollListener myScrollListener = new ChatHistoryScrollListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on resume to pick up changes made while paused. Unlike refreshView, it always
        // recomputes the menu and does not change which empty view is shown.
        if (userChatAdapter != null) {
            Cursor oldCursor = chatcursor;
            chatcursor = getCursor();
            setHasOptionsMenu(chatcursor.getCount() > 1);
            userChatAdapter.cursor = chatcursor;
            userChatAdapter.notifyDataSetChanged();
            if (oldCursor != null && oldCursor != chatcursor && !oldCursor.isClosed()) {
                oldCursor.close();
            }
        }

        // The operator cursor is only counted. It is closed in finally even if the count check
        // throws.
        Cursor operatorCursor = getOperatorsCursor();
        try {
            if (operatorCursor.getCount() <= 0) {
                floatingActionButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!operatorCursor.isClosed()) {
                operatorCursor.close();
            }
        }
        setAppBarTitle(getString(R.string.title_agentchats));
        setAppBarSubTitle(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
