/*
 * Maps a playback time to a byte position for seeking, assuming bytes are spread evenly over the
 * stream's granules. getFrame turns microseconds into a granule count using the reader's sample
 * rate, scales it into the payload byte range, and returns the same point twice; getSize turns the
 * granule total back into a duration.
 */
package unnamed;

import java.math.BigInteger;

public final class BitrateSeekMap implements FrameSource {
    public final StreamSeeker state;

    public BitrateSeekMap(StreamSeeker seeker) {
        this.state = seeker;
    }

    @Override
    public final SeekPointPair getFrame(long timeUs) {
        StreamSeeker state = this.state;
        // Example: at a 48000 sample rate, timeUs 2,000,000 gives 48000 * 2,000,000 / 1,000,000 =
        // 96000 granules.
        long granule = ((BaseAudioReader) state.streamReader).sampleRate * timeUs / 1000000L;
        long startPosition = state.startPosition;
        BigInteger granuleValue = BigInteger.valueOf(granule);
        long endPosition = state.endPosition;
        // Interpolate the byte position linearly, step back a little and keep it inside the payload range
        long position = AndroidUtils.constrainValue(granuleValue.multiply(BigInteger.valueOf(endPosition - startPosition))
                .divide(BigInteger.valueOf(state.totalGranules)).longValue() + startPosition - 30000L,
                state.startPosition, endPosition - 1L);
        SeekPosition seekPoint;
        // The same SeekPosition fills both slots, so callers get one exact point rather than a
        // bracketing pair.
        return new SeekPointPair(seekPoint = new SeekPosition(timeUs, position), seekPoint);
    }

    @Override
    public final boolean hasNext() {
        return true;
    }

    @Override
    public final long getSize() {
        StreamSeeker state = this.state;
        BaseAudioReader reader = (BaseAudioReader) state.streamReader;
        // Example: 480000 total granules at a 48000 sample rate gives 10,000,000 microseconds.
        return state.totalGranules * 1000000L / reader.sampleRate;
    }
}
