/*
 * Converts between byte positions and microseconds for constant-bitrate data, where each byte
 * lasts 8,000,000 / bitrate µs. The constructor derives the size and duration from the byte range.
 * adjust maps a byte position to a time, and getFrame maps a time to one or two frame-aligned seek
 * targets.
 */
package unnamed;

public final class ConstantBitrateSeekMap implements ClockSource, FrameSource {
    public final int bitrate;
    public final int frameSize;

    public final long dataStart;
    public final long dataEnd;
    public final long dataSize;
    public final long durationUs;

    public final boolean seekableWithoutLength;

    public ConstantBitrateSeekMap(long dataEnd, long dataStart, int bitrate, int frameSize, boolean seekableWithoutLength) {
        this.dataEnd = dataEnd;
        this.dataStart = dataStart;
        // A frame size of -1 is treated as 1, so seek positions are then aligned to single bytes.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        this.seekableWithoutLength = seekableWithoutLength;
        if (dataEnd == -1) {
            this.dataSize = -1;
            // unknown duration
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataSize = dataEnd - dataStart;
            // A negative size clamps to a duration of 0.
            this.durationUs = Math.max(0, this.dataSize) * 8000000L / bitrate;
        }
    }

    @Override
    public long getSize() {
        return durationUs;
    }

    @Override
    public long adjust(long position) {
        return Math.max(0, position - dataStart) * 8000000L / bitrate;
    }

    @Override
    public boolean hasNext() {
        return dataSize != -1 || seekableWithoutLength;
    }

    @Override
    public SeekTargetPair getFrame(long timeUs) {
        // Without a known length and without seekableWithoutLength, every seek goes to dataStart
        // at time 0.
        if (dataSize == -1 && !seekableWithoutLength) {
            SeekTarget dataStartPosition = new SeekTarget(0, dataStart);
            return new SeekTargetPair(dataStartPosition, dataStartPosition);
        }
        long frameSize = this.frameSize;
        // byte offset for the requested time, aligned down to a frame boundary
        long alignedPosition = bitrate * timeUs / 8000000L / frameSize * frameSize;
        // When the length is known, the position is clamped to the start of the last whole frame.
        // Example: bitrate 128000, dataStart 100, dataEnd 16100, frameSize 417 and timeUs 500000
        // give an aligned offset of 7923. The first target is byte 8023 at 495187 µs; because that
        // is earlier than requested, a second target follows at byte 8440 and 521250 µs.
        long firstSeekPosition = Math.max(dataSize != -1 ? Math.min(alignedPosition, dataSize - frameSize) : alignedPosition, 0) + dataStart;
        long firstSeekTimeUs = Math.max(0, firstSeekPosition - dataStart) * 8000000L / bitrate;
        SeekTarget firstSeekPoint = new SeekTarget(firstSeekTimeUs, firstSeekPosition);
        if (dataSize != -1 && firstSeekTimeUs < timeUs) {
            long secondSeekPosition = firstSeekPosition + frameSize;
            if (secondSeekPosition < dataEnd) {
                long secondSeekTimeUs = Math.max(0, secondSeekPosition - dataStart) * 8000000L / bitrate;
                return new SeekTargetPair(firstSeekPoint, new SeekTarget(secondSeekTimeUs, secondSeekPosition));
            }
        }
        return new SeekTargetPair(firstSeekPoint, firstSeekPoint);
    }

    @Override
    public long now() {
        return -1L;
    }
}
