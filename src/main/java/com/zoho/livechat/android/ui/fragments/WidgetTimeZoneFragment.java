/*
 * Shows a searchable list of time zones in a dialog and opens it at the device's own zone.
 * onCreateView makes the layout's toolbar the activity's action bar, loads the list from
 * ColorPickerUi.getTimeZones(null), attaches a MultiTypeAdapter and looks up the row whose "id"
 * matches the default zone. setHasOptionsMenu then makes onCreateOptionsMenu add a search field.
 * Each change to the query replaces timeZones with a filtered list and tells the adapter to
 * redraw. The adapter is given the fragment itself, not the list.
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.maps.zmaps_sdk.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import unnamed.ActionBarBase;
import unnamed.ColorPickerUi;
import unnamed.MenuActionExpandListener;
import unnamed.MultiTypeAdapter;
import unnamed.PreferenceStore;
import unnamed.SearchQueryListener;
import unnamed.ZoneSelectionHandler;

public class WidgetTimeZoneFragment extends DialogFragment implements SearchQueryListener {

    public ZoneSelectionHandler zoneHandler;
    /**
     * Each element is a Map whose "id" key holds a zone id string. The whole list is replaced when
     * the view is created and on every query change.
     */
    public ArrayList timeZones = new ArrayList();
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No dialog title is needed because the layout brings its own toolbar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu so only the search item shows.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.siq_menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
        // Keeps the field open instead of collapsed to an icon, and lets it span the full toolbar
        // width.
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        // Zero-size layout params hide the magnifier icon without removing it from the view tree.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(0, 0);
        searchIcon.setLayoutParams(l);
        TextView searchText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchText.setTypeface(PreferenceStore.getInstance().typeface);
        searchText.setHint(androidx.appcompat.R.string.abc_search_hint);
        item.setOnActionExpandListener(new MenuActionExpandListener(this,4));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_timezone_picker, container, false);
        Toolbar toolbar = view.findViewById(R.id.siq_dialog_toolbar);
        toolbar.setTitle(getString(com.zoho.livechat.android.R.string.livechat_widgets_calendar_timezone));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        LiveChatUtil.applyFontForToolbarTitle(toolbar);
        ActionBarBase actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.showHomeIndicator();
            actionBar.updateDisplayOptions();
        }
        // Passes null where onQueryTextChange passes the search text.
        timeZones = ColorPickerUi.getTimeZones(null);
        recyclerView = view.findViewById(R.id.siq_timezone_list);
        adapter = new MultiTypeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Position the list at the device's current time zone
        String timezone = TimeZone.getDefault().getID();
        // If no entry's id equals the default zone, index stays -1 and is still passed on below.
        int index = -1;
        int size=timeZones.size();
        for(int i=0;i<size;i++){
            // For example, if the default zone is "Europe/Paris" and that id sits at position 7,
            // index becomes 7 and the loop stops. An element that is not a Map throws
            // ClassCastException.
            String id= (String) ((Map)timeZones.get(i)).get("id");
                if (timezone.equals(id)) {
                index = i;
                break;
            }
        }
        recyclerView.l0(index);
        // Without this call onCreateOptionsMenu is never invoked and no search field appears.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow hides the keyboard first, then acts as a back press.
        if (item.getItemId() == android.R.id.home) {
        LiveChatUtil.hideKeyboard(getView());
        getActivity().onBackPressed();
        return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onQueryTextChange(String query) {
        // Normalises the text, so "  Asia " becomes "asia" before it is used as a filter.
        query = query.trim().toLowerCase();
        timeZones = ColorPickerUi.getTimeZones(query);
        // Guards against a query arriving before onCreateView has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because filtering already happens on each text change.
        return false;
    }
}
