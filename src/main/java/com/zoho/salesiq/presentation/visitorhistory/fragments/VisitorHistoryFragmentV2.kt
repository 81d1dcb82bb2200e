/*
 * Shows the visitors of one chosen saved view as a paged list, with a spinner in the activity
 * toolbar for switching views and a search toolbar that filters as the user types. The view
 * model's LiveData carries data in: the views list, the visitors list, the view state and the
 * loader state reach the spinner adapter, the list adapter and the empty-state widgets through
 * observers. User actions carry data back out: a spinner pick, query text, load-more and scrolling
 * each become a getVisitors or syncVisitors call keyed by the view model's selectedViewId. Setup
 * runs in order: onCreateView builds the binding, onViewCreated registers observers and gets the
 * input manager, then onActivityCreated builds the toolbar UI, the spinner and the recycler.
 * VisitorScrollListener reads binding, mLayoutManager, visitorListAdapter and the view model
 * directly, so those stay internal.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.spinner.AppCompatSpinner
import com.zoho.salesiq.databinding.FragmentVisitorhistoryV2Binding
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel

import dagger.hilt.android.AndroidEntryPoint

import unnamed.AppUtils
import unnamed.LoadMoreState
import unnamed.SalesIQHelper
import unnamed.SearchQueryListener
import unnamed.SyncType
import unnamed.TaskRunnable4
import unnamed.PagedVisitorHistoryAdapter
import unnamed.VisitorHistoryItem
import com.zoho.salesiq.presentation.visitorhistory.adapters.VisitorHistoryViewsSpinnerAdapter
import unnamed.LoadMoreStates
import unnamed.VisitorListListener
import com.zoho.salesiq.util.VisitorHistoryCache
import unnamed.setupSearchToolbar
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.util.AppearancesUtil

/**
 * Implements SearchQueryListener so the search toolbar set up in setSearchToolbar sends its text
 * changes to onQueryTextChange.
 */
