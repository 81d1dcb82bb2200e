/*
 * Delivers camera-motion samples to a listener during playback. render pulls samples from the
 * source until it is 100 ms ahead of the position and skips those before the last reset position.
 * For each 16-byte sample it passes three floats with a stream-relative time. handleMessage
 * installs the listener, which is told to reset on disable and on every position reset.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseRenderer {
    /**
     * Holds Long.MIN_VALUE after a position reset, so render's loop reads again from the new
     * position.
     */
    public long lastSampleTimeUs;

    public CameraMotionListener listener;
    public final ByteCursor scratch;

    public long streamOffset;
    public final DecoderInputBuffer buffer;

    public CameraMotionRenderer() {
        super(6);
        this.buffer = new DecoderInputBuffer(1);
        this.scratch = new ByteCursor();
    }

    @Override
    public final void handleMessage(int messageType, Object object) {
        // Only message type 8 sets the listener; other types are ignored.
        if (messageType == 8) {
            this.listener = (CameraMotionListener) object;
        }
    }

    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public final boolean isEnded() {
        return this.hasReadStreamToEnd();
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onDisabled() {
        CameraMotionListener motionListener = this.listener;
        if (motionListener != null) {
            motionListener.onCameraMotionReset();
        }
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        this.lastSampleTimeUs = Long.MIN_VALUE;
        CameraMotionListener motionListener = this.listener;
        if (motionListener != null) {
            motionListener.onCameraMotionReset();
        }
    }

    @Override
    public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        this.streamOffset = offsetUs;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // Example: at position 2,000,000 µs reading continues while the last sample is before
        // 2,100,000 µs.
        while (!this.hasReadStreamToEnd() && this.lastSampleTimeUs < 100000 + positionUs) {
            this.buffer.clear();
            FormatHolder formatHolder = this.formatHolder;
            formatHolder.clear();
            int result = this.readSource(formatHolder, this.buffer, 0);
            // Any read result other than -4, or a buffer carrying flag 4, ends this call without
            // delivering anything.
            if (result != -4 || this.buffer.getFlag(4)) {
                return;
            }
            this.lastSampleTimeUs = this.buffer.timeUs;
            // Samples before the last reset position still advance lastSampleTimeUs but never
            // reach the listener.
            boolean decodeOnly = this.lastSampleTimeUs < this.lastResetPositionUs;
            if (this.listener != null && !decodeOnly) {
                this.buffer.flip();
                ByteBuffer data = this.buffer.data;
                int sdkInt = AndroidUtils.SDK_INT;
                float[] rotation = null;
                // Only a 16-byte payload is parsed: 4 bytes are skipped and the next 12 are read
                // as three little-endian floats. Payloads of any other size deliver nothing.
                if (data.remaining() == 16) {
                    byte[] bytes = data.array();
                    ByteCursor cursor = this.scratch;
                    int limit = data.limit();
                    cursor.reset(limit, bytes);
                    cursor.setPosition(data.arrayOffset() + 4);
                    rotation = new float[3];
                    for (int index = 0; index < 3; ++index) {
                        rotation[index] = Float.intBitsToFloat(cursor.readLittleEndianInt());
                    }
                }
                if (rotation != null) {
                    CameraMotionListener motionListener = this.listener;
                    // Example: a sample at 5,000,000 µs with a stream offset of 1,000,000 is
                    // reported at 4,000,000.
                    long timeUs = this.lastSampleTimeUs - this.streamOffset;
                    motionListener.onCameraMotion(timeUs, rotation);
                }
            }
        }
    }

    @Override
    public final int supportsFormat(Format format) {
        // Only this mime type gets a non-zero support flag.
        return "application/x-camera-motion".equals(format.sampleMimeType) ? Helpers.combineFlags(4, 0, 0, 0) : Helpers.combineFlags(0, 0, 0, 0);
    }
}
