/*
 * Applies a network type change to a BandwidthEstimator. It records the new type, resets the
 * bitrate estimate to that type's initial value, and reports the sample gathered so far. It then
 * starts a new sample period and clears the byte counters and the weighted percentile samples.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackStateUpdater {
    public final BandwidthEstimator playback;

    public PlaybackStateUpdater(BandwidthEstimator estimator) {
        this.playback = estimator;
    }

    public final void updateState(int newState) {
        BandwidthEstimator estimator = this.playback;
        // Holds the estimator's monitor for the whole update, so the type, counters and percentile
        // change together.
        synchronized (estimator) {
            int currentType = estimator.networkType;
            // While the type is 0, any new type is taken. Once a nonzero type is stored, changes
            // apply only if resetOnTypeChange is set.
            if (currentType != 0) {
                if (!estimator.resetOnTypeChange) {
                    return;
                }
            }
            if (currentType == newState) {
                return;
            }
            estimator.networkType = newState;
            // Types 1, 0 and 8 are stored but leave the estimate, counters and percentile
            // untouched.
            if (newState == 1 || newState == 0 || newState == 8) {
                return;
            }
            estimator.bitrateEstimate = estimator.initialBitrateEstimate(newState);
            estimator.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int sampleMs = 0;
            long elapsed = 0;
            // With no active transfers the reported duration is 0. Otherwise it is now minus the
            // sample start, for example 10250 - 10000 = 250 ms, truncated to int.
            if (estimator.activeTransfers > 0) {
                elapsed = elapsedRealtime - estimator.sampleStartTimeMs;
                sampleMs = (int) elapsed;
            }
            estimator.notifyBandwidthSample(sampleMs, estimator.sampleBytes, estimator.bitrateEstimate);
            estimator.sampleStartTimeMs = elapsedRealtime;
            estimator.sampleBytes = 0L;
            estimator.totalBytes = 0L;
            estimator.totalElapsedMs = 0L;
            WeightedPercentile percentile = estimator.percentile;
            // Clearing the samples and resetting sortOrder, index and weight lets the percentile
            // rebuild from samples for the new network only.
            percentile.samples.clear();
            percentile.sortOrder = -1;
            percentile.nextSampleIndex = 0;
            percentile.totalWeight = 0;
        }
    }
}