@AndroidEntryPoint
class VisitorHistoryFragmentV2 : Hilt_VisitorHistoryFragmentV2(), SearchQueryListener {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory
    /**
     * Assigned in onCreateView, so any access before that throws; VisitorScrollListener reaches
     * visitorListView through it.
     */
    internal lateinit var binding: FragmentVisitorhistoryV2Binding
    /**
     * Inflated without a parent in setSearchToolbar and removed from the activity toolbar in
     * onDestroyView.
     */
    private var spinnerSearchLayout: RelativeLayout? = null
    private var searchToolbar: Toolbar? = null
    private lateinit var toolbar: Toolbar
    /**
     * Starts true, and only the expand and collapse callbacks in setSearchToolbar flip it.
     */
    private var isSearchClosed: Boolean = true
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var viewsSpinner: AppCompatSpinner
    /**
     * Stays null until setupViewListSpinner runs; onViewsChange uses a safe call, so it skips the
     * adapter update while this is null.
     */
    private var viewsSpinnerAdapter: VisitorHistoryViewsSpinnerAdapter? = null
    private var searchclose: ImageView? = null
    /**
     * Does nothing when the activity has no focused view; it uses inputMethodManager, which
     * onViewCreated sets before initUI calls this.
     */
    private fun hideSoftKeyboard() {
        val view: View? = requireActivity().currentFocus
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    /**
     * Scoped to this fragment, so it outlives view recreation; a non-null viewState on return
     * tells onActivityCreated to skip the initial views sync.
     */
    internal val visitorHistoryViewModel: VisitorHistoryViewModel by viewModels()
    /**
     * Holds the trimmed query from the last text change; onPause resets it to empty.
     */
    private var currentText: String = ""
    /**
     * Set in setupVisitorsRecyclerView; onVisitorListChange and the scroll listener read it, and
     * the scroll listener dereferences it with !!.
     */
    internal var mLayoutManager: LinearLayoutManager? = null
    internal var visitorListAdapter: PagedVisitorHistoryAdapter? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI(view: View) {
        mainActivity?.let {
            if (it.supportActionBar != null) it.supportActionBar?.title = ""
        }
        viewsSpinner = requireActivity().findViewById(R.id.toolbar_spinner)
        // Drops the spinner popup 34 dp below its anchor, converted to pixels for the current
        // density.
        viewsSpinner.dropDownVerticalOffset = AppUtils.dpToPixelsInt(34.0).toInt()
        viewsSpinner.setPopupBackgroundResource(R.drawable.spinner_background)

        setAppBarTitle(null)
        setAppBarSubTitle(null)
        // SRC_ATOP keeps the progress drawable's shape and alpha but repaints it in the theme
        // colour.
        binding.loadingProgress.indeterminateDrawable.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(AppearancesUtil.getThemeColor()),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        setSearchToolbar()
        searchclose = view.findViewById(R.id.close)
        hideSoftKeyboard()
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, and a
     * recreated view does not stack extra observers.
     */
    private fun observeViewModel() {
        visitorHistoryViewModel.viewsList.observe(viewLifecycleOwner, onViewsChange())
        visitorHistoryViewModel.visitorsList.observe(viewLifecycleOwner, onVisitorListChange())
        visitorHistoryViewModel.viewState.observe(viewLifecycleOwner, onViewStateChange())
        visitorHistoryViewModel.adapterLoaderViewState.observe(
            viewLifecycleOwner,
            onAdapterLoaderStateChange()
        )
    }

    /**
     * Selects the first view flagged isSelected, and falls back to position 0 when none is
     * flagged; an empty list changes nothing. For views [A, B(selected), C] the spinner moves to
     * index 1. A changed selection reaches onItemSelected in setupViewListSpinner, which loads
     * that view's visitors.
     */
    private fun onViewsChange(): Observer<List<VisitorHistoryView>> = Observer { viewsList ->

        if (viewsList.isNotEmpty()) {
            viewsSpinnerAdapter?.updateViewList(viewsList)
            viewsList.forEachIndexed { index, view ->
                if (view.isSelected) {
                    viewsSpinner.setSelection(index, true)
                    // Leaves the whole observer, so the fallback to index 0 below does not
                    // override the flagged view.
                    return@Observer
                }
            }
            viewsSpinner.setSelection(0, true)

        }
    }

    /**
     * Maps the list to a state: null means LOADING and empty means EMPTY. Any other list is queued
     * on the adapter's handler ahead of pending messages.
     */
    private fun onVisitorListChange(): Observer<List<Visitor>?> = Observer {
        when {
            it == null -> {
                visitorHistoryViewModel.viewState.setValue(VisitorHistoryItem.LOADING)
            }

            it.isEmpty() -> {
                visitorHistoryViewModel.viewState.setValue(VisitorHistoryItem.EMPTY)
            }

            else -> {
                // hands the new list to the adapter ahead of other queued work
                visitorListAdapter?.let { adapter ->
                    adapter.handler.postAtFrontOfQueue(TaskRunnable4(29, it, adapter))
                }
                // Applies only when the last visible row is at position 11 or later. For example,
                // at position 12 the list scrolls a further 10 dp with a decelerating ease, while
                // near the top it stays put.
                if (mLayoutManager != null && mLayoutManager!!.findLastVisibleItemPosition() > 10) binding.visitorListView.smoothScrollBy(
                    0,
                    AppUtils.dpToPixelsInt(10.0).toInt(),
                    DecelerateInterpolator()
                )
            }
        }
    }

    /**
     * Only EMPTY and SEARCH_EMPTY change widgets here: each sets a dark or light image by theme,
     * plus a title and description. Every other state is ignored by this observer.
     */
    private fun onViewStateChange(): Observer<VisitorHistoryItem> = Observer {
        when (it) {
            VisitorHistoryItem.EMPTY -> {
                if (AppUtils.isDarkTheme()) binding.emptyStateImage.setImageDrawable(
                    requireActivity().resources.getDrawable(
                        R.drawable.empty_chat_and_visitor_history_dark, null
                    )
                )
                else binding.emptyStateImage.setImageDrawable(
                    requireActivity().resources.getDrawable(
                        R.drawable.empty_chat_and_visitor_history_light, null
                    )
                )

                binding.emptyStateTitle.text =
                    SalesIQApplication.getAppContext().resources.getString(
                        R.string.history_empty_title_visitor_exist_title
                    )
                binding.emptyStateDescription.text =
                    SalesIQApplication.getAppContext().resources.getString(
                        R.string.history_empty_sub_title_visitor_exist_title
                    )

            }

            VisitorHistoryItem.SEARCH_EMPTY -> {
                if (AppUtils.isDarkTheme())
                    binding.emptyStateImage.setImageDrawable(
                        requireActivity().resources.getDrawable(
                            R.drawable.empty_search_dark,
                            null
                        )
                    )
                else
                    binding.emptyStateImage.setImageDrawable(
                        requireActivity().resources.getDrawable(
                            R.drawable.empty_search_light,
                            null
                        )
                    )
                binding.emptyStateTitle.text =
                    SalesIQApplication.getAppContext().resources.getString(
                        R.string.finscoop
                    )
                binding.emptyStateDescription.text =
                    SalesIQApplication.getAppContext().resources.getString(
                        R.string.finscoop_sub
                    )
            }

            else -> {}
        }
    }

    /**
     * Passes every loader state straight to the adapter; while the adapter is still null the state
     * is dropped.
     */
    private fun onAdapterLoaderStateChange(): Observer<LoadMoreState> = Observer {
        visitorListAdapter?.setLoadMoreState(it)
    }

    /**
     * Looks up both toolbars by id in the activity's layout, so that layout must contain them. The
     * search setup runs only when the search toolbar is found. Expanding search hides the batch
     * icon and marks search open, and collapsing reverses both. Returning true lets the menu
     * item's expand or collapse go ahead.
     */
    private fun setSearchToolbar() {
        toolbar = requireActivity().findViewById(R.id.toolbar)
        searchToolbar = requireActivity().findViewById(R.id.searchToolbar)
        spinnerSearchLayout = LayoutInflater.from(context).inflate(
            R.layout.spinner_search_icon,
            null,
            false
        ) as RelativeLayout
        searchToolbar?.also {
            setupSearchToolbar(
                applicationContext = requireContext(),
                mainToolbar = toolbar,
                searchToolbar = it,
                spinnerSearchLayout = spinnerSearchLayout,
                queryListener = this@VisitorHistoryFragmentV2,
                actionExpandListener = object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        mainActivity.let { activity ->
                            activity?.showBatchIcon(false)
                        }
                        isSearchClosed = false
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        mainActivity.let { activity ->
                            activity?.showBatchIcon(true)
                        }
                        isSearchClosed = true
                        return true
                    }

                }
            )
        }
    }

