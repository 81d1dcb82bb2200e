/*
 * Updates search state when a search menu item expands or collapses, for two screens picked by
 * listenerType: 0 casts the fragment to LiveVisitorsList, and any other value casts it to
 * StartUserChatFragment. For live visitors, expanding marks search active and hides the batch icon
 * and FAB, and collapsing undoes all of it. For starting a user chat only collapse acts: it clears
 * the key, reloads users and shows either the list or the empty-search view. Both callbacks return
 * false in every case.
 */
package com.zoho.salesiq;

import android.view.MenuItem;
import android.view.View;

public final class SearchExpandCollapseListener implements MenuItem.OnActionExpandListener {
    public final int listenerType;
    public final BaseFragment fragment;

    public SearchExpandCollapseListener(BaseFragment fragment, int listenerType) {
        this.listenerType = listenerType;
        this.fragment = fragment;
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        switch (this.listenerType) {
            case 0:
                LiveVisitorsList liveVisitorsList = (LiveVisitorsList) this.fragment;
                liveVisitorsList.getMainActivity().showBatchIcon(true);
                liveVisitorsList.isSearch = false;
                liveVisitorsList.searchkey = "";
                // isExpanded is read by LiveVisitorsScrollListener, which keeps the FAB hidden on
                // scrolls while it is true, so clearing it here lets scrolling show the FAB again.
                liveVisitorsList.isExpanded = false;
                ((MainActivity) liveVisitorsList.requireActivity()).showFab();
                return false;
            default:
                StartUserChatFragment startUserChatFragment = (StartUserChatFragment) this.fragment;
                startUserChatFragment.searchkey = "";
                StartUserChatFragment.loadUsers(startUserChatFragment);
                if (startUserChatFragment.usercursor.getCount() > 0) {
                    startUserChatFragment.noVisitorView.setVisibility(View.GONE);
                    startUserChatFragment.mrecyclerView.setVisibility(View.VISIBLE);
                    return false;
                }
                // With no rows, both the no-visitor view and the list are hidden, and
                // searchViewEmpty is shown instead.
                startUserChatFragment.noVisitorView.setVisibility(View.GONE);
                startUserChatFragment.mrecyclerView.setVisibility(View.GONE);
                startUserChatFragment.searchViewEmpty.setVisibility(View.VISIBLE);
                return false;
        }
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        switch (this.listenerType) {
            case 0:
                LiveVisitorsList liveVisitorsList = (LiveVisitorsList) this.fragment;
                liveVisitorsList.isSearch = true;
                liveVisitorsList.isExpanded = true;
                MainActivity mainActivity = (MainActivity) liveVisitorsList.requireActivity();
                mainActivity.showBatchIcon(false);
                mainActivity.hideFab();
                return false;
            default:
                return false;
        }
    }
}
