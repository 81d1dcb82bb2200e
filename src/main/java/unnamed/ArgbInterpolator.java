/*
 * Animates colours by blending two packed ARGB ints channel by channel and returning a packed int.
 * INSTANCE is a single shared evaluator with no state.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbInterpolator implements TypeEvaluator {
    public static final ArgbInterpolator INSTANCE = new ArgbInterpolator();

    // Interpolates the colour channels in linear space (gamma 2.2) and converts back afterwards.
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be boxed Integers, otherwise the cast throws ClassCastException.
        int startColor = (Integer) startValue;
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        int endColor = (Integer) endValue;
        float startRed = (float) Math.pow((startColor >> 16 & 0xff) / 255.0F, 2.2);
        float startGreen = (float) Math.pow((startColor >> 8 & 0xff) / 255.0F, 2.2);
        float startBlue = (float) Math.pow((startColor & 0xff) / 255.0F, 2.2);
        float endRed = (float) Math.pow((endColor >> 16 & 0xff) / 255.0F, 2.2);
        float endGreen = (float) Math.pow((endColor >> 8 & 0xff) / 255.0F, 2.2);
        float endBlue = (float) Math.pow((endColor & 0xff) / 255.0F, 2.2);
        // Alpha is blended on its plain 0–1 scale, without the gamma step that the colour channels
        // get.
        float alpha = CommonHelpers.lerpScaled((endColor >> 24 & 0xff) / 255.0F, startAlpha, fraction, startAlpha);
        float red = CommonHelpers.lerpScaled(endRed, startRed, fraction, startRed);
        float green = CommonHelpers.lerpScaled(endGreen, startGreen, fraction, startGreen);
        float blue = CommonHelpers.lerpScaled(endBlue, startBlue, fraction, startBlue);
        // 0.4545… is 1/2.2 and undoes the earlier power. For channel 128: 128/255≈0.502, raised to
        // 2.2 gives ≈0.220, and 0.220^(1/2.2)≈0.502, which times 255 is 128 again.
        float redValue = (float) Math.pow(red, 0.45454545454545453) * 255.0F;
        float greenValue = (float) Math.pow(green, 0.45454545454545453) * 255.0F;
        float blueValue = (float) Math.pow(blue, 0.45454545454545453) * 255.0F;
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        // Channels pack as alpha<<24 | red<<16 | green<<8 | blue, so opaque 255,0,0 gives
        // 0xFFFF0000.
        int bits = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Math.round(blueValue) | bits;
    }
}
