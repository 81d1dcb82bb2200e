/*
 * Decoder for four data types picked by kind: 0 takes a byte buffer, 1 a file, 2 a bitmap and any
 * other value a drawable. Method a says whether the data can be handled, and b wraps it in the
 * matching result object.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.nio.ByteBuffer;

public final class MultiTypeDecoder implements dyc {
    public final int kind;

    public MultiTypeDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean a(Object data, LoadOptions options) {
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) data;
                // A byte buffer is accepted only when the option flag is false and the buffer
                // starts with a recognised image header; every other kind is always accepted.
                return !((Boolean) options.get(ImageOptions.KEY))
                        && ListFactory.hasImageHeader(new ByteBufferReader(byteBuffer, 1));
            case 1:
                File file = (File) data;
                break;
            case 2:
                Bitmap bitmap = (Bitmap) data;
                break;
            default:
                Drawable drawable = (Drawable) data;
                break;
        }
        return true;
    }

    @Override
    public final ActionTarget b(Object data, int width, int height, LoadOptions options) {
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) data;
                ByteBufferKey pool = new ByteBufferKey(byteBuffer);
                // The header is checked again here, so a buffer that fails it yields null; the
                // buffer's limit is given as the source size.
                if (ListFactory.hasImageHeader(new ByteBufferReader(byteBuffer, 1))) {
                    return new ProviderHandle(new ByteBufferSource(pool), byteBuffer.limit());
                }
                return null;
            case 1:
                File file = (File) data;
                return new DataSourceWrapper(file);
            case 2:
                Bitmap bitmap = (Bitmap) data;
                return new DataSourceWrapper(bitmap, 3);
            default:
                Drawable drawable = (Drawable) data;
                if (drawable != null) {
                    return new DrawableWrapper(drawable, 1);
                }
                return null;
        }
    }
}
