/*
 * Keeps a list of visitors for one saved view, read from the local tables SIQ_VH_LISTS (views) and
 * SIQ_VH_VISITORS (visitors) and refilled by paged "/getvisitors.int" requests. onCreateView binds
 * the layout and builds the search toolbar, and onActivityCreated then loads the views, picks the
 * selected one, queries its cached visitors and wires the spinner and list adapter. Server pages
 * come back through handleVisitorsResponse, which stores the rows, keeps the next start key in
 * SyncStateTracker, and chains at most ten automatic requests in a row while pages come back
 * empty. Search text filters the cached rows through prepareVisitorsList, and a module "117"
 * broadcast reloads both lists and refetches unless the view is already loading.
 */
package com.zoho.salesiq;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.AppCompatSpinner;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.ApiUrls;
import unnamed.BuilderHelpers;
import unnamed.CommonHelpers;
import unnamed.CommonUtils2;
import unnamed.StringBuilderUtil;
import unnamed.AppUtils;
import unnamed.CampaignDataHandlerRest;
import unnamed.ConnectionRegistry;
import unnamed.MdmHeaders;
import unnamed.MenuActionExpandListener;
import unnamed.MiscUtilsKt;
import unnamed.RevealAnimatorListener;
import unnamed.SearchQueryListener;
import unnamed.SalesIQHelper;
import unnamed.SyncStateTracker;
import com.zoho.salesiq.util.AppearancesUtil;
import unnamed.UiUtilHelpers;
import unnamed.VisitorHistoryAdapter;
import unnamed.VisitorViewItem;

public class VisitorHistoryFragment extends BaseFragment implements SearchQueryListener {

    /**
     * Cleared once a TYPE_SCROLL reply has been applied; this class never sets it to true.
     */
    public boolean loading = false;

    /**
     * Static, so the value outlives a single fragment instance; handleEmptyState does nothing
     * until it is true, and nothing here resets it to false.
     */
    private static boolean isDataLoaded = false;

    /**
     * Request kinds, passed to CampaignDataHandlerRest and FragmentClickListenerRest so a response or tap
     * can be told apart. TYPE_REGULAR is the first page and replaces the cache. TYPE_SCROLL and
     * TYPE_AUTOFETCH fetch later pages and append.
     */
    private static final int TYPE_REGULAR = 1;
    private static final int TYPE_SCROLL = 2;
    private static final int TYPE_AUTOFETCH = 3;
    private static final int TYPE_LOADMORE = 4;
    Toolbar toolbar, searchToolbar;
    RelativeLayout spinnerSearchLayout, spinnerParent;

    FragmentManager fragmentManager;

    MenuItem menuItemSearch;

    androidx.fragment.app.Fragment fragment;
    /**
     * Set when a TYPE_SCROLL reply carries no next start key, meaning the last page of the
     * selected view has arrived.
     */
    public boolean isSyncCompleted = false;
    /**
     * 0 means no view chosen yet; prepareViewList fills it from the row flagged ISSELECTED, or
     * from the first view.
     */
    long selectedViewId = 0L;
    /**
     * The open cursor over the currently filtered visitor rows; each prepareVisitorsList call
     * replaces it, and the adapter's previous cursor is closed at that point.
     */
    Cursor visitorscursor = null;
    ViewSpinnerAdapter spinnerAdapter;
    AppCompatSpinner spinner;
    /**
     * True when SIQ_VH_LISTS holds no view for this SOID, computed after each prepareViewList
     * query.
     */
    private boolean showLoading = false;

    TextView taptoretrieve;

    ProgressBar mProgressBar;

    ImageView searchclose,search, emptyStateImage,searchview_empty;

    LinearLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;

    ArrayList<VisitorViewItem> viewsList;
    VisitorHistoryAdapter visitorHistoryListAdapter;

    TextView novisitorstext;
    public boolean isSearchClosed = true;

    androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;
    LinearLayout noVisitorsView, loadingView;
    androidx.constraintlayout.widget.ConstraintLayout emptyView;
    LinearLayout emptyState;

