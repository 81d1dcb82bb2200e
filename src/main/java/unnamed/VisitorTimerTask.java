package unnamed;

import java.util.TimerTask;

/**
 * The live visitors' filter tick that VisitorHelper's timer runs (the same job as UTSUtil's
 * startFilter timer): each run posts a priority filtering pass. The live visitor count is the one
 * captured when the timer started, so a zero count stops the timer after the first pass; leaving
 * the live visitor screens stops it too. Either way one more filtering pass follows the stop.
 */
public final class VisitorTimerTask extends TimerTask {
    public final VisitorHelper helper;
    public final int liveVisitorCount;

    public VisitorTimerTask(VisitorHelper helper, int liveVisitorCount) {
        this.helper = helper;
        this.liveVisitorCount = liveVisitorCount;
    }

    @Override
    public void run() {
        PriorityFilter.getInstance().postTask();
        if (liveVisitorCount == 0 || !helper.isLiveVisitorsScreen()) {
            helper.stopTimer();
            PriorityFilter.getInstance().postTask();
        }
    }
}
