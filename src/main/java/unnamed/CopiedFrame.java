/*
 * Makes an independent heap copy of an encoded media frame so its data no longer depends on the
 * source buffer. The constructor first copies the metadata with the offset reset to 0, then copies
 * only the valid byte range, and finally gets a completer from a capture callback; close() fulfils
 * that completer with null.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class CopiedFrame implements EncodedFrame {
    public final MediaCodec.BufferInfo bufferInfo;
    public final ByteBuffer buffer;
    public final FutureCompleter releaser;

    public CopiedFrame(EncodedFrame encodedFrame) {
        MediaCodec.BufferInfo sourceInfo = encodedFrame.getBufferInfo();
        MediaCodec.BufferInfo copiedInfo = new MediaCodec.BufferInfo();
        // The offset becomes 0 because the copy starts at the beginning of its own buffer; size,
        // timestamp and flags are kept.
        copiedInfo.set(0, sourceInfo.size, sourceInfo.presentationTimeUs, sourceInfo.flags);
        this.bufferInfo = copiedInfo;
        ByteBuffer byteBuffer = encodedFrame.getBuffer();
        MediaCodec.BufferInfo sourceRange = encodedFrame.getBufferInfo();
        // Copy only the valid range of the source buffer.
        byteBuffer.position(sourceRange.offset);
        byteBuffer.limit(sourceRange.offset + sourceRange.size);
        // With offset 16 and size 100, bytes 16 to 115 are copied into a 100-byte buffer, and the
        // source buffer is left with position and limit both at 116.
        ByteBuffer copiedBuffer = ByteBuffer.allocate(sourceRange.size);
        copiedBuffer.order(byteBuffer.order());
        copiedBuffer.put(byteBuffer);
        // Flipping sets position 0 and limit to the copied size, so readers see the whole frame.
        copiedBuffer.flip();
        this.buffer = copiedBuffer;
        AtomicReference reference = new AtomicReference<>();
        UiHelpers.runAndCapture(new CaptureCallback(reference, 0));
        FutureCompleter completer = (FutureCompleter) reference.get();
        // Throws here if the callback did not fill the reference while runAndCapture ran.
        Objects.requireNonNull(completer);
        this.releaser = completer;
    }

    @Override
    public final long getPresentationTimeUs() {
        return this.bufferInfo.presentationTimeUs;
    }

    @Override
    public final long size() {
        return (long) this.bufferInfo.size;
    }

    @Override
    public final boolean isKeyFrame() {
        // Bit 1 is MediaCodec's key-frame flag.
        return (this.bufferInfo.flags & 1) != 0;
    }

    @Override
    public final ByteBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public final MediaCodec.BufferInfo getBufferInfo() {
        return this.bufferInfo;
    }

    @Override
    public final void close() {
        this.releaser.set(null);
    }
}
