/*
 * Pages older user chats into the chat list as the user scrolls to its bottom. Each scroll event
 * reads the layout manager counts and the CTIME of the adapter cursor's last row. When every
 * condition holds, it sends a GET to /getchathistory.int for 15 chats up to that time. The
 * fragment's loading flag is raised before sending and blocks further requests; here only a send
 * failure lowers it.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.Hashtable;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.MdmHeaders;
import unnamed.PexResponseHandler2;
import unnamed.ServerUrls;
import unnamed.UserChatsAdapter;

public final class ChatHistoryScrollListener extends RecyclerView.OnScrollListener {
    public int lastVisiblePosition;
    public int childCount;
    public int totalItemCount;
    public final UserChatFragment fragment;

    public ChatHistoryScrollListener(UserChatFragment userChatFragment) {
        this.fragment = userChatFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        UserChatFragment fragment = this.fragment;
        // Despite their names, childCount holds the layout manager's item total and totalItemCount
        // holds the number of attached child views.
        this.childCount = fragment.mLayoutManager.getItemCount();
        this.totalItemCount = fragment.mLayoutManager.getChildCount();
        this.lastVisiblePosition = fragment.mLayoutManager.findLastVisibleItemPosition();
        UserChatsAdapter userChatAdapter = fragment.userChatAdapter;
        long lastTime;
        if (userChatAdapter.cursor.moveToLast()) {
            Cursor cursor = userChatAdapter.cursor;
            lastTime = cursor.getLong(cursor.getColumnIndex("CTIME"));
        } else {
            // An empty cursor gives 0, which the check below treats as nothing to page from.
            lastTime = 0L;
        }
        if (!fragment.loading) {
            int lastVisible = this.lastVisiblePosition;
            int count = this.childCount;
            // Example: 15 items, 8 attached views and position 14 last visible gives 14 == 15 - 1
            // and 15 > 8, so a page is requested if sync is unfinished, a time exists and no
            // search is active.
            if (lastVisible == count - 1 && !fragment.isSyncCompleted && lastTime != 0L && count > totalItemCount
                    && UserChatFragment.searchkey.isEmpty()) {
                fragment.loading = true;
                String baseUrl = ServerUrls.baseUrl;
                Log.i("SalesIQ", "Calling User chats list | on scroll : /getchathistory.int");
                // Loads the next page of chats older than the last one shown.
                Hashtable hashtable = new Hashtable<>();
                hashtable.put("limit", "15");
                hashtable.put("totime", "" + lastTime);
                PEXRequest request = new PEXRequest(AppUtils.getPortalWmsId(),
                        ApiUrls.build(new StringBuilder(), "/getchathistory.int"), hashtable);
                request.setMethod("GET");
                MdmHeaders.addHeadersToRequest(request);
                request.setHandler(new PexResponseHandler2(fragment, 4));
                try {
                    if (false) {
                        throw (PEXException) null;
                    }
                    if (false) {
                        throw (WMSCommunicationException) null;
                    }
                    ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
                } catch (PEXException | WMSCommunicationException e) {
                    // Lowering the flag lets the next scroll event retry the request.
                    fragment.loading = false;
                    Log.e("SalesIQ", "User chats list | on scroll : /getchathistory.int request failed", e);
                }
            }
        }
    }
}
