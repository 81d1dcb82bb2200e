/*
 * Serves a single sample held by a SingleSamplePeriod as a stream: first a format, then the one
 * sample, then an end signal. sampleState tracks progress: 0 before the format is handed out, 1
 * after it, and 2 once the sample is read or skipped. maybeSendFormat reports the format
 * downstream once, before the first read or skip. maybeThrowError surfaces load errors unless they
 * are treated as end of stream.
 */
package unnamed;

import java.io.IOException;

public final class SampleStream2 implements MediaSampleStream {

    public final SingleSamplePeriod sampleQueue;

    public int sampleState;
    public boolean formatSent;

    public SampleStream2(SingleSamplePeriod sampleQueue) {
        this.sampleQueue = sampleQueue;
    }

    @Override
    public final boolean isReady() {
        return sampleQueue.loadingFinished;
    }

    @Override
    public final void maybeThrowError() {
        SingleSamplePeriod sampleQueue = this.sampleQueue;
        if (!sampleQueue.treatLoadErrorsAsEndOfStream) {
            LayoutNodeDrawer drawer = sampleQueue.loader;
            IOException d = (IOException) drawer.fatalError;
            if (d != null) {
                throw sneakyThrow(d);
            }
            else {
                LoadTask c = (LoadTask) drawer.currentTask;
                if (c != null) {
                    int b = c.minRetryCount;
                    IOException d1 = c.currentError;
                    // Task errors surface only after more failures than minRetryCount: with
                    // minRetryCount 3, the fourth error throws and the third does not.
                    if (d1 != null && c.errorCount > b) {
                        throw sneakyThrow(d1);
                    }
                }
            }
        }
    }

    @Override
    public final int skipData(long j) {
        maybeSendFormat();
        // Nothing is skipped for a non-positive time or once the sample is gone; otherwise the
        // single sample is dropped and 1 is returned.
        if (j <= 0 || this.sampleState == 2) {
            return 0;
        }
        this.sampleState = 2;
        return 1;
    }

    @Override
    public final int readData(ImageCaptureOptions options, InputSampleBuffer sampleBuffer, int i) {
        maybeSendFormat();
        SingleSamplePeriod sampleQueue = this.sampleQueue;
        boolean z = sampleQueue.loadingFinished;
        // Loading ended without data, so the stream goes straight to its end state.
        if ((z && sampleQueue.sampleData == null)) {
            this.sampleState = 2;
        }
        int i2 = this.sampleState;
        if (i2 == 2) {
            sampleBuffer.addFlag(4);
            return -4;
        }
        // Flag bit 2, or a format not yet delivered, makes this call return the format instead of
        // data.
        if ((i & 2) != 0 || i2 == 0) {
            options.format = sampleQueue.format;
            this.sampleState = 1;
            return -5;
        }
        // The format is delivered but data is still loading, so nothing is read and -3 is
        // returned.
        if (!z) {
            return -3;
        }
        // sampleData is not null here, because a finished load with null data would have set state
        // 2 and returned above.
        sampleQueue.sampleData.getClass();
        sampleBuffer.addFlag(1);
        sampleBuffer.timeUs = 0L;
        // Flag bit 4 skips copying the bytes and leaves only the flags and time set.
        if ((i & 4) == 0) {
            sampleBuffer.ensureSpaceForWrite(sampleQueue.sampleSize);
            sampleBuffer.data.put(sampleQueue.sampleData, 0, sampleQueue.sampleSize);
        }
        // Without bit 1 the sample is consumed and later reads return the end state; with bit 1
        // the same sample can be read again.
        if ((i & 1) == 0) {
            this.sampleState = 2;
        }
        return -4;
    }

    public final void maybeSendFormat() {
        // formatSent makes this fire once per stream object; skipData and readData both call it
        // first.
        if (!this.formatSent) {
            SingleSamplePeriod sampleQueue = this.sampleQueue;
            ColorAttribute colorAttribute = sampleQueue.eventDispatcher;
            int i = MimeTypeUtil.getTrackType(sampleQueue.format.sampleMimeType);
            TrackFormat format = sampleQueue.format;
            colorAttribute.downstreamFormatChanged(new DownstreamFormat(i, format, AndroidUtils.usToMs(0L), -9223372036854775807L));
            this.formatSent = true;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
