/*
 * Decodes raw InputStream data by wrapping it in a CharReader that shares this factory's loader.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamDecoder implements StreamWrapperFactory {
    public final StreamLoader loader;


    public InputStreamDecoder(StreamLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final StreamWrapper wrap(Object data) {
        // Data of any other type fails here with a ClassCastException.
        InputStream inputStream = (InputStream)data;
        return new CharReader(inputStream, this.loader);
    }
}
