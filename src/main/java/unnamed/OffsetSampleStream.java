/*
 * Wraps a sample stream so that its timeline is shifted by offsetUs. Positions passed in are
 * converted to the delegate's time, and sample times read out are converted back.
 */
package unnamed;

public final class OffsetSampleStream implements SampleStream {
    public final SampleStream delegate;
    public final long offsetUs;

    public OffsetSampleStream(SampleStream sampleStream, long offsetUs) {
        this.delegate = sampleStream;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final int skipData(long positionUs) {
        // Example: with an offset of 1,000,000, skipData(3,500,000) asks the delegate to skip to
        // 2,500,000.
        return this.delegate.skipData(positionUs - this.offsetUs);
    }

    @Override
    public final int readData(ImageCaptureOptions options, SampleBuffer buffer, int i) {
        int readData = this.delegate.readData(options, buffer, i);
        // Only a -4 result shifts the buffer time, so a sample at 200,000 becomes 1,200,000. Other
        // results leave the buffer time unchanged.
        if (readData == -4) {
            buffer.timeUs += this.offsetUs;
        }
        return readData;
    }
}
