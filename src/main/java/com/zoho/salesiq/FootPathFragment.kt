/*
 * Lists a visitor's page-visit trail from the local SIQ_PATHS table and pages more of it in from
 * the server. With a uvid argument, the fragment first loads the stored live visitor through
 * FootPathViewModel to recover its uuid, paging key and sync time, then shows cached rows or
 * starts a fresh fetch. With only a uuid, it fetches directly. fetchPaths runs on the IO
 * scheduler, and onPathsLoaded requeries the table, updates morekey and isSyncCompleted, and saves
 * them back through the view model, while scrolling near the list end asks for the next page.
 * Every requery goes through swapPathCursor, and a cursor is closed only once the adapter no
 * longer shows it.
 */
package com.zoho.salesiq

import android.content.Context
import android.database.Cursor
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.presentation.footPath.viewmodels.FootPathViewModel
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Hashtable
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.schedulers.Schedulers
import unnamed.AppUtils
import unnamed.HighlightLinkMovementMethod
import unnamed.PathTimelineAdapter
import unnamed.SalesIQHelper
import unnamed.StringBuilderUtil
import androidx.lifecycle.ViewModelProvider
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory

@AndroidEntryPoint
class FootPathFragment : Hilt_FootPathFragment() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * The newest query result, which may differ from the cursor the adapter is showing until the
     * adapter is updated.
     */
    private var pathcursor: Cursor? = null
    private lateinit var pathAdapter: PathTimelineAdapter
    private lateinit var footpathProgressBar: ProgressBar
    private lateinit var footpathProgress: LinearLayout
    /**
     * True while a page request is in flight, so scrolling does not start a second one.
     */
    var loading = false
    /**
     * Paging key sent with the next request; null asks for the first page.
     */
    private var morekey: String? = null
    var uuid: String? = null
    private var name: String? = null
    private var uvid: String? = null
    /**
     * Once true, scrolling stops requesting further pages.
     */
    var isSyncCompleted  = false
    private var pathLastSyncTime: Long = 0
    private lateinit var footPathViewModel: FootPathViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment rather than to the activity.
        footPathViewModel = ViewModelProvider(this).get(FootPathViewModel::class)
        SalesIQHelper.trackScreen("Foot Path")
        val rootView = inflater.inflate(R.layout.fragment_footpath, container, false)
        mRecyclerView = rootView.findViewById(R.id.RecyclerView)
        footpathProgress = rootView.findViewById(R.id.footpathProgress)
        footpathProgressBar = rootView.findViewById(R.id.footPathProgressBar) as ProgressBar
        footpathProgressBar.indeterminateDrawable.setColorFilter(
            AppUtils.resolveThemeColor(footpathProgressBar.context, R.attr.colorAccent),
            PorterDuff.Mode.SRC_ATOP
        )
        val mBundle = arguments
        // Arguments are required; a fragment created without them throws here.
        uvid = mBundle!!.getString("uvid")
        uuid = mBundle.getString("uuid")

        // The uvid path wins. A direct fetch by uuid happens only on a fresh start, not when state
        // is being restored.
        if (uvid != null) {
            footPathViewModel.getLiveVisitor(uvid!!)
            footPathViewModel.liveVisitor.observe(viewLifecycleOwner) { result ->
                onLiveVisitorChanged(savedInstanceState, result)
            }
        } else if (savedInstanceState == null && uuid != null) {
            morekey = null
            fetchPaths()
        }

        pathAdapter = PathTimelineAdapter().apply {
            linkMovement = HighlightLinkMovementMethod()
            cursor = pathcursor
        }

        mRecyclerView.adapter = pathAdapter
        mRecyclerView.setHasFixedSize(true)

        mLayoutManager = LinearLayoutManager(activity)
        mRecyclerView.setLayoutManager(mLayoutManager)
        // Loads the next page of paths when the list is scrolled near its end.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 10 visible children, first visible position 7 and 20 items, 17 >=
                // 17 triggers a fetch.
                if (mLayoutManager.getChildCount() + mLayoutManager.findFirstVisibleItemPosition() >= pathAdapter.getItemCount() - 3 && !isSyncCompleted && !loading) {
                    loading = true
                    fetchPaths()
                }
            }
        })
        return rootView
    }

    private fun fetchPaths() {
        val context = SalesIQApplication.getAppContext()
        val entryPoint = EntryPointAccessors.fromApplication(context, SiqSharedEntryPoint::class.java)
        val conversationsHelper = entryPoint.conversationsJavaHelper()
        // Requires uuid to be set; both callers set it or check it for null first.
        val visitorId = uuid!!
        val scheduler = Schedulers.io()
        conversationsHelper
            .getVisitorFootPrint(visitorId, morekey)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe(
                { morekey -> onPathsLoaded(morekey) },
                {
                    loading = false
                    activity?.runOnUiThread { hideProgress() }
                },
            )
    }

    private fun onPathsLoaded(morekey: String) {
        // An empty key is treated as no key. In that case the stored key is kept and
        // isSyncCompleted is left unchanged.
        val morekey = morekey.ifEmpty { null }
        if (morekey != null) {
            // If the server returns the same key that was just sent, there are no new pages, so
            // paging stops.
            isSyncCompleted = morekey == this.morekey
        }
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_PATHS WHERE SOID = '"),
            "' AND UUID = ? ORDER BY TIME DESC"
        )
        // Reads the rows back from the local table rather than from the response, so the list
        // always shows what was stored.
        swapPathCursor(CursorUtility.executeRawQuery(query, arrayOf(uuid.toString())))
        if (pathcursor!!.count > 0) {
            if (activity != null) {
                requireActivity()
                    .runOnUiThread { onPathsSynced() }
            }
        } else {
            if (activity != null) {
                requireActivity()
                    .runOnUiThread { hideProgress() }
            }
        }
        if (morekey != null) {
            this.morekey = morekey
        }
        pathLastSyncTime = AppUtils.getServerTime()
        // Saves the sync time and the current paging key on the live visitor, so a later visit
        // through the uvid path can resume from them.
        footPathViewModel.updateLiveVisitor(pathLastSyncTime, this.morekey, uuid!!)
        loading = false
    }

    private fun onPathsSynced() {
        footpathProgress.visibility = View.GONE
        updateRecyclerView()
    }

    private fun hideProgress() {
        footpathProgress.visibility = View.GONE
    }

    private fun swapPathCursor(cursor: Cursor?) {
        val previous = pathcursor
        pathcursor = cursor
        // Closes the replaced cursor only when the adapter is not still showing it. Otherwise the
        // close is left to the code that swaps the adapter's cursor.
        if (previous != null && previous !== cursor &&
            (!::pathAdapter.isInitialized || previous !== pathAdapter.cursor)
        ) {
            previous.close()
        }
    }

    private fun onLiveVisitorChanged(bundle: Bundle?, pair: Pair<LiveVisitor?, Boolean>) {
        // Acts only when the pair's flag is true. A visitor with no cached rows, or no visitor at
        // all, falls back to a fresh fetch when no state is being restored.
        if (pair.second) {
            if (pair.first != null) {
                uuid = pair.first?.uuid
                pair.first?.pathLastSyncTime?.let {
                    pathLastSyncTime = it
                }
                morekey = pair.first?.moreKey
                val query = StringBuilderUtil.appendSoid(
                    StringBuilder("SELECT * FROM SIQ_PATHS WHERE SOID = '"),
                    "' AND UUID = ? ORDER BY TIME DESC"
                )
                swapPathCursor(CursorUtility.executeRawQuery(query, arrayOf(uuid.toString())))
                if (pathcursor!!.count > 0) {
                    val shownCursor = pathAdapter.cursor
                    pathAdapter.cursor = pathcursor
                    pathAdapter.notifyDataSetChanged()
                    // The cursor the adapter showed before is closed only after the adapter has
                    // been given the new one.
                    if (shownCursor !== pathcursor) shownCursor?.close()
                    footpathProgress.visibility = View.GONE
                } else if (bundle == null && uuid != null) {
                    morekey = null
                    fetchPaths()
                }
                // Stops observing after a visitor has been handled, so later updates, such as
                // those from updateLiveVisitor, do not run this method again.
                footPathViewModel.liveVisitor.removeObservers(viewLifecycleOwner)
            } else if (bundle == null && uuid != null) {
                morekey = null
                fetchPaths()
            }
        }
    }

    private fun updateRecyclerView() {
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_PATHS WHERE SOID = '"),
            "' AND UUID = ? ORDER BY TIME DESC"
        )
        swapPathCursor(CursorUtility.executeRawQuery(query, arrayOf(uuid.toString())))
        val shownCursor = pathAdapter.cursor
        // The adapter keeps its old cursor if the query returned null.
        pathcursor?.let { pathAdapter.cursor = it }
        try {
            // The cursor is assigned on the calling thread, but the notify and the close of the
            // old cursor run on the UI thread. If there is no activity, the exception is only
            // printed.
            requireActivity().runOnUiThread {
                pathAdapter.notifyDataSetChanged()
                if (shownCursor !== pathAdapter.cursor) shownCursor?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun broadCastReceiver(bundle: Bundle) {
        val mId = bundle!!.getString("module", "")
        when (mId) {
            "102" -> {
                val uuid = bundle.getString("uuid")
                if (this.uuid != null && this.uuid == uuid) {
                    val path = bundle.getString("data")
                    // The payload is cast without checking to a Hashtable of path fields before
                    // CursorUtility.syncPaths stores it.
                    val paths = HttpDataWraper.getObject(path) as Hashtable<String, Any?>
                    CursorUtility.syncPaths(
                        SalesIQApplication.getAppContentResolver(),
                        uuid,
                        paths
                    )
                    updateRecyclerView()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the adapter's cursor and the latest query cursor, which may be the same object,
        // when the fragment is destroyed.
        if (::pathAdapter.isInitialized) pathAdapter.cursor?.close()
        pathcursor?.close()
        pathcursor = null
    }

    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.settings_footpath))
        setAppBarSubTitle(null)
    }
}
