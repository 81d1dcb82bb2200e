/*
 * Converts between byte positions and playback times when a seek table is present, interpolating
 * linearly between neighbouring table entries in both directions. Without a table it reports
 * itself unseekable, maps every position to time 0 and every time to the first data byte.
 */
package unnamed;

/**
 * Seeker that maps between byte positions and times using a table of 100 positions scaled to 256.
 */
public final class XingSeeker implements SeekMap {
    public final long startOffset;
    public final int minPosition;
    public final long durationUs;
    public final long[] seekTable;
    public final long dataSize;
    public final long endPosition;

    public XingSeeker(long startOffset, int minPosition, long durationUs, long dataSize, long[] seekTable) {
        this.startOffset = startOffset;
        this.minPosition = minPosition;
        this.durationUs = durationUs;
        this.seekTable = seekTable;
        this.dataSize = dataSize;
        // A dataSize of -1 means the length is unknown, and the end position is then -1 as well.
        this.endPosition = dataSize != -1 ? startOffset + dataSize : -1;
    }

    @Override
    public final boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final long getEndPosition() {
        return endPosition;
    }

    @Override
    public final long getTimeUs(long position) {
        long positionOffset = position - startOffset;

        // Positions at or before the first data byte, minPosition past startOffset, map to time 0.
        if (!isSeekable() || positionOffset <= minPosition) {
            return 0;
        }
        long[] seekTable = this.seekTable;
        NullChecks.checkStateNotNull(seekTable);
        double scaledPosition = positionOffset * 256.0 / dataSize;
        // Example: startOffset 1000, dataSize 25600 and position 13800 give offset 12800 and
        // scaled position 128; if binarySearchFloor yields index 49 with seekTable[49]=120 and
        // seekTable[50]=130, the fraction is 0.8, and for a 10,000,000 us duration the result is
        // 4,900,000 + 0.8 * 100,000 = 4,980,000.
        int prevSeekPointIndex = NumericUtils.binarySearchFloor(seekTable, (long) scaledPosition, true);

        long prevSeekTimeUs = (durationUs * prevSeekPointIndex) / 100;

        long prevSeekPosition = seekTable[prevSeekPointIndex];
        long nextSeekTimeUs = (durationUs * (prevSeekPointIndex + 1)) / 100;
        // Past the last entry, index 99, the next point is the end of the scale, 256.
        long nextSeekPosition = prevSeekPointIndex == 99 ? 256 : seekTable[prevSeekPointIndex + 1];

        double interpolatedFraction = prevSeekPosition == nextSeekPosition ? 0.0
                : (scaledPosition - prevSeekPosition) / (nextSeekPosition - prevSeekPosition);
        return Math.round(interpolatedFraction * (nextSeekTimeUs - prevSeekTimeUs)) + prevSeekTimeUs;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPosition seekPoint = new SeekPosition(0, startOffset + minPosition);
            return new SeekPointPair(seekPoint, seekPoint);
        }
        // Clamping to 0..durationUs keeps percent within 0..100, so the table index stays in
        // range.
        long clampedTimeUs = NumericUtils.constrainValue(timeUs, 0, durationUs);
        double percent = clampedTimeUs * 100.0 / durationUs;
        double scaledPosition;
        if (percent <= 0.0) {
            scaledPosition = 0;
        } else if (percent >= 100.0) {
            scaledPosition = 256;
        } else {
            int prevPointIndex = (int) percent;
            long[] seekTable = this.seekTable;
            NullChecks.checkStateNotNull(seekTable);
            double prevPosition = seekTable[prevPointIndex];
            double nextPosition = prevPointIndex == 99 ? 256 : seekTable[prevPointIndex + 1];
            scaledPosition = prevPosition + ((nextPosition - prevPosition) * (percent - prevPointIndex));
        }
        double positionRatio = scaledPosition / 256.0;
        // Example: time 2,550,000 of 10,000,000 gives percent 25.5, and with entries 60 and 70 at
        // indexes 25 and 26 the scaled position is 65; 65/256 of dataSize 25600 is 6500, added to
        // startOffset after the clamp keeps it within minPosition and dataSize - 1.
        long position = startOffset + NumericUtils.constrainValue(Math.round(positionRatio * dataSize), minPosition, dataSize - 1);
        SeekPosition seekPoint = new SeekPosition(clampedTimeUs, position);
        return new SeekPointPair(seekPoint, seekPoint);
    }
}
