/*
 * An immutable value holding an EGL surface with its width and height. Equality and hash use all
 * three fields, and a null surface is rejected at construction.
 */
package unnamed;

import android.opengl.EGLSurface;

public final class OutputSurface {
    public final EGLSurface eglSurface;

    public final int height;

    public final int width;

    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        // A null surface throws NullPointerException, so equals and hashCode can dereference
        // eglSurface without checks.
        if (eglSurface != null) {
            this.eglSurface = eglSurface;
            this.width = width;
            this.height = height;
            return;
        }
        throw new NullPointerException("Null eglSurface");
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof OutputSurface) {
            OutputSurface other = (OutputSurface) object;
            // Any difference in surface, width or height makes the two unequal.
            if (!this.eglSurface.equals(other.eglSurface) || this.width != other.width || this.height != other.height) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the surface hash, then the width, then the height, multiplying by 1000003 between
        // steps. Int overflow wraps and does no harm.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("OutputSurface{eglSurface=");
        sb.append(this.eglSurface);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        // The helper appends the height and the closing brace, completing the text.
        return CommonUtils2.appendIntAndString(this.height, "}", sb);
    }
}
