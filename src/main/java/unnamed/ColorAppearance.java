/*
 * Converts between packed sRGB colors and a CAM16-style appearance description, using
 * ViewingEnvironment.DEFAULT or a given environment. fromColor runs the forward path: it
 * linearizes the channels, maps them to XYZ and then to the model's RGB, and scales them by the
 * white-point factors. It then compresses them and derives hue, chroma, J and an M-based a/b pair.
 * fromJch fills the same fields directly from J, chroma and hue. toXyz runs the inverse path back
 * to a packed int, and offsetPoint reuses the six fields as plain geometric parameters for moving
 * a 2D point.
 */
package unnamed;

import android.graphics.Color;

public final class ColorAppearance {
    public float chroma;
    public float hue;
    /**
     * The factories store J in lightness and 1.7J/(1+0.007J) in brightness; aComponent and
     * bComponent hold M·cos(h) and M·sin(h), where M is the log-compressed colorfulness.
     */
    public float lightness;
    public float brightness;
    public float aComponent;
    public float bComponent;

    public ColorAppearance(float hue, float chroma, float lightness, float brightness, float aComponent, float bComponent) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aComponent = aComponent;
        this.bComponent = bComponent;
    }

    /**
     * Reads only the red, green and blue channels of the int; its alpha byte has no effect on the
     * result.
     */
    public static ColorAppearance fromColor(int color) {
        ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
        float redLinear = BundleArgsHelper.linearized(Color.red(color));
        float greenLinear = BundleArgsHelper.linearized(Color.green(color));
        float blueLinear = BundleArgsHelper.linearized(Color.blue(color));
        // Two 3×3 matrix products take linear sRGB to XYZ and XYZ to the model's RGB before
        // chromatic adaptation.
        float[][] srgbToXYZ = BundleArgsHelper.srgbToXyz;
        float xIn = (srgbToXYZ[0][0] * redLinear) + (srgbToXYZ[0][1] * greenLinear) + (srgbToXYZ[0][2] * blueLinear);
        float yIn = (srgbToXYZ[1][0] * redLinear) + (srgbToXYZ[1][1] * greenLinear) + (srgbToXYZ[1][2] * blueLinear);
        float zIn = (srgbToXYZ[2][0] * redLinear) + (srgbToXYZ[2][1] * greenLinear) + (srgbToXYZ[2][2] * blueLinear);
        float[][] m = BundleArgsHelper.xyzToCam16Rgb;
        float rSensor = (m[0][0] * xIn) + (m[0][1] * yIn) + (m[0][2] * zIn);
        float gSensor = (m[1][0] * xIn) + (m[1][1] * yIn) + (m[1][2] * zIn);
        float bSensor = (m[2][0] * xIn) + (m[2][1] * yIn) + (m[2][2] * zIn);
        float[] whitePoint = viewingConditions.rgbD;
        float flRoot = viewingConditions.flRoot;
        float surround = viewingConditions.surround;
        float aw = viewingConditions.aw;
        float rAdapted = whitePoint[0] * rSensor;
        float gAdapted = whitePoint[1] * gSensor;
        float bAdapted = whitePoint[2] * bSensor;
        float fl = viewingConditions.fl;
        // abs before pow and signum afterwards keep the response odd, so a negative adapted
        // channel yields a negative response of the same size.
        float fl2x = (float) Math.pow((fl * Math.abs(rAdapted)) / 100.0d, 0.42d);
        float fl2y = (float) Math.pow((fl * Math.abs(gAdapted)) / 100.0d, 0.42d);
        float fl2z = (float) Math.pow((fl * Math.abs(bAdapted)) / 100.0d, 0.42d);
        float rPrimeP = (Math.signum(rAdapted) * 400.0f * fl2x) / (fl2x + 27.13f);
        float gPrimeP = (Math.signum(gAdapted) * 400.0f * fl2y) / (fl2y + 27.13f);
        float bPrimeP = (Math.signum(bAdapted) * 400.0f * fl2z) / (fl2z + 27.13f);
        // a and b are the red-green and yellow-blue opponent signals; uP and pP2 are weighted sums
        // used for eccentricity and the achromatic response.
        float a = (float) ((gPrimeP * (-12.0d)) + (rPrimeP * 11.0d) + bPrimeP) / 11.0f;
        float b = (float) ((rPrimeP + gPrimeP) - (bPrimeP * 2.0d)) / 9.0f;
        float uP = ((rPrimeP * 20.0f) + (gPrimeP * 20.0f) + (21.0f * bPrimeP)) / 20.0f;
        float pP2 = ((rPrimeP * 40.0f) + (gPrimeP * 20.0f) + bPrimeP) / 20.0f;
        // atan2 yields −180°..180°, so the result is folded into 0°..360°; for example −90°
        // becomes hue 270.
        float atan2 = (float) Math.atan2(b, a);
        float atan2Degrees = (atan2 * 180.0f) / 3.1415927f;
        float hue;
        if (atan2Degrees < 0.0f) {
            hue = atan2Degrees + 360.0f;
        } else {
            hue = atan2Degrees >= 360.0f ? atan2Degrees - 360.0f : atan2Degrees;
        }
        float hRad = (hue * 3.1415927f) / 180.0f;
        float ac = pP2 * viewingConditions.nbb;
        // J is the achromatic response relative to the white's aw, raised to surround·z and scaled
        // to 0–100.
        float j = 100.0f * ((float) Math.pow(ac / aw, surround * viewingConditions.z));
        Math.sqrt(j / 100.0f);
        float awPlus4 = aw + 4.0f;
        float huePrime = hue < 20.14d ? hue + 360.0f : hue;
        float p1 = (float) (Math.cos(huePrime * 3.141592653589793d / 180.0d + 2.0d) + 3.8d) * 0.25f * 3846.1538f
                * viewingConditions.nc * viewingConditions.ncb * (float) Math.sqrt((b * b) + (a * a)) / (uP + 0.305f);
        float ca = (float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d);
        float alpha = ca * ((float) Math.pow(p1, 0.9d));
        float chroma = alpha * ((float) Math.sqrt(j / 100.0d));
        Math.sqrt(alpha * surround / awPlus4);
        // M grows logarithmically with flRoot·chroma, so a chroma of 0 gives M = 0 and a zero a/b
        // pair.
        float mColor = 43.85965f * ((float) Math.log((flRoot * chroma * 0.0228f) + 1.0f));
        float acx = mColor * ((float) Math.cos(hRad));
        float bc = mColor * ((float) Math.sin(hRad));
        return new ColorAppearance(hue, chroma, j, (1.7f * j) / ((0.007f * j) + 1.0f), acx, bc);
    }

    /**
     * The hue is stored exactly as passed and is neither wrapped into 0..360 nor range-checked; M
     * is derived from flRoot·c with the same log step as fromColor.
     */
    public static ColorAppearance fromJch(float j, float c, float h) {
        ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
        float surround = viewingConditions.surround;
        double jRatio = j / 100.0d;
        Math.sqrt(jRatio);
        float f = viewingConditions.aw + 4.0f;
        float mc = viewingConditions.flRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * viewingConditions.surround / f);
        float mColor = 43.85965f * ((float) Math.log((mc * 0.0228d) + 1.0d));
        double hRad = (3.1415927f * h) / 180.0f;
        float a = mColor * ((float) Math.cos(hRad));
        float b = mColor * ((float) Math.sin(hRad));
        return new ColorAppearance(h, c, j, (1.7f * j) / ((0.007f * j) + 1.0f), a, b);
    }

    public ColorAppearance() {
    }

    /**
     * Maps offsets in 0..1 to −1..1 (0.75 becomes 0.5) and shifts the point by lightness and
     * brightness. It adds hue·x and chroma·y, then adds a rotated term whose angle is bComponent
     * and scale is aComponent, both read as degrees. The result overwrites point[0] and point[1]
     * in place.
     */
    public void offsetPoint(float offsetX, float offsetY, int saturationDirection, int hueDirection, float[] point) {
        float px = point[0];
        float py = point[1];

        float centeredX = (offsetX - 0.5f) * 2.0f;
        float centeredY = (offsetY - 0.5f) * 2.0f;

        float sx = px + this.lightness;
        float sy = py + this.brightness;

        float vx = this.hue * centeredX + sx;
        float vy = this.chroma * centeredY + sy;

        float bDeltaRad = (float) Math.toRadians(this.bComponent);
        float aDeltaRad = (float) Math.toRadians(this.aComponent);

        double angle = bDeltaRad;
        double sinPart = Math.sin(angle) * (-saturationDirection * centeredX);
        double scaledY = hueDirection * centeredY;

        float rx = (float) (sinPart - Math.cos(angle) * scaledY) * aDeltaRad + vx;
        float ry = aDeltaRad * (float) (Math.cos(angle) * (saturationDirection * centeredX) - Math.sin(angle) * scaledY) + vy;

        point[0] = rx;
        point[1] = ry;
    }

    /**
     * Returns the packed int that ColorUtils2.xyzToArgb builds from the recovered values, using
     * the given environment.
     */
    public int toXyz(ViewingEnvironment viewingConditions) {
        float ac = this.lightness;
        float mc = this.chroma;
        float j = 0.0f;
        // When chroma or lightness is 0, t stays 0, so alpha and gamma are 0 and a = b = 0, which
        // yields a neutral gray.
        if (mc != 0.0f && ac != 0.0f) {
            j = mc / ((float) Math.sqrt(ac / 100.0d));
        }
        float alpha = (float) Math.pow(j / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d), 1.1111111111111112d);
        float hRad = (this.hue * 3.1415927f) / 180.0f;
        float f8 = 0.25f * ((float) (Math.cos(2.0d + hRad) + 3.8d));
        float p1 = 3846.1538f * f8 * viewingConditions.nc * viewingConditions.ncb;
        // p2 inverts the J equation, recovering the achromatic response from lightness.
        float p2 = (viewingConditions.aw * (float) Math.pow(ac / 100.0d, 1.0d / viewingConditions.surround / viewingConditions.z)) / viewingConditions.nbb;
        float gamma = (23.0f * (p2 + 0.305f) * alpha) / (((p1 * 23.0f) + ((11.0f * alpha) * ((float) Math.cos(hRad)))) + ((108.0f * alpha) * ((float) Math.sin(hRad))));
        float a = ((float) Math.cos(hRad)) * gamma;
        float b = ((float) Math.sin(hRad)) * gamma;
        float rA = ((460.0f * p2) + (451.0f * a) + (288.0f * b)) / 1403.0f;
        float gA = ((460.0f * p2) - (891.0f * a)) - (261.0f * b);
        float f15 = gA / 1403.0f;
        float bA = ((460.0f * p2) - (220.0f * a)) - (6300.0f * b);
        float f16 = bA / 1403.0f;
        // Undoes the compressive response per channel; Math.max clamps a negative ratio to 0
        // before the fractional power.
        float fl2 = (float) Math.max(0.0d, (Math.abs(rA) * 27.13d) / (400.0d - Math.abs(rA)));
        float rCBase = Math.signum(rA) * (100.0f / viewingConditions.fl) * ((float) Math.pow(fl2, 2.380952380952381d));
        float fl22 = (float) Math.max(0.0d, (Math.abs(f15) * 27.13d) / (400.0d - Math.abs(f15)));
        float gCBase = Math.signum(f15) * (100.0f / viewingConditions.fl) * ((float) Math.pow(fl22, 2.380952380952381d));
        float fl23 = (float) Math.max(0.0d, (Math.abs(f16) * 27.13d) / (400.0d - Math.abs(f16)));
        float bCBase = Math.signum(f16) * (100.0f / viewingConditions.fl) * ((float) Math.pow(fl23, 2.380952380952381d));
        float[] whitePoint = viewingConditions.rgbD;
        // Dividing by rgbD removes the white-point scaling applied in fromColor.
        float rC = rCBase / whitePoint[0];
        float gC = gCBase / whitePoint[1];
        float bC = bCBase / whitePoint[2];
        float[][] xyzToRgb = BundleArgsHelper.cam16RgbToXyz;
        float linearRed = (xyzToRgb[0][0] * rC) + (xyzToRgb[0][1] * gC) + (xyzToRgb[0][2] * bC);
        float linearGreen = (xyzToRgb[1][0] * rC) + (xyzToRgb[1][1] * gC) + (xyzToRgb[1][2] * bC);
        float linearBlue = (xyzToRgb[2][0] * rC) + (xyzToRgb[2][1] * gC) + (xyzToRgb[2][2] * bC);
        return ColorUtils2.xyzToArgb(linearRed, linearGreen, linearBlue);
    }
}
