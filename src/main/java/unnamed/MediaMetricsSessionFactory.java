/*
 * Opens a media metrics playback session for a player and returns its log session id in a
 * LogSessionHolder, optionally adding the metrics listener to the player's analytics listeners.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

public abstract class MediaMetricsSessionFactory {
    public static LogSessionHolder createMetricsSession(Context context, PlayerImpl player, boolean registerListener) {
        MediaMetricsManager systemService = (MediaMetricsManager) context.getSystemService("media_metrics");
        MetricsListener metricsListener;
        if (systemService == null) {
            metricsListener = null;
        } else {
            metricsListener = new MetricsListener(context, systemService.createPlaybackSession());
        }
        // Without the media_metrics system service the holder carries LOG_SESSION_ID_NONE, so
        // callers get a holder in both cases, never null.
        if (metricsListener == null) {
            Logger.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return new LogSessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
        }
        if (registerListener) {
            AnalyticsEvents analytics = player.analytics;
            analytics.listeners.add(metricsListener);
        }
        return new LogSessionHolder(metricsListener.playbackSession.getSessionId());
    }
}
