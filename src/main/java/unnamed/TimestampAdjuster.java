/*
 * Shifts media timestamps so the first sample lands on a chosen base time, keeping one offset for
 * the whole stream. reset sets the base and clears the offset, adjustTimestamp fixes the offset
 * from the first real timestamp, and adjustTimestampWithWrap first unwraps 33-bit 90 kHz
 * timestamps near the last sample. All methods are synchronized, and adjustTimestamp calls
 * notifyAll once the offset is set so waiting threads can resume. The value -9223372036854775807
 * marks an unset time.
 */
package unnamed;

public final class TimestampAdjuster {
    public long unadjustedBase;
    public long timestampOffset;
    public long lastSampleTimestamp;
    /**
     * Holds the per-thread first timestamp read when the base is 9223372036854775806; it must be
     * set on the calling thread before the first adjustment.
     */
    public final ThreadLocal pendingOffset;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.pendingOffset = new ThreadLocal();
        reset(firstSampleTimestampUs);
    }

    public final synchronized long adjustTimestamp(long playbackPositionUs) {
        long adjustedTimestampUs;

        if (playbackPositionUs == -9223372036854775807L) {
            return -9223372036854775807L;
        } else {
            long targetPositionUs;
            if (timestampOffset == -9223372036854775807L) {
                targetPositionUs = unadjustedBase;
                // This base value means the first timestamp is supplied per thread
                if (targetPositionUs == 9223372036854775806L) {
                    Long pendingFirstSampleTimestampUs = (Long) pendingOffset.get();
                    // getClass() makes a missing per-thread value throw NullPointerException
                    // instead of being unboxed.
                    pendingFirstSampleTimestampUs.getClass();
                    targetPositionUs = pendingFirstSampleTimestampUs;
                }
                // Example: after reset(1,000,000), a first input of 5,000,000 gives offset
                // -4,000,000, so it maps to 1,000,000 and a later 5,100,000 maps to 1,100,000.
                timestampOffset = targetPositionUs - playbackPositionUs;
                notifyAll();
            }
            lastSampleTimestamp = playbackPositionUs;
            adjustedTimestampUs = playbackPositionUs + timestampOffset;
            return adjustedTimestampUs;
        }
    }

    public final synchronized long adjustTimestampWithWrap(long pts90Khz) {
        if(pts90Khz == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastTimestampUs = lastSampleTimestamp;
        if (lastTimestampUs != -9223372036854775807L) {
            // 90 kHz timestamps wrap around at 2^33; pick the wrap closest to the last timestamp
            long lastPts90Khz = lastTimestampUs * 90000L / 1000000L;
            // Example: last sample at 1,000,000 us gives lastPts90Khz 90,000 and a wrap count of
            // 0; input 180,000 then has candidates -8,589,754,592 and 180,000, the second is
            // nearer, and it adjusts 2,000,000 us.
            long nextWrapUs = (4294967296L + lastPts90Khz) / 8589934592L;
            long timestampUsIfWrappedBefore = (nextWrapUs - 1L) * 8589934592L + pts90Khz;
            pts90Khz = nextWrapUs * 8589934592L + pts90Khz;
            if (Math.abs(timestampUsIfWrappedBefore - lastPts90Khz) < Math.abs(pts90Khz - lastPts90Khz)) {
                pts90Khz = timestampUsIfWrappedBefore;
            }
        }
        return adjustTimestamp((pts90Khz * 1000000L) / 90000L);
    }

    public final synchronized long getFirstTimestamp() {
        long base = unadjustedBase;
        // Both base sentinels report no first timestamp.
        if (base == Long.MAX_VALUE || base == 9223372036854775806L) {
            return -9223372036854775807L;
        }
        return base;
    }

    public final synchronized long getTimestampOffset() {
        return timestampOffset;
    }

    public final synchronized void reset(long firstSampleTimestampUs) {
        unadjustedBase = firstSampleTimestampUs;
        // A base of Long.MAX_VALUE disables adjustment with a zero offset; any other base leaves
        // the offset unset until the first adjustTimestamp call.
        timestampOffset = firstSampleTimestampUs == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        lastSampleTimestamp = -9223372036854775807L;
    }
}
