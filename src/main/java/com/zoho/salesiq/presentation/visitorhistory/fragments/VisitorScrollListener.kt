/*
 * Drives scroll-triggered paging for the visitor list whenever a view is selected, that view is
 * cached and the last sync allows syncing. When the last child's bottom sits exactly at the list's
 * visible bottom and the user is near the end of the known visitors, it requests the next page
 * with SCROLL_LOAD. Otherwise it resets the loader or marks loading complete. It reads the
 * fragment's view model, layout manager, adapter and binding directly, so it must be attached only
 * after setupVisitorsRecyclerView has set them.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments

import androidx.recyclerview.widget.RecyclerView

import unnamed.SyncType
import unnamed.LoadMoreStates
import unnamed.VisitorHistoryItem
import com.zoho.salesiq.util.VisitorHistoryCache

class VisitorScrollListener(private val fragment: VisitorHistoryFragmentV2) :
    RecyclerView.OnScrollListener() {
    var lastvisibleitem = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.visitorHistoryViewModel.selectedViewId != 0L &&
            VisitorHistoryCache.isViewIDAvailable(fragment.visitorHistoryViewModel.selectedViewId) && fragment.visitorHistoryViewModel.lastSync.canSync
        ) {
            val nextPageToken =
                VisitorHistoryCache.getStartKey(fragment.visitorHistoryViewModel.selectedViewId)
            lastvisibleitem = fragment.mLayoutManager!!.findLastVisibleItemPosition()
            val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
            if (lastChild != null) {
                // Zero means the last child ends flush with the visible bottom. For example, a
                // child bottom of 1200 with height 1200 and scrollY 0 gives 0.
                val unseenBottomOfList =
                    lastChild.bottom - (recyclerView.height + recyclerView.scrollY)
                if (unseenBottomOfList == 0) {
                    // With 40 visitors, a last visible position of 36 gives 41 > 40, so the fetch
                    // goes ahead. Any count of 10 or fewer always qualifies.
                    if (lastvisibleitem + 5 > fragment.visitorHistoryViewModel.visitorCount || fragment.visitorHistoryViewModel.visitorCount <= 10) {
                        if (nextPageToken != null &&
                            nextPageToken.isNotEmpty() && fragment.visitorHistoryViewModel.lastSync.canSync
                        ) {

                            fragment.visitorHistoryViewModel.syncVisitors(
                                fragment.visitorHistoryViewModel.selectedViewId,
                                nextPageToken,
                                SyncType.SCROLL_LOAD
                            )

                            // Posted so the check runs after the current scroll pass has laid out
                            // the rows.
                            fragment.binding.visitorListView.post {
                                checkEndOfList(fragment, this)
                            }

                        } else {

                            fragment.binding.visitorListView.post {
                                resetLoadingState(fragment)
                            }

                        }
                    }
                }
                if (unseenBottomOfList != 0) {
                    fragment.visitorHistoryViewModel.viewState.setValue(VisitorHistoryItem.LOAD_COMPLETED)
                }
            }
        }
    }

    companion object {
        private fun resetLoadingState(v: VisitorHistoryFragmentV2) {
            v.visitorListAdapter?.setLoadMoreState(LoadMoreStates.IDLE)
        }

        /**
         * Sets the footer to LOADING and, when the last visible row is the final visitor, jumps
         * one position past it. For example, with 20 visitors and row 19 visible, it scrolls to
         * 20.
         */
        fun checkEndOfList(v: VisitorHistoryFragmentV2, o: VisitorScrollListener) {
            v.visitorListAdapter?.setLoadMoreState(LoadMoreStates.LOADING)
            o.lastvisibleitem = v.mLayoutManager!!.findLastVisibleItemPosition()
            if (o.lastvisibleitem == v.visitorHistoryViewModel.visitorCount - 1) {
                v.binding.visitorListView.scrollToPosition(v.visitorHistoryViewModel.visitorCount)
            } else return
        }
    }
}
