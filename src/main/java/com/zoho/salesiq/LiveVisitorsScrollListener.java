/*
 * Hides the main activity's floating action button while the live visitors list scrolls down, and
 * shows it on other scrolls unless the list's search is expanded.
 */
package com.zoho.salesiq;

import androidx.recyclerview.widget.RecyclerView;


public final class LiveVisitorsScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;
    public final LiveVisitorsList liveVisitors;

    public LiveVisitorsScrollListener(LiveVisitorsList liveVisitors, MainActivity activity) {
        this.liveVisitors = liveVisitors;
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means content scrolled toward the end; a dy of 0 counts as not scrolling
        // down.
        if (dy > 0) {
            this.activity.hideFab();
        } else if (this.liveVisitors.isExpanded) {
        } else {
            this.activity.showFab();
        }
    }
}
