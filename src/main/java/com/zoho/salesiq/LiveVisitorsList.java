/*
 * Shows the live visitors in a recycler list and switches between the list, an empty-state panel
 * and an empty-search panel. onCreateView reads the optional priority argument, asks the
 * activity-scoped view model for visitors and observes the result. onActivityCreated builds the
 * adapter, and each delivery goes through onLiveVisitorsChanged, which swaps the adapter data and
 * picks the visible panel. Search text and submissions fetch again with the current priority and
 * query. While resumed, the fragment is the registered query listener and may start a count-driven
 * timer, and a static flag shared by all instances picks which empty-state text is shown.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.presentation.livevisitorslist.viewmodels.LiveVisitorsListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;

import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.SalesIQCache;
import unnamed.SalesIQHelper;
import unnamed.QueryListenerRegistry;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import unnamed.SearchQueryListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.AndroidSupportInjection;
import unnamed.PriorityListAdapter;
import unnamed.VisitorHelper;
import unnamed.AppUtils;
import unnamed.MiscUtilsKt;

public class LiveVisitorsList extends BaseFragment implements SearchQueryListener {

	/**
	 * State codes accepted by handleVisibility; any other value changes nothing.
	 */
	private static final int SHOW_LIST = 1;
	private static final int SHOW_EMPTYLIST = 2;
	private static final int SHOW_EMPTYLIST_SEARCH = 3;
	/**
	 * Static, so it is shared by every instance. onCreateView resets it, any delivery made while
	 * priority is not -1 sets it, and handleEmptyStateVisibility reads it to choose the "tracking
	 * paused" copy.
	 */
	private static boolean isPriorityFilterApplied;

	/** Filled by the dagger injector by direct field assignment. */
	public SiqViewModelFactory siqViewModelFactory;
	LiveVisitorsListViewModel liveVisitorsListViewModel;
	RecyclerView visitorRecyclerView;
	RecyclerView.Adapter mAdapter;

	/**
	 * Null until the first delivery. onCreateOptionsMenu treats null as not empty, so the search
	 * view is still set up.
	 */
	List<LiveVisitor> liveVisitors = null;
	LinearLayoutManager mLayoutManager;
	PriorityListAdapter priorityListAdapter;

	boolean isExpanded = false;

	TextView emptyText, emptyTextHeader, searchTextDescription, searchtext, emptyStateHead, emptyStateDescription;
	ImageView searchview_empty, emptyStateImage;
	ConstraintLayout emptyView;
	LinearLayout emptySearchView;
	Group emptyState;
	ProgressBar emptyStateProgressBar;

	/**
	 * Last query text; it is reused when an empty filtered result triggers a fetch again without
	 * the filter.
	 */
	String searchkey = "";
	boolean isSearch = false;

	private RelativeLayout spinnerSearchLayout = null;
	private androidx.appcompat.widget.Toolbar searchToolbar = null;
	private androidx.appcompat.widget.Toolbar toolbar = null;
	/**
	 * -1 means no priority filter; any other value is passed to the view model as the filter.
	 */
	int priority;

	public LiveVisitorsList() {
		// Required empty public constructor
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The id is read but not acted on, and returning false leaves every menu item to other
		// handlers.
		item.getItemId();
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		VisitorHelper.INSTANCE.stopTimer();
		// Cleared only if it still points at this fragment, so a listener registered later by
		// another screen is not removed.
		if (QueryListenerRegistry.INSTANCE.queryListener == this) {
			QueryListenerRegistry.INSTANCE.queryListener = null;
		}
		((MainActivity)requireActivity()).liveToggleButtonsView.setVisibility(View.GONE);
		((MainActivity)requireActivity()).hideFab();
	}

	@Override
	public void onAttach(Context context) {
		// Fills siqViewModelFactory from this fragment's subcomponent before the view model is asked for.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public void onResume() {
		super.onResume();
        ((MainActivity)requireActivity()).liveToggleButtonsView.setVisibility(View.VISIBLE);

		// When the timer is not already running, the count is requested and observed.
		// onVisitorCountChanged removes the observer after the first non-null count, so each
		// resume schedules the task at most once.
		if (!VisitorHelper.INSTANCE.running) {
            liveVisitorsListViewModel.getLiveVisitorCount();
			liveVisitorsListViewModel.getLiveVisitorsCount().observe(getViewLifecycleOwner(), count -> onVisitorCountChanged((Integer) count));
		}

		// Search input from the activity reaches onQueryTextChange and onQueryTextSubmit from now
		// until onPause.
		QueryListenerRegistry.INSTANCE.queryListener = this;
	}

	private void initSearchToolbar() {
		toolbar = requireActivity().findViewById(R.id.toolbar);
		searchToolbar = requireActivity().findViewById(R.id.searchToolbar);
		LayoutInflater inflater = LayoutInflater.from(requireContext());
		// Inflated without a parent, and hidden until onLiveVisitorsChanged finds data or an
		// active search; onDestroyView removes it from the main toolbar.
		spinnerSearchLayout = (RelativeLayout) inflater.inflate(R.layout.spinner_search_icon, null, false);
		spinnerSearchLayout.setVisibility(View.GONE);
	}

	private void handleVisibility(int state) {
		switch (state) {
			case SHOW_LIST:
				visitorRecyclerView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				emptySearchView.setVisibility(View.GONE);
				break;
			// The recycler and the search panel are hidden, but emptyView is left to
			// handleEmptyStateVisibility, which changes nothing until the tracking API has loaded.
			case SHOW_EMPTYLIST:
				visitorRecyclerView.setVisibility(View.GONE);
				emptySearchView.setVisibility(View.GONE);
				handleEmptyStateVisibility();
				break;
			case SHOW_EMPTYLIST_SEARCH:
				emptySearchView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				visitorRecyclerView.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Drops the stored "isrings" preference and then switches the main activity to the Online
	 * drawer item; the view argument is not used.
	 */
	private static void clearRingsAndOpenOnline(MainActivity obj, View v) {
		SharedPreferences sharedPref = SalesIQApplication.getSharedPref();
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.remove("isrings");
		editor.apply();
		obj.selectItem(DrawerItem.Online.getValue(), null);
	}

	private void openVisitorInfo(View v, int position) {
		String uvid = null;
		// The bounds check covers a null list before the first delivery and positions left stale
		// by a refresh; with no uvid nothing is opened.
		if(priorityListAdapter.visitors != null && position >= 0 && position < priorityListAdapter.visitors.size()) {
			uvid = ((LiveVisitor) priorityListAdapter.visitors.get(position)).getUvid();
		}

		if (uvid != null) {
			try {
				// Open liveVisitor Information page
				Bundle bundle = new Bundle();
				// The info screen reads the visitor by this key, and both flags are set to true.
				bundle.putString("uvid", uvid);
				bundle.putBoolean("show_proactive_chat", true);
				bundle.putBoolean("show_visitor_action", true);
				NavController navController = Navigation.findNavController(visitorRecyclerView);
				// Argument pairs built from an empty map; the resulting bundle is not passed on
				Map<String, Object> map = MapsKt.emptyMap();
				Pair[] pairs;
				if (map.isEmpty()) {
					pairs = new Pair[0];
				} else {
					List<Pair<String, Object>> pairList = new ArrayList<>(map.size());
					for (Map.Entry<String, Object> entry : map.entrySet()) {
						pairList.add(new Pair<>(entry.getKey(), entry.getValue()));
					}
					pairs = pairList.toArray(new Pair[0]);
				}
				BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
				navController.navigate(R.id.action_liveVisitorsList_to_liveVisitorsInfoFragment, bundle, null);
			} catch (Exception e) {
				// Navigation failures are logged with their stack trace and not rethrown, so a tap
				// that fails leaves the list as it is.
				Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * For example, with priority 2 an empty result while not searching sets priority to -1 and
	 * fetches again with searchkey. The flag set above stays true, so if the unfiltered result is
	 * also empty, SHOW_EMPTYLIST shows the "tracking paused" image and text.
	 */
	private void onLiveVisitorsChanged(List<LiveVisitor> response) {
		if (priority != -1) {
			isPriorityFilterApplied = true;
		}
		if (response != null) {
			liveVisitors = response;

			if (liveVisitors.size() == 0) {
				if (isSearch) {
                    handleVisibility(LiveVisitorsList.SHOW_EMPTYLIST_SEARCH);
				} else {
					if (priority != -1){
                        priority = -1;
						liveVisitorsListViewModel.getLiveVisitors(priority, searchkey);
					} else {
                        handleVisibility(LiveVisitorsList.SHOW_EMPTYLIST);
					}
				}
			} else {
                handleVisibility(LiveVisitorsList.SHOW_LIST);
			}
			// Rebuilding the menu lets onCreateOptionsMenu drop or restore the search action to
			// match the new list size.
			if (!isSearch) {
				getActivity().invalidateOptionsMenu();
			}
			// The adapter is null until onActivityCreated; an earlier delivery still sets
			// liveVisitors, which onActivityCreated then hands to the new adapter.
			if (liveVisitors != null && priorityListAdapter != null) {
                Hashtable<Integer, String> header = liveVisitorsListViewModel.getHeader();
				priorityListAdapter.visitors = liveVisitors;
				priorityListAdapter.header = header;
				priorityListAdapter.notifyDataSetChanged();
			}
		}
		// This runs even for a null response. The spinner is hidden only for a confirmed empty
		// list outside a search, and visible in every other case.
		if (liveVisitors == null || liveVisitors.size() != 0 || isSearch) {
			spinnerSearchLayout.setVisibility(View.VISIBLE);
		} else {
			spinnerSearchLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A null count is ignored and the observer stays attached, so a later non-null count can still
	 * schedule the task.
	 */
	private void onVisitorCountChanged(Integer count) {
		if (count != null) {
			VisitorHelper.INSTANCE.scheduleTask(count);
            liveVisitorsListViewModel.getLiveVisitorsCount().removeObservers(getViewLifecycleOwner());
		}
	}


	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so the view model is shared with other fragments of the same
        // activity and outlives this view.
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), siqViewModelFactory);
		liveVisitorsListViewModel = (LiveVisitorsListViewModel) provider.get(JvmClassMappingKt.getKotlinClass(LiveVisitorsListViewModel.class));

		SalesIQHelper.trackScreen("Tracking Visitors List");

		View view = inflater.inflate(R.layout.fragment_livevisitors_lists, container, false);
		visitorRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);

        // Reset on each view creation, so a flag set by a previous filtered view does not carry
        // over.
        isPriorityFilterApplied = false;

		emptyText = (TextView) view.findViewById(R.id.emptytext);
		emptyTextHeader = (TextView) view.findViewById(R.id.headingtext);
		searchtext = (TextView) view.findViewById(R.id.nosearchtext);
		searchTextDescription = (TextView) view.findViewById(R.id.nosearchtextdescription);
		searchview_empty = (ImageView) view.findViewById(R.id.searchview_empty);

		emptyView = (ConstraintLayout) view.findViewById(R.id.emptyView);
		emptySearchView = (LinearLayout) view.findViewById(R.id.searchView);

		emptyState = view.findViewById(R.id.emptystate);
		emptyStateProgressBar = view.findViewById(R.id.emptystateloader);
		emptyStateImage = view.findViewById(R.id.emptystateimage);
		emptyStateHead = view.findViewById(R.id.emptystatehead);
		emptyStateHead.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.emptystate_livevisitor_head));

		emptyStateDescription = view.findViewById(R.id.emptystatedescription);
		emptyStateDescription.setText(R.string.emptystate_livevisitor_description);

		// Starting state: the empty container is shown but its content group is hidden until
		// handleEmptyStateVisibility decides what to show.
		emptyView.setVisibility(View.VISIBLE);
		emptyState.setVisibility(View.GONE);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent, so arguments without "priority" give
			// filter 0, not -1.
			priority  = bundle.getInt("priority");
		} else {
			priority  = -1;
		}

		// The header is loaded before the fetch because onLiveVisitorsChanged and
		// onActivityCreated both read it with getHeader.
		liveVisitorsListViewModel.loadHeader();
		liveVisitorsListViewModel.getLiveVisitors(priority);

		liveVisitorsListViewModel.getLiveVisitors().observe(getViewLifecycleOwner(), response -> onLiveVisitorsChanged((List<LiveVisitor>) response));

		// Must run before the first delivery reaches onLiveVisitorsChanged, which sets the
		// spinner's visibility without a null check.
		initSearchToolbar();

		// Without this, onCreateOptionsMenu is never called and the search toolbar is never set
		// up.
		setHasOptionsMenu(true);
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		MainActivity mobj = getMainActivity();

		// The list button is disabled because this screen is already the list; the ring button is
		// dimmed and opens the Online item instead.
		mobj.listButton.setOnClickListener(null);

		mobj.ringIcon.setColorFilter(getContext().getResources().getColor(R.color.titlecolor));
		mobj.listIcon.setColorFilter(AppUtils.resolveThemeColor(mobj.listIcon.getContext(), R.attr.colorAccent));

		mobj.ringIcon.setAlpha((float) 0.5);
		mobj.listIcon.setAlpha((float) 1.0);

		mobj.ringButton.setOnClickListener(v -> clearRingsAndOpenOnline(mobj, v));

        setAppBarTitle(getString(R.string.title_visitorsonline));
		setAppBarSubTitle(null);

		if (AppUtils.isDarkTheme()) {
			searchview_empty.setImageDrawable(mobj.getResources().getDrawable(R.drawable.empty_search_dark));
		} else {
			searchview_empty.setImageDrawable(mobj.getResources().getDrawable(R.drawable.empty_search_light));
		}

		if (AppUtils.isDarkTheme()) {
			emptyStateImage.setImageDrawable(mobj.getResources().getDrawable(R.drawable.empty_visitor_online_dark));
		} else {
			emptyStateImage.setImageDrawable(mobj.getResources().getDrawable(R.drawable.empty_visitor_online_light));
		}

		// May still be null here; openVisitorInfo and onLiveVisitorsChanged both handle a null
		// visitors list.
		List<LiveVisitor> liveVisitors = this.liveVisitors;
        Hashtable<Integer, String> header = liveVisitorsListViewModel.getHeader();
		priorityListAdapter = new PriorityListAdapter();
		priorityListAdapter.visitors = liveVisitors;
		priorityListAdapter.header = header;

		mAdapter = priorityListAdapter;

		visitorRecyclerView.setAdapter(priorityListAdapter);
		visitorRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		visitorRecyclerView.setLayoutManager(mLayoutManager);

		// Clicks pass the adapter position, which openVisitorInfo checks against the adapter's
		// current list.
		priorityListAdapter.onItemClickListener = (view, position) -> openVisitorInfo(view, position);

		visitorRecyclerView.addOnScrollListener(new LiveVisitorsScrollListener(this, mobj));
	}

	@Override
	public void onDestroyView()
	{
		// The spinner layout belongs to this fragment's view, so it is detached from the shared
		// toolbar and the search toolbar is hidden.
		if(toolbar != null) {
			toolbar.removeView(spinnerSearchLayout);
		}
		if(searchToolbar != null) {
			searchToolbar.setVisibility(View.GONE);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();

        // A confirmed empty list outside a search removes the filter-search action; a null list, a
        // non-empty list or an active search sets up the search view instead.
        if (liveVisitors != null && liveVisitors.size() <= 0 && !isSearch) {
            if (searchToolbar != null) {
                searchToolbar.getMenu().removeItem(R.id.action_filter_search);
            }
        } else {
            setSearchView();
        }

		// Icon tint follows the theme: white for dark, black for light.
		if (AppUtils.isDarkTheme()) {
			AppearancesUtil.Companion.setMenuItemsColor(menu, Color.WHITE);
		} else {
			AppearancesUtil.Companion.setMenuItemsColor(menu, Color.BLACK);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Like onQueryTextChange, this keeps the current priority and returns false so the search
		// view's default handling still runs.
		searchkey = query;
		liveVisitorsListViewModel.getLiveVisitors(priority, query);
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		searchkey = newText;
		liveVisitorsListViewModel.getLiveVisitors(priority, newText);
		return false;
	}


	/**
	 * Does nothing until initSearchToolbar has found both toolbars and inflated the spinner
	 * layout.
	 */
	private void setSearchView() {
		if (toolbar != null && searchToolbar != null && spinnerSearchLayout != null) {

			MiscUtilsKt.setupSearchToolbar(requireContext(), toolbar, searchToolbar, spinnerSearchLayout, this, new SearchExpandCollapseListener(this, 0));
		}
	}


	/**
	 * Acts only once the tracking API has loaded; otherwise the empty views are left as they are.
	 */
	public void handleEmptyStateVisibility() {
		// The filtered branch swaps in the "tracking paused" image and strings; the other branch
		// only shows the panel with the texts it already holds, first set in onCreateView.
		SalesIQCache cache = SalesIQCache.getInstance();
		if (cache.isTrackingApiLoaded) {
			if (LiveVisitorsList.isPriorityFilterApplied) {
				emptyView.setVisibility(View.VISIBLE);
				emptyState.setVisibility(View.VISIBLE);
				emptyStateProgressBar.setVisibility(View.GONE);
				if (AppUtils.isDarkTheme()) {
					emptyStateImage.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.empty_visitor_online_moved_dark));
				} else {
					emptyStateImage.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.empty_visitor_online_moved_light));
				}
				emptyStateHead.setText(R.string.emptystate_trackingpaused_head);
				emptyStateDescription.setText(R.string.emptystate_trackingpaused_description);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				emptyState.setVisibility(View.VISIBLE);
				emptyStateProgressBar.setVisibility(View.GONE);
			}
		}
	}

}
