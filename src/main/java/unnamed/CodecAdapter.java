/*
 * Declares what a caller needs to drive a codec in the manner of android.media.MediaCodec: dequeue
 * input and output indices, get the buffers by index, and queue input either plainly or with
 * crypto info. It also covers releasing output buffers and flushing, releasing or reconfiguring
 * the codec.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface CodecAdapter {
    void flush();

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    ByteBuffer getInputBuffer(int i);

    ByteBuffer getOutputBuffer(int i);

    MediaFormat getOutputFormat();

    void queueInputBuffer(int i, int i2, int i3, long j);

    void queueSecureInputBuffer(int i, u14 cryptoInfo, long j);

    void release();

    void releaseOutputBuffer(int i, boolean z);

    void setOnFrameRenderedListener(xd9 listener, Handler handler);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle bundle);

    void setPresentationTime(int i, long j);

    void setVideoScalingMode(int i);
}
