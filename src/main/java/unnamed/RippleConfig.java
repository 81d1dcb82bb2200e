/*
 * RippleConfig is an indication factory that holds a ripple's enabled flag, radius and color. Each
 * create call builds a new RippleNode for the given interaction source. The node receives the
 * enabled flag and radius directly and a RippleCallback that refers back to this config. equals
 * compares all three values, using Dp2 for the radius and ColorValue2 for the color.
 */
package unnamed;

import kotlin.ULong;

public final class RippleConfig implements IndicationFactory {
    public final boolean enabled;
    public final float radius;
    public final long color;

    public RippleConfig(boolean enabled, float radius, long color) {
        this.enabled = enabled;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final DelegateNode create(InteractionHolder interactionSource) {
        // The color is not passed directly. The node can reach it through the callback, which
        // holds this config.
        return new RippleNode(interactionSource, this.enabled, this.radius, new RippleCallback(this, 3));
    }

    @Override
    public final Indication rememberIndication(InteractionHolder interactionSource, Composer composer) {
        composer.W(1257603829);
        composer.p(false);
        // This returns the same shared constant no matter which interaction source is passed.
        return IntentFlagUtils.VARIANT_13;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RippleConfig)) {
            return false;
        }
        RippleConfig that = (RippleConfig) other;
        // The enabled flag is checked first, which is the cheapest comparison. The radius and
        // color are compared only if the flags match.
        boolean enabled = that.enabled;
        if (this.enabled != enabled) {
            return false;
        }
        return Dp2.floatEquals(this.radius, that.radius) && ColorValue2.areEqual(this.color, that.color);
    }

    @Override
    public final int hashCode() {
        int i;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int i2 = this.enabled ? 1231 : 1237;
        DpDefaults defaults = Dp2.Companion;
        i = 961;
        // The result combines the enabled and radius terms through CommonUtils2.hashCombine and
        // then adds the color's unsigned-long hash.
        return ULong.a(this.color) + CommonUtils2.hashCombine(i2 * 31, this.radius, i);
    }
}
