/*
 * EdgeEffect subclass that sets pullDistance to zero before each pull, absorb and release, then
 * hands the call to the platform effect. maxStretch is fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class ResettingEdgeEffect extends EdgeEffect {
    public float pullDistance;
    public final float maxStretch;

    public ResettingEdgeEffect(Context context) {
        super(context);
        ScreenDensity density = CoroutineUtil.fromContext(context);
        DpCompanion companion = Dp2.Companion;
        // Density times one gives one dp in pixels; on a density of 2.75 maxStretch is 2.75.
        this.maxStretch = density.density * ((float) 1);
    }

    @Override
    public final void onAbsorb(int i) {
        this.pullDistance = 0.0f;
        super.onAbsorb(i);
    }

    @Override
    public final void onPull(float f, float f2) {
        this.pullDistance = 0.0f;
        super.onPull(f, f2);
    }

    @Override
    public final void onRelease() {
        this.pullDistance = 0.0f;
        super.onRelease();
    }

    @Override
    public final void onPull(float f) {
        // The one-argument pull resets the same way as the two-argument one.
        this.pullDistance = 0.0f;
        super.onPull(f);
    }
}