    /**
     * Needs viewsList to hold a value already, because the !! throws on null. The adapter starts
     * from that snapshot, and later changes reach it through onViewsChange.
     */
    private fun setupViewListSpinner() {
        val viewsList = visitorHistoryViewModel.viewsList.value!!
        viewsSpinnerAdapter = VisitorHistoryViewsSpinnerAdapter(viewsList)

        viewsSpinner.adapter = viewsSpinnerAdapter
        viewsSpinner.setListItemHeight(AppUtils.dpToPixelsInt(48.0).toFloat())
        viewsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // A cached view that has visitors is read locally with an empty query. A cached
                // view with a zero count, or a view not in the cache, gets a REFRESH sync from the
                // first page, which is why the token is null.
                if (VisitorHistoryCache.isViewIDAvailable(id)) {
                    if (visitorHistoryViewModel.visitorCount != 0) {
                        visitorHistoryViewModel.getVisitors(id, "")
                    } else {
                        visitorHistoryViewModel.syncVisitors(id, null, SyncType.REFRESH)
                    }
                } else {
                    visitorHistoryViewModel.syncVisitors(id, null, SyncType.REFRESH)
                }
                // Stores the adapter's item id, not the position. Paging, search and broadcast
                // refreshes all use this id. Stored after the sync above, whose repeat check
                // compares it with the view now picked.
                visitorHistoryViewModel.selectedViewId = id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Seeds the adapter with the current visitors, or with an empty list when none have loaded
     * yet, and starts it in IDLE. The Handler is created here on the calling thread's looper, and
     * onVisitorListChange posts new lists to it.
     */
    private fun setupVisitorsRecyclerView() {
        val visitorsList =
            visitorHistoryViewModel.visitorsList.value ?: emptyList<Visitor>()
        visitorListAdapter = PagedVisitorHistoryAdapter().apply {
            items = ArrayList()
            handler = Handler()
            items.addAll(visitorsList)
            setLoadMoreState(LoadMoreStates.IDLE)
            loadMoreListener = object : VisitorListListener {
                override fun onItemClick(visitor: Visitor) {
                    // Any exception from building the action or navigating is swallowed, so a tap
                    // that cannot navigate leaves the list as it is.
                    runCatching {
                        val action =
                            VisitorHistoryFragmentV2Directions.actionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2(
                                visitor
                            )
                        findNavController().navigate(action)
                    }
                }

                override fun onLoadMore() {
                    // The start key for the next page is stored per view in VisitorHistoryCache. A
                    // null or empty key means there are no more pages, so the footer goes back to
                    // IDLE instead of loading.
                    val nextPageToken =
                        VisitorHistoryCache.getStartKey(visitorHistoryViewModel.selectedViewId)
                    if (nextPageToken != null && nextPageToken.isNotEmpty()) {
                        visitorListAdapter!!.setLoadMoreState(LoadMoreStates.LOADING)
                        visitorHistoryViewModel.syncVisitors(
                            visitorHistoryViewModel.selectedViewId,
                            nextPageToken,
                            SyncType.LOAD_MORE
                        )
                    } else {
                        visitorListAdapter!!.setLoadMoreState(LoadMoreStates.IDLE)
                    }
                }

            }
            this.setHasStableIds(false)
            // Scroll position is restored only once the adapter has items, so restoring against an
            // empty list cannot lose it.
            this.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        binding.visitorListView.adapter = visitorListAdapter
        binding.visitorListView.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this.activity)
        binding.visitorListView.layoutManager = mLayoutManager
        // The listener keeps a reference to this fragment and reads its fields on every scroll
        // event.
        binding.visitorListView.addOnScrollListener(VisitorScrollListener(this))
    }


    /**
     * Refreshes the first page of the selected view only when all of these hold: the bundle's
     * module equals "115", the network is up, the last sync was REFRESH, that sync is not running,
     * and it allows syncing. Any other broadcast is ignored.
     */
    override fun broadCastReceiver(bundle: Bundle) {
        val moduleid = bundle.getString("module")
        if ((moduleid != null && moduleid == 115.toString() && AppUtils.isNetworkConnected()
                    && !visitorHistoryViewModel.lastSync.isRunning && visitorHistoryViewModel.lastSync == SyncType.REFRESH) && visitorHistoryViewModel.lastSync.canSync
        ) {
            visitorHistoryViewModel.syncVisitors(
                visitorHistoryViewModel.selectedViewId,
                null,
                SyncType.REFRESH
            )

        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The theme is applied before super, so views inflated from here on use it.
        requireActivity().setTheme(AppearancesUtil.getAppTheme())
        super.onActivityCreated(savedInstanceState)
        initUI(requireView())
        requireActivity().invalidateOptionsMenu()
        setHasOptionsMenu(true)

        // A null viewState means this view model is new, so the views are synced and read once. A
        // recreated view reuses the loaded state.
        if (visitorHistoryViewModel.viewState.value == null) {
            visitorHistoryViewModel.syncVisitorHistoryViews()
            visitorHistoryViewModel.getVisitorHistoryViews()
        }
        // Both setup steps come after initUI, because they use viewsSpinner and the binding, which
        // are assigned earlier.
        setupViewListSpinner()
        setupVisitorsRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears every inherited item first, so the colour tint applies only to what remains in
        // the menu.
        menu.clear()
        AppearancesUtil.setMenuItemsColor(
            menu,
            AppUtils.resolveThemeColor(
                requireContext(),
                R.attr.textColorPrimary
            )
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVisitorhistoryV2Binding.inflate(inflater, container, false)
        // Lets the layout's data-binding expressions observe LiveData for as long as the view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * The spinner, the search toolbar and the inflated layout belong to the activity and outlive
     * this view, so they are detached or hidden here. onResume shows the spinner again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar.removeView(spinnerSearchLayout)
        searchToolbar?.visibility = View.GONE
        viewsSpinner.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Clears the query and hides the search toolbar; isSearchClosed is left as it is.
        currentText = ""
        searchToolbar?.visibility = View.GONE
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Re-queries the selected view on every keystroke; "  ab " is sent as "ab", and clearing
        // the field sends "".
        currentText = newText.trim()
        visitorHistoryViewModel.getVisitors(visitorHistoryViewModel.selectedViewId, currentText)
        return true
    }

    override fun onResume() {
        super.onResume()
        viewsSpinner.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the view model to the layout and registers observers before onActivityCreated's
        // setup. The input manager must be set here because initUI's hideSoftKeyboard relies on
        // it.
        binding.visitorHistoryViewModel = visitorHistoryViewModel
        observeViewModel()
        inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        SalesIQHelper.trackScreen("Visitor History")
    }

    /**
     * Submitting only consumes the event, because onQueryTextChange has already filtered the list.
     */
    override fun onQueryTextSubmit(query: String): Boolean = true
}
