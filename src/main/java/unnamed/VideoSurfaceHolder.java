/*
 * Chooses a surface implementation by SDK level when built from an int and a Surface, then defers
 * equality and hashing to it. The second constructor takes a tcb directly.
 */
package unnamed;

import android.os.Build;
import android.view.Surface;

public final class VideoSurfaceHolder {

    public final adb implementation;

    public VideoSurfaceHolder(int i, Surface surface) {
        int i2 = Build.VERSION.SDK_INT;
        // Checks run newest first, so API 30 gets xcb and API 25 gets tcb. Below 24 the int is
        // dropped and only the surface is wrapped.
        if (i2 >= 33) {
            this.implementation = new ycb(i, surface);
        } else if (i2 >= 28) {
            this.implementation = new xcb(i, surface);
        } else if (i2 >= 26) {
            this.implementation = new vcb(i, surface);
        } else if (i2 >= 24) {
            this.implementation = new tcb(i, surface);
        } else {
            this.implementation = new adb(surface);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VideoSurfaceHolder)) {
            return false;
        }
        return this.implementation.equals(((VideoSurfaceHolder) obj).implementation);
    }

    @Override
    public final int hashCode() {
        return this.implementation.hashCode();
    }

    public VideoSurfaceHolder(tcb implementation) {
        this.implementation = implementation;
    }
}
