/*
 * A codec decoder exception that also records the output surface's identity hash and whether that
 * surface was valid when it was created.
 */
package unnamed;

import android.view.Surface;

public class SurfaceDecoderException extends CodecDecoderException {
    public final int surfaceIdentityHashCode;
    public final boolean isSurfaceValid;

    public SurfaceDecoderException(Throwable cause, CodecInfo codecInfo, Surface surface) {
        super(cause, codecInfo);
        this.surfaceIdentityHashCode = System.identityHashCode(surface);
        boolean valid;
        // A null surface counts as valid, and System.identityHashCode gives 0 for it.
        if (surface != null) {
            valid = surface.isValid();
        } else {
            valid = true;
        }

        this.isSurfaceValid = valid;
    }
}
