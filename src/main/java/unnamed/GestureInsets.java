/*
 * Wraps platform WindowInsets and converts three gesture-related inset values into Insets2 only
 * when asked. Each value is cached on first request, so repeated calls return the same object.
 * Insetting delegates to the platform object and wraps the result, and the second constructor
 * builds from another GestureInsets through the parent class.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureInsets extends InsetsImplBase {
    /**
     * Null means not yet computed; each getter fills its own field on its first call.
     */
    public Insets2 systemGestureInsets = null;
    public Insets2 mandatorySystemGestureInsets = null;
    public Insets2 tappableElementInsets = null;

    public GestureInsets(WindowInsetsWrapper windowInsetsWrapper, WindowInsets windowInsets) {
        super(windowInsetsWrapper, windowInsets);
    }

    @Override
    public WindowInsetsWrapper inset(int left, int top, int right, int bottom) {
        return WindowInsetsWrapper.toWrapper(null, this.platformInsets.inset(left, top, right, bottom));
    }

    @Override
    public void setStableInsets(Insets2 insets) {
    }

    @Override
    public Insets2 getMandatorySystemGestureInsets() {
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = Insets2.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public Insets2 getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = Insets2.fromPlatform(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public Insets2 getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = Insets2.fromPlatform(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    public GestureInsets(WindowInsetsWrapper windowInsetsWrapper, GestureInsets other) {
        super(windowInsetsWrapper, other);
    }
}
