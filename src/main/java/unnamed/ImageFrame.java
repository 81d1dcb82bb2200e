/*
 * Mutable holder pairing an image buffer with its crop rectangle and format byte.
 */
package unnamed;

import android.graphics.Rect;

import java.nio.ByteBuffer;

public final class ImageFrame {

    public Rect cropRect;

    public byte imageFormat;

    public ByteBuffer buffer;
}
