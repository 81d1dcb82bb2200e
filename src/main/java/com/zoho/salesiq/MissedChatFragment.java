/*
 * Shows a searchable list of missed chats for the current SOID, read from the local SIQ_LIVE_CHATS
 * table, and opens a chat transcript when a row is tapped. onCreateView builds the views, the
 * first cursor and the adapter. refreshView then re-runs the query with the current searchkey and
 * swaps the adapter's cursor. It is called on resume, on every search text change, when the search
 * item collapses and on matching broadcasts. setListVisible decides whether the list, the
 * no-results view or the empty state is shown. The empty-state panel appears only once the cache
 * reports that the missed-chat API has loaded.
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

import com.zoho.salesiq.adapter.MissedChatAdapter;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.AppearancesUtil;

public class MissedChatFragment extends BaseFragment implements
        SearchView.OnQueryTextListener {

  /**
   * Static, so its value is shared by every instance of this fragment, not reset per view.
   */
  private static boolean isApiCallFinished;
  RecyclerView mrecyclerView;
  LinearLayout searchViewEmpty;

  RelativeLayout emptyView;
  LinearLayout emptyState;
  TextView emptyStateDescription, emptyStateHead;
  ImageView emptyStateImage;
  ProgressBar emptyStateProgressBar;
  /**
   * Current search text; starts empty so the first query matches every name.
   */
  String searchkey = "";
  LinearLayoutManager mLayoutManager;
  MissedChatAdapter missedChatAdapter;
  Cursor chatcursor;
  ActionBar actionBar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    MobilistenUtil.setPageTitle("Missed Chats");
    View view = inflater.inflate(R.layout.fragment_visitor_chat, container, false);

    ((MainActivity) getActivity()).setNavigation(true);
    actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    actionBar.setTitle(R.string.title_missedchat);
    actionBar.setSubtitle(null);

    mrecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
    searchViewEmpty = (LinearLayout) view.findViewById(R.id.searchViewEmpty);
    emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
    emptyState = (LinearLayout) view.findViewById(R.id.emptystate);
    emptyStateProgressBar = (ProgressBar) view.findViewById(R.id.emptystateloader);
    emptyStateImage = (ImageView) view.findViewById(R.id.emptystateimage);
    emptyStateImage.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.no_missed_chats_webp));
    emptyStateHead = (TextView) view.findViewById(R.id.emptystatehead);
    emptyStateHead.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
    emptyStateHead.setText(getString(R.string.emptystate_missedchat_head));
    emptyStateDescription = (TextView) view.findViewById(R.id.emptystatedescription);
    emptyStateDescription.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
    emptyStateDescription.setText(getString(R.string.emptystate_missedchat_description));
    emptyView.setVisibility(View.VISIBLE);
    emptyState.setVisibility(View.GONE);
    chatcursor = getCursor();
    missedChatAdapter = new MissedChatAdapter(chatcursor, getActivity());
    mrecyclerView.setAdapter(missedChatAdapter);
    // use this setting to improve performance if you know that changes
    // in content do not change the layout size of the RecyclerView
    mrecyclerView.setHasFixedSize(true);

    // use a linear layout manager
    mLayoutManager = new LinearLayoutManager(getActivity());
    mrecyclerView.setLayoutManager(mLayoutManager);

    // The search menu and the list are enabled only if the first query returns at least one row.
    boolean chatcount = chatcursor.getCount() > 0;
    setHasOptionsMenu(chatcount);
    setListVisible(chatcount);
    missedChatAdapter.SetOnItemClickListener(new MissedChatAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position, long missedInTime) {
        // The adapter position is mapped to the row's status and visitor id. Type 1 and the
        // missed-in time are passed to the transcript screen.
        int status = missedChatAdapter.getStatus(position);
        Fragment frag = new ChatTranscriptFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putLong("cuid", missedChatAdapter.getVisitorId(position));
        bundle.putInt("status", status);
        bundle.putLong("missedintime", missedInTime);
        frag.setArguments(bundle);
        // Added to the back stack, so pressing back returns to this list.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, frag, ChatTranscriptFragment.class.getName()).addToBackStack(ChatTranscriptFragment.class.getName()).commit();        
      }
    });

    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    // Clears items already in the menu so only this fragment's search item is shown.
    menu.clear();
    inflater.inflate(R.menu.menu_visitorchat, menu);
    MenuItem searchItem = menu.findItem(R.id.search);
    MainActivity mainActivity = (MainActivity) getActivity();
    SearchView searchView = new SearchView(
        mainActivity.getSupportActionBar().getThemedContext()); // Empty
    // searchview
    // with
    // parentContext
    // for search
    // colors
    MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_IF_ROOM
        | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    MenuItemCompat.setActionView(searchItem, searchView);

    searchView.setOnQueryTextListener(this);
    searchView.setIconifiedByDefault(false);
    ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
    // Zero-size layout params hide the magnifier icon while leaving it in the view tree.
    searchIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

    SearchView.SearchAutoComplete txtSearch = ((SearchView.SearchAutoComplete) searchView
        .findViewById(R.id.search_src_text));
    txtSearch.setHintTextColor(Color.parseColor("#cccccc"));
    txtSearch.setHint(R.string.abc_search_hint);
    txtSearch.setTextColor(Color.parseColor("#585858"));

    SalesIQUtil.setCursorColor((EditText) searchView.findViewById(R.id.search_src_text),Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
    searchView.findViewById(R.id.search_plate).setBackgroundColor(Color.WHITE);
    // Collapsing search resets searchkey to empty and requeries, so the full list comes back.
    // Returning true from both callbacks lets the collapse and expand go ahead.
    MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
      public boolean onMenuItemActionCollapse(MenuItem item) {
        searchkey = "";
        refreshView();
        return true;
      }

      public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
      }
    });
    AppearancesUtil.Companion.setMenuItemsColor(menu, Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requeries on each resume so chats that changed while another screen was shown appear.
    refreshView();   
  }

  @Override
  public boolean onBackPressed() {
    // With an empty back stack, this switches the main activity to item 0 and consumes the back
    // press. Otherwise it returns false and leaves the default handling to the caller.
    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
      ((MainActivity) getActivity()).selectItem(0, null);
      return true;
    }
    return false;
  }

  @Override
  public void broadCastReceiver(Bundle extra) {
    String module = SalesIQUtil.getString(extra.get("module"));
    // Both module values trigger a requery. Only "100" also sets the static isApiCallFinished
    // flag.
    if (module.equals("100")) {
      isApiCallFinished = true;
      refreshView();
    }
    if (module.equals("MISSED_CHAT_UPDATE")) {
      refreshView();
    }
  }

  private void setListVisible(boolean visible) {
    // Both views are null until onCreateView has run, so calls made before that do nothing.
    if (mrecyclerView == null || emptyView == null)
      return;
    if (visible) {
      searchViewEmpty.setVisibility(View.GONE);
      mrecyclerView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else {
      mrecyclerView.setVisibility(View.GONE);
      // A non-empty search with no rows shows the no-results view, for example searchkey "ann"
      // matching nothing. An empty search falls through to the empty-state handling instead.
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
    // Until the cache flag is set, nothing changes here, so the empty view keeps whatever state it
    // already had.
    if (SalesIQCache.getInstance().isMissedChatApiLoaded) {
      emptyView.setVisibility(View.VISIBLE);
      emptyStateProgressBar.setVisibility(View.GONE);
      emptyState.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Selects this SOID's rows whose STATUS is '-1' and whose NAME contains the search key, newest
   * INTIME first. For example, searchkey "ann" becomes LIKE '%ann%', and an empty key becomes
   * '%%', which matches any non-null name. The SOID is formatted as a number inside quotes.
   */
  private Cursor getCursor() {
    // quotes in the search key are doubled so they stay inside the SQL literal
    String query = String
        .format("SELECT %s FROM %s WHERE %s = '%d' AND %s = '-1' AND %s LIKE '%s' ORDER BY %s DESC",
            "INTIME,STATUS,NAME,ATTENDER,QUESTION,CUID,UVID,DEPARTMENT,EMAIL", "SIQ_LIVE_CHATS",
            "SOID", SalesIQUtil.getCurrentSOID(),
            "STATUS",
            "NAME",
            "%" + searchkey.replace("'", "''") + "%", "INTIME");
    return CursorUtility.INSTANCE.executeRawQuery(query);
  }

  public void refreshView() {
    chatcursor = getCursor();
    int currentcount = chatcursor.getCount();
    // The menu is toggled only when not searching. That way a search with zero matches does not
    // remove the search item the user is typing into.
    if (searchkey.isEmpty()) {
      setHasOptionsMenu(currentcount > 0);
    }
    if (currentcount > 0) {
      // Rows go to the adapter only if it exists. With a null adapter, neither the list nor the
      // empty views change.
      if (missedChatAdapter != null) {
        missedChatAdapter.changeCursor(chatcursor);
        missedChatAdapter.notifyDataSetChanged();                
        setListVisible(true);
      }
    } else {
      // With zero rows the new cursor is closed right away and the empty or no-results view is
      // shown.
      chatcursor.close();
      setListVisible(false);
    }
  }

  @Override
  public boolean onQueryTextChange(String key) {
    searchkey = key;
    refreshView();
    // Every keystroke requeries the table. Returning false leaves the SearchView's default
    // handling in place.
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Submit is consumed without extra work, because filtering already happens on each text
    // change.
    return true;
  }
}
