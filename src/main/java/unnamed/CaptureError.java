/*
 * Pairs a request id with the image capture exception raised for it. Equality, hash and text are
 * all built from these two fields.
 */
package unnamed;

public final class CaptureError {
    public final ImageCaptureException error;
    public final int requestId;

    public CaptureError(int i, ImageCaptureException imageCaptureException) {
        this.requestId = i;
        this.error = imageCaptureException;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CaptureError) {
            CaptureError captureError = (CaptureError) obj;
            // Both the id and the error must match. The error is dereferenced directly, so a null
            // error throws a NullPointerException here.
            if (this.requestId == captureError.requestId && this.error.equals(captureError.error)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the id and the error hash with the multiplier 1000003. For requestId 1, this gives
        // (1 ^ 1000003) * 1000003, which is then XORed with the error's hash; the int overflow
        // simply wraps.
        return ((this.requestId ^ 1000003) * 1000003) ^ this.error.hashCode();
    }

    public final String toString() {
        return "CaptureError{requestId=" + this.requestId + ", imageCaptureException=" + this.error + "}";
    }
}
