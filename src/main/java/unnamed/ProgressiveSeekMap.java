/*
 * Seek map for a file that is read in order. It estimates byte positions by linear interpolation
 * over the sample count, and it reports duration from the sample count and the sample rate.
 */
package unnamed;

public final class ProgressiveSeekMap implements LayoutProvider {
	public final PagedSeekTable seekTable;

	public ProgressiveSeekMap(final PagedSeekTable seekTable) {
		super();
		this.seekTable = seekTable;
	}

	@Override
	public final SeekPoints getSeekPoints(final long p0) {
		final PagedSeekTable seekTable = this.seekTable;

		final long f = ((BaseAudioReader) seekTable.reader).sampleRate;
		// The microsecond time is first turned into a sample count. For example, 1,000,000 us at
		// 44100 Hz gives 44100 samples.
		final long l = f * p0 / 1000000L;
		final SeekPoint seekPoint;
		final long b = seekTable.startPosition;
		// The byte position is interpolated between start and end, backed off by 30000, then
		// clamped to [start, end - 1]. With start 0, end 1,000,000 and 441000 total samples, 44100
		// samples gives 100000 - 30000 = 70000.
		final long n = b + l * (seekTable.endPosition - b) / seekTable.totalSamples - 30000L;
		final long j = TimeFormatUtil.clamp(n, b, seekTable.endPosition - 1L);
		// Uses one point for both sides of the seek pair.
		return new SeekPoints(seekPoint = new SeekPoint(p0, j), seekPoint);
	}

	@Override
	public final boolean isReadingHeaderAtTop() {
		return true;
	}

	@Override
	public final long getLastMeasuredSize() {
		final PagedSeekTable seekTable = this.seekTable;
		final BaseAudioReader reader = (BaseAudioReader) seekTable.reader;
		// Duration in microseconds. For example, 441000 samples at 44100 Hz gives 10,000,000.
		return seekTable.totalSamples * 1000000L / reader.sampleRate;
	}
}