    ProgressBar rProgress,lProgressBar;
    RelativeLayout lProgress;
    ProgressBar emptyStateProgressBar;
    RelativeLayout notFound,noCondition;
    FrameLayout frameView;
    SearchView searchView;
    TextView emptyStateHead,emptyStateDescription;

    LinearLayout taptorefresh;

    int open = 0;
    int novisitors = 0;

    // variables to handle search query.
    private String currentText = "";
    private final Handler mhander = new Handler();


    /**
     * Scales by the screen's horizontal physical density (xdpi) rather than the logical density,
     * e.g. xdpi 320 gives 320 / 160 = 2, so 8 dp becomes 16 px after rounding.
     */
    public int dpToPx(float dp)
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Reads the full width in pixels of the activity's default display, not of this fragment's
     * view.
     */
    public int getWidth()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width;
    }
    /**
     * Counts consecutive automatic requests that followed empty pages; reset on a non-empty page,
     * on a send failure, on giving up, and when a fresh first-page request is made.
     */
    int autofetchcount = 0;
    int visitorCount = 0;

    /**
     * The focused view's window token is required to hide the keyboard, so nothing happens when no
     * view has focus.
     */
    public void hideSoftKeyboard(){
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Both toolbars belong to the host activity, not to this fragment's layout; the spinner search
     * layout is inflated with no parent, and onDestroyView removes it from the toolbar again.
     */
    public void initSearchView() {
        toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        searchToolbar = (Toolbar) requireActivity().findViewById(R.id.searchToolbar);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        spinnerSearchLayout = (RelativeLayout) inflater.inflate(R.layout.spinner_search_icon,null,false);
    }

    /**
     * The theme is set before super so that views created from here on use it.
     */
    public void onActivityCreated(Bundle savedInstanceState)
    {
        getActivity().setTheme(AppearancesUtil.Companion.getAppTheme());
        super.onActivityCreated(savedInstanceState);
        getActivity().invalidateOptionsMenu();
        setHasOptionsMenu(true);

        viewsList = new ArrayList<VisitorViewItem>();
        spinnerAdapter = new ViewSpinnerAdapter(VisitorHistoryFragment.this);

        // prepareViewList must run first, because prepareVisitorsList filters by the
        // selectedViewId it sets.
        prepareViewList();
        prepareVisitorsList(currentText,0);

        setAdapter();

        // The adapter is built after the first prepareVisitorsList call, so that call skips the
        // cursor swap and the adapter starts from the cursor it produced.
        VisitorHistoryAdapter adapter = new VisitorHistoryAdapter();
        adapter.activity = getActivity();
        adapter.cursor = visitorscursor;
        visitorHistoryListAdapter = adapter;
        adapter.listener = new VisitorListListener(this, 4);
        // Posted 50 ms later on the main thread's handler, so the runnable runs after this method
        // has returned.
        new Handler().postDelayed(new FragmentRunnable(this, 5), 50);

        setHasOptionsMenu(true);
    }

    /**
     * Hands a visitors page (CampaignDataHandlerRest's reply, on the UI thread) to the fragment.
     */
    public static void handleVisitorsResponse(VisitorHistoryFragment fragment, Hashtable jsonObj, int type) {
        fragment.handleVisitorsResp(jsonObj, type);
    }

    /**
     * Applies one page: stores its rows, keeps or clears the next start key, then updates the
     * screen only when the page belongs to the selected view. Trace: a regular page with no
     * visitors and a non-empty start key shows the loaders, sets autofetchcount to 1 and sends an
     * autofetch request with that key; if that reply holds five visitors the list refreshes, the
     * count returns to 0 and the adapter shows its end row.
     */
    private void handleVisitorsResp(Hashtable jsonObj, int type){
        Long vid = AppUtils.toLongOrZero(jsonObj.get("viewid"));
        String nextStartKey = AppUtils.toUnescapedString(jsonObj.get("nextstartkey"));
        int size = 0;
        ArrayList visitors = (ArrayList) jsonObj.get("visitors");

        // A first-page reply replaces every cached row of that view for this SOID before the new
        // rows are inserted, and marks the view as loading in SyncStateTracker.
        if (type == TYPE_REGULAR) {
            SyncStateTracker.loadingViews.add(vid);
            Uri uri = SalesIQContract.VisitorHistoryVisitorsImpl.CONTENT_URI;
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), uri, "SOID =? AND VIEWID =? ", new String[]{StringBuilderUtil.appendSoid(new StringBuilder(), ""), UiUtilHelpers.concatLongString(vid,"")});
        }
        // Rows are stored even when the page belongs to a view other than the selected one, so
        // switching to it later finds them cached.
        if (visitors != null) {
            for (int x = 0; x < visitors.size(); x++) {
                Hashtable item = (Hashtable) visitors.get(x);
                CursorUtility.INSTANCE.insertVisitorHistory(vid, item);
            }
        }

        if(vid == selectedViewId) {
            // An empty start key marks the last page of this view.
            if (nextStartKey.length() == 0) {
                // An empty last page only leads to the empty state when the view also has no
                // cached rows; the early return skips the scroll cleanup below.
                if (!(visitors != null && visitors.size() > 0)) {
                    String selectQuery = "SELECT * FROM SIQ_VH_VISITORS WHERE SOID = '" +
                            AppUtils.getDefaultSoid() + "' AND VIEWID = '" + selectedViewId + "'";

                    Cursor visitcursor = null;
                    try {
                        visitcursor = CursorUtility.INSTANCE.executeRawQuery(selectQuery);
                        if (visitcursor.getCount() == 0) {
                            // Must be set before handleEmptyState, which checks it.
                            isDataLoaded = true;
                            handleEmptyState();
                            return;
                        }
                    } catch (Exception e) {
                        // A failed count query is logged and the method falls through, leaving the
                        // empty state unshown.
                        e.printStackTrace();
                    } finally {
                        if (visitcursor != null) {
                            visitcursor.close();
                        }
                    }

                } else {
                    prepareVisitorsList(currentText, 0);
                }
                // Removing the stored key stops further scroll fetches for this view.
                if(type == TYPE_SCROLL){
                    isSyncCompleted = true;
                    SyncStateTracker.nextStartKeys.remove(vid);
                    rProgress.setVisibility(View.GONE);
                }

            } else if (nextStartKey.length() > 0) {
                // Stored per view so a later scroll or retry request can continue from this page.
                SyncStateTracker.nextStartKeys.put(vid, nextStartKey);
                if (visitors != null && visitors.size() > 0) {
                    size = visitors.size();
                    prepareVisitorsList(currentText,0);
                    noVisitorsView.setVisibility(View.GONE);
                    lProgress.setVisibility(View.GONE);
                    rProgress.setVisibility(View.GONE);
                    notFound.setVisibility(View.GONE);
                    noCondition.setVisibility(View.GONE);
                } else if(type == TYPE_REGULAR){
                    lProgress.setVisibility(View.VISIBLE);
                    rProgress.setVisibility(View.VISIBLE);
                }
                // Regular and autofetch replies decide here whether to chain another request;
                // scroll replies never do.
                if(type != TYPE_SCROLL){
                    if(size != 0){
                        autofetchcount = 0;
                        visitorHistoryListAdapter.showEnd = true;
                        visitorHistoryListAdapter.showLoader = false;
                        visitorHistoryListAdapter.notifyDataSetChanged();
                    }
                    else if(autofetchcount < 10){
                        isDataLoaded = true;
                        autofetchcount++;
                        // fetch the next page from the returned start key
                        Log.i("SalesIQ","Calling Visitors list | type = autofetch | count : " + autofetchcount + " /getvisitors.int");
                        Hashtable data = new Hashtable();
                        data.put( "viewid", BuilderHelpers.appendLong(new StringBuilder(), selectedViewId, "") );
                        data.put("startkey", nextStartKey);
                        data.put("tzoffset", "" + AppUtils.getTimezoneOffsetMinutes());
                        PEXRequest request = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/getvisitors.int"), data);
                        request.setMethod("GET");
                        MdmHeaders.addHeadersToRequest(request);
                        request.setHandler(new CampaignDataHandlerRest(this, TYPE_AUTOFETCH));
                        try {
                            // Either send failure ends the chain and offers the tap-to-refresh
                            // view instead.
                            ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
                        } catch (PEXException e) {
                            handleAutoFetchUI();
                            autofetchcount = 0;
                        } catch (WMSCommunicationException e) {
                            handleAutoFetchUI();
                            autofetchcount = 0;
                        }
                    }
                    else{
                        handleAutoFetchUI();
                        autofetchcount = 0;
                    }
                }
            }
            // Hides the list footer loader once a scroll page is handled, whether or not more
            // pages remain.
            if (type == TYPE_SCROLL) {
                visitorHistoryListAdapter.showEnd = false;
                visitorHistoryListAdapter.showLoader = false;
                visitorHistoryListAdapter.notifyDataSetChanged();
                loading = false;
            }
        }
    }

    // shows the tap to refresh view once auto fetch has given up
    private void handleAutoFetchUI(){
        // Both loaders and the empty view are hidden first so they do not overlap the retry view.
        rProgress.setVisibility(View.GONE);
        lProgress.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        showAutoFetch();
    }

    /**
     * Does nothing until isDataLoaded is true, leaving the loaders as they are while data may
     * still arrive.
     */
    private void handleEmptyState(){
        if(isDataLoaded){
            emptyState.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyStateProgressBar.setVisibility(View.GONE);
            lProgress.setVisibility(View.GONE);
            rProgress.setVisibility(View.GONE);
            noVisitorsView.setVisibility(View.GONE);
            taptorefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void broadCastReceiver( Bundle b )
    {
        if ( b.getString( "module" ).equals( "117" ) )
        {
            prepareViewList();
            prepareVisitorsList(currentText,0);
            if(!SyncStateTracker.isLoading(selectedViewId)) {
                getVisitorsList();
            }
        }
    }

    /**
     * Takes a View so it can serve as the search icon's click listener; the search toolbar is
     * shown before the action view is expanded.
     */
    private void expandSearch(View view){
        searchToolbar.setVisibility(View.VISIBLE);
        menuItemSearch.expandActionView();
    }

    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow)
    {
        final View myView = getActivity().findViewById(viewID);

        int width = myView.getWidth();

        if ( posFromRight > 0 )
        {
            width -= ( posFromRight * getResources().getDimensionPixelSize( R.dimen.abc_action_button_min_width_material ) ) - ( getResources().getDimensionPixelSize( R.dimen.abc_action_button_min_width_material ) / 2 );
        }
        if ( containsOverflow )
        {
            width -= getResources().getDimensionPixelSize( R.dimen.abc_action_button_min_width_overflow_material );
        }

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        if ( isShow )
        {
            anim = ViewAnimationUtils.createCircularReveal( myView, cx, cy, 0, (float)width );
        }
        else
        {
            anim = ViewAnimationUtils.createCircularReveal( myView, cx, cy, (float)width, 0 );
        }

        anim.setDuration( (long)220 );

        anim.addListener( new RevealAnimatorListener( myView, 1, isShow ) );

        // make the view visible
        if ( isShow )
        {
            // Made visible before the animation starts so the reveal is drawn; when hiding, the
            // view stays visible here and the listener is given isShow.
            myView.setVisibility( View.VISIBLE );
        }

        // start the animation
        anim.start();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    /**
     * Rebuilds viewsList from SIQ_VH_LISTS and returns the row count, or 0 when the query throws.
     * If no row is flagged ISSELECTED, selectedViewId keeps its previous value, and when several
     * rows are flagged the last one read wins.
     */
    private int prepareViewList()
    {
        Cursor viewscursor = null;
        int count = 0;
        String selectQuery = StringBuilderUtil.appendSoid(new StringBuilder("SELECT * FROM SIQ_VH_LISTS WHERE SOID = '"), "'");
        try
        {
            viewscursor = CursorUtility.INSTANCE.executeRawQuery( selectQuery );
            viewsList = new ArrayList<VisitorViewItem>();
            count = viewscursor.getCount();
            viewscursor.moveToFirst();
            while ( !viewscursor.isAfterLast() )
            {
                Long viewid = viewscursor.getLong( viewscursor.getColumnIndex( "VIEWID" ) );
                String name = viewscursor.getString( viewscursor.getColumnIndex( "NAME" ) );
                int unreadCount = viewscursor.getInt( viewscursor.getColumnIndex( "_id" ) );
                int isSelected  = viewscursor.getInt( viewscursor.getColumnIndex( "ISSELECTED" ) );
                VisitorViewItem viewItem = new VisitorViewItem();
                viewItem.viewId = viewid;
                viewItem.name = name;
                viewsList.add( viewItem );
                if ( isSelected == 1 )
                {
                    selectedViewId = viewid;
                }
                viewscursor.moveToNext();
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            if ( viewscursor != null )
            {
                viewscursor.close();
                // This block runs only when the query returned a cursor, so a thrown query leaves
                // the stored selection untouched.
                showLoading = viewsList.size() != 0 ? false : true;
                if ( !showLoading )
                {
                    if ( selectedViewId == 0L )
                    {
                        // Falls back to the first view when none is flagged and none was chosen
                        // before.
                        selectedViewId = viewsList.get( 0 ).viewId;
                    }

                    Uri uri = SalesIQContract.VisitorHistoryListsImpl.CONTENT_URI;
                    ContentValues values = new ContentValues();
                    values.put( "ISSELECTED", 0 );

                    // Clears the flag on every view of this SOID before setting it on the selected
                    // one, so after both updates only that view is flagged.
                    CursorUtility.INSTANCE.update( SalesIQApplication.getAppContentResolver(), uri, values, "SOID =? ", new String[]{StringBuilderUtil.appendSoid(new StringBuilder(), "")} );

                    values = new ContentValues();
                    values.put( "ISSELECTED", 1 );

                    CursorUtility.INSTANCE.update( SalesIQApplication.getAppContentResolver(), uri, values, "SOID =? AND VIEWID =? ", new String[]{StringBuilderUtil.appendSoid(new StringBuilder(), ""), BuilderHelpers.appendLong(new StringBuilder(), selectedViewId, "")} );

                    if ( spinnerAdapter != null )
                    {
                        spinnerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        return count;
    }

    @Override
    public boolean onBackPressed() {
        if(!searchView.isIconified() && isSearchClosed == false) {
            menuItemSearch.collapseActionView();
            isSearchClosed = true;
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * The retry tap is tagged TYPE_AUTOFETCH so its handler can tell it apart from other requests.
     */
    private void showAutoFetch(){
        noVisitorsView.setVisibility(View.VISIBLE);
        taptorefresh.setVisibility(View.VISIBLE);
        taptorefresh.setOnClickListener(new FragmentClickListenerRest(this, TYPE_AUTOFETCH));
    }

    /**
     * Requests the first page with no start key, so the reply replaces the cache; resetting
     * autofetchcount gives the chain started by this reply its full ten tries.
     */
    private void getVisitorsList(){
        Log.i("SalesIQ","Calling Visitors list | type = regular /getvisitors.int");
        Hashtable data = new Hashtable();
        data.put( "viewid", BuilderHelpers.appendLong(new StringBuilder(), selectedViewId, "") );
        data.put("tzoffset", "" + AppUtils.getTimezoneOffsetMinutes());
        PEXRequest request = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/getvisitors.int"), data);
        request.setMethod("GET");
        MdmHeaders.addHeadersToRequest(request);
        autofetchcount = 0;

        request.setHandler(new CampaignDataHandlerRest(this, TYPE_REGULAR));
        try {
            ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
        } catch (PEXException e) {
            handleAutoFetchUI();
        } catch (WMSCommunicationException e) {
            handleAutoFetchUI();
        }
    }

    /**
     * Callers pass 0 for a plain reload and 1 from search; 1 equals TYPE_REGULAR, so an empty
     * search result shows the noCondition layout and hides the list.
     */
    private int prepareVisitorsList(String query, int type) {
        mRecyclerView.setVisibility(View.VISIBLE);
        String selectQuery = "SELECT * FROM SIQ_VH_VISITORS WHERE SOID = '" +
                AppUtils.getDefaultSoid() + "' AND VIEWID = '" + selectedViewId + "' AND (NAME LIKE ? OR ORGANISATION LIKE ?)";

        // The search text is bound as '%text%' for both NAME and ORGANISATION; an empty text gives
        // '%%', which matches every non-null value.
        visitorscursor = CursorUtility.INSTANCE.executeRawQuery(selectQuery, new String[]{CommonHelpers.concat3("%", query, "%"), CommonHelpers.concat3("%", query, "%")});
        String soid = AppUtils.getDefaultSoid();
        if(visitorscursor != null && visitorscursor.getCount() > 0){
            lProgress.setVisibility(View.GONE);
            notFound.setVisibility(View.GONE);
            noCondition.setVisibility(View.GONE);
            noVisitorsView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
        else if( ( visitorscursor.getCount() == 0 ) && ( type == TYPE_REGULAR ) )
        {
            lProgress.setVisibility( View.GONE );
            noVisitorsView.setVisibility( View.GONE );
            noCondition.setVisibility( View.VISIBLE );
            visitorHistoryListAdapter.showEnd = false;
            visitorHistoryListAdapter.showLoader = false;
            visitorHistoryListAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility( View.GONE );
            rProgress.setVisibility( View.GONE );
            emptyView.setVisibility(View.GONE);
        }
        else if(!SyncStateTracker.isLoading(selectedViewId) && visitorscursor.getCount() == 0 ) {
            lProgress.setVisibility(View.VISIBLE);
        }
        else{
            lProgress.setVisibility(View.GONE);
            taptorefresh.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            noCondition.setVisibility( View.GONE );
            novisitors = 1;
            handleEmptyState();
        }

        if(visitorHistoryListAdapter != null) {
            Cursor dataset = visitorscursor;
            Cursor previous = visitorHistoryListAdapter.cursor;
            // The old cursor is closed before the new one is installed; the new cursor stays open
            // while the adapter holds it.
            previous.close();
            visitorHistoryListAdapter.cursor = dataset;
            visitorHistoryListAdapter.notifyDataSetChanged();
        }
        return visitorscursor.getCount();
    }

    /**
     * Binds the layout's views, picks dark or light images by theme and tints the loaders with the
     * accent colour; the spinner is looked up in the activity, not in this layout.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getActivity() != null){
            getActivity().setTheme(AppearancesUtil.Companion.getAppTheme());
        }
        SalesIQHelper.trackScreen("Visitor History");
        View v;
        // Not attached here; the fragment manager adds the returned view to the container.
        v = inflater.inflate(R.layout.fragment_visitorhistory, container, false);
        hideSoftKeyboard();
        setAppBarTitle("");
        spinner = (AppCompatSpinner) getActivity().findViewById(R.id.toolbar_spinner);

        taptoretrieve = (TextView) v.findViewById(R.id.clicktoload);

        rProgress = (ProgressBar) v.findViewById(R.id.rprogress);
        rProgress.getIndeterminateDrawable().setColorFilter(AppUtils.resolveThemeColor(rProgress.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
        fragmentManager = getFragmentManager();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.RecyclerView);
        noVisitorsView = (LinearLayout) v.findViewById(R.id.novisitors);
        loadingView = (LinearLayout) v.findViewById(R.id.loadingview);
        novisitorstext = (TextView) v.findViewById(R.id.emptytext);
        taptorefresh = (LinearLayout) v.findViewById(R.id.taptorefresh);
        notFound = (RelativeLayout) v.findViewById(R.id.notfound);

        frameView = (FrameLayout) v.findViewById(R.id.frame);

        mProgressBar = (ProgressBar) v.findViewById(R.id.progress);
        searchview_empty = (ImageView) v.findViewById(R.id.searchview_empty);

        if (AppUtils.isDarkTheme())
        {
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_dark));
        }
        else
        {
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_light));
        }
        emptyView = (ConstraintLayout) v.findViewById(R.id.emptyView);
        emptyState = (LinearLayout) v.findViewById(R.id.emptystate);
        emptyStateProgressBar = (ProgressBar) v.findViewById(R.id.emptystateloader);
        emptyStateImage = (ImageView) v.findViewById(R.id.emptystateimage);

        if (AppUtils.isDarkTheme())
        {
            emptyStateImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_chat_and_visitor_history_dark));
        }
        else
        {
            emptyStateImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_chat_and_visitor_history_light));
        }

        emptyStateHead = (TextView) v.findViewById(R.id.emptystatehead);
        emptyStateHead.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.salesiq_no_history_to_show_title));

        emptyStateDescription = (TextView) v.findViewById(R.id.emptystatedescription);
        CommonUtils2.setTextFromResource(emptyStateDescription,R.string.salesiq_no_history_to_show_description);

        emptyView.setVisibility(View.GONE);
        if (AppUtils.isDarkTheme())
        {
            search.setColorFilter(Color.WHITE);
        }
        else
        {
            search.setColorFilter(Color.BLACK);
        }

        mProgressBar.getIndeterminateDrawable().setColorFilter(AppUtils.resolveThemeColor(mProgressBar.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
        lProgress = (RelativeLayout) v.findViewById(R.id.listLoaderParent);
        lProgressBar = (ProgressBar)  v.findViewById(R.id.listLoader);
        lProgressBar = (ProgressBar)  v.findViewById(R.id.listLoader);
        lProgressBar.getIndeterminateDrawable().setColorFilter(AppUtils.resolveThemeColor(lProgressBar.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);

        searchclose = (ImageView) v.findViewById(R.id.close);
        noCondition = (RelativeLayout) v.findViewById(R.id.serachviewnocondition);

        search.setOnClickListener(this::expandSearch);
        // Resize mode lets the list shrink above the keyboard instead of being covered by it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Runs last, after the views it relies on are bound.
        setSearchToolbar();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolbar.removeView(spinnerParent);
        toolbar.removeView(spinnerSearchLayout);
        searchToolbar.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        menuItemSearch.setOnActionExpandListener(null);
    }

    /**
     * initSearchView fills the toolbar fields first, so setup runs on every call once they are
     * found.
     */
    public void setSearchToolbar(){
        initSearchView();
        if(toolbar != null && searchToolbar != null && spinnerSearchLayout != null) {
            MiscUtilsKt.setupSearchToolbar(requireContext(), toolbar, searchToolbar, spinnerSearchLayout, this, new MenuActionExpandListener(this, 3));
        }
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean retun = super.onOptionsItemSelected(item);
        return retun;
    }

    /**
     * Cleared first so no items from another screen remain, then tinted white or black to match
     * the theme before the base class runs.
     */
    public void onCreateOptionsMenu( Menu menu, final MenuInflater inflater )
    {
        menu.clear();
        if (AppUtils.isDarkTheme())
        {
            AppearancesUtil.Companion.setMenuItemsColor(menu, Color.WHITE);
        }
        else
        {
            AppearancesUtil.Companion.setMenuItemsColor(menu, Color.BLACK);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
        currentText = "";
        searchToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        prepareVisitorsList(currentText,0);
        spinner.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the activity's spinner the list of views; a selection goes to
     * VisitorViewSelectionListener.
     */
    public void setAdapter()
    {
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new VisitorViewSelectionListener(this));    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        currentText = query;
        prepareVisitorsList(query,1);
        return false;
    }
}
