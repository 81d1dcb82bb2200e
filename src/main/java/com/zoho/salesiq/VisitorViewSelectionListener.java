/*
 * Switches the visitor history list to the view picked in an AdapterView. It resets the adapter's
 * footer flags and the auto-fetch count, records the chosen view id on the fragment, and moves the
 * ISSELECTED mark in the visitor history lists table to that view. It then reloads the visitor
 * count for the new selection. Finally it either fetches history from the server for a non-local
 * view or shows the end marker for a short local one.
 */
package com.zoho.salesiq;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;

import unnamed.BuilderHelpers;
import unnamed.StringBuilderUtil;
import unnamed.VisitorHistoryAdapter;
import unnamed.VisitorViewHelper;

public final class VisitorViewSelectionListener implements AdapterView.OnItemSelectedListener {
    public final VisitorHistoryFragment fragment;

    public VisitorViewSelectionListener(VisitorHistoryFragment visitorHistoryFragment) {
        this.fragment = visitorHistoryFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        String[] ss = new String[2];
        VisitorHistoryFragment fragment = this.fragment;
        VisitorHistoryAdapter visitorHistoryListAdapter = fragment.visitorHistoryListAdapter;
        visitorHistoryListAdapter.showEnd = false;
        visitorHistoryListAdapter.showLoader = false;
        visitorHistoryListAdapter.notifyDataSetChanged();
        fragment.autofetchcount = 0;
        // i indexes viewsList directly, so the list must match the adapter's entries in order.
        fragment.selectedViewId = fragment.viewsList.get(i).viewId;
        // Marks only the newly chosen view as selected.
        Uri uri = SalesIQContract.VisitorHistoryListsImpl.CONTENT_URI;
        ContentValues contentValues = new ContentValues();
        // All rows of this SOID are cleared first; doing this after the second update would wipe
        // the new mark too.
        contentValues.put("ISSELECTED", Integer.valueOf(0));
        CursorUtility utility = CursorUtility.INSTANCE;
        utility.update(SalesIQApplication.getAppContentResolver(), uri, contentValues, "SOID =? ",
                new String[]{StringBuilderUtil.appendSoid(new StringBuilder(), "")});
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("ISSELECTED", Integer.valueOf(1));
        ContentResolver appContentResolver = SalesIQApplication.getAppContentResolver();
        ss[0] = StringBuilderUtil.appendSoid(new StringBuilder(), "");
        ss[1] = BuilderHelpers.appendLong(new StringBuilder(), fragment.selectedViewId, "");
        // The row is matched by SOID and VIEWID, both passed as strings.
        utility.update(appContentResolver, uri, contentValues2, "SOID =? AND VIEWID =? ", ss);
        fragment.isSyncCompleted = false;
        // The count is stored on the fragment, and updateLoadingState receives true when that
        // count is zero.
        VisitorHistoryFragment.updateLoadingState(fragment,
                (fragment.visitorCount = VisitorHistoryFragment.loadVisitorCount(fragment,
                        VisitorHistoryFragment.getViewSelection(fragment))) == 0);
        if (!VisitorViewHelper.isLocalView(fragment.selectedViewId)) {
            VisitorHistoryFragment.fetchVisitorHistory(fragment);
            return;
        }
        // The end marker appears when a local view holds at most 10 visitors. Larger counts
        // leave the footer hidden.
        if (fragment.visitorCount <= 10) {
            VisitorHistoryAdapter adapter = fragment.visitorHistoryListAdapter;
            adapter.showEnd = true;
            adapter.showLoader = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
}
