package unnamed

import kotlin.math.max
import kotlin.math.min

/** Preset colors and factories for colors given as HSL or HSV components. */
object ColorPresets {
    val Black: Long get() = ColorPresetValues.Black

    val Blue: Long get() = ColorPresetValues.Blue

    val Cyan: Long get() = ColorPresetValues.Cyan

    val DarkGray: Long get() = ColorPresetValues.DarkGray

    val Gray: Long get() = ColorPresetValues.Gray

    val Green: Long get() = ColorPresetValues.Green

    val LightGray: Long get() = ColorPresetValues.LightGray

    val Magenta: Long get() = ColorPresetValues.Magenta

    val Red: Long get() = ColorPresetValues.Red

    val Transparent: Long get() = ColorPresetValues.Transparent

    val Unspecified: Long get() = ColorPresetValues.Unspecified

    val White: Long get() = ColorPresetValues.White

    val Yellow: Long get() = ColorPresetValues.Yellow

    /**
     * Creates a color from the hue-saturation-lightness color space.
     *
     * @param hue Hue component, as a degree in the range `[0, 360]`.
     * @param saturation Saturation component, in the range `[0, 1]`.
     * @param lightness Lightness component, in the range `[0, 1]`.
     * @param alpha Alpha component of the returned color.
     * @param colorSpace Color space to create the color in.
     *
     * @return The packed color for the provided HSL values.
     */
    fun hsl(hue: Float, saturation: Float, lightness: Float, alpha: Float = 1f, colorSpace: ColorSpaceSpec = ColorSpaceTable.Default): Long {
        // All bounds are inclusive, and NaN fails every range check.
        if (!(hue in 0f..360f && saturation in 0f..1f && lightness in 0f..1f)) {
            throwIllegalArgumentException("HSL ($hue, $saturation" + ", $lightness) must be in range (0..360, 0..1, 0..1)")
        }

        // n = 0, 8 and 4 give the red, green and blue components.
        return packColor(hslToRgbComponent(0, hue, saturation, lightness), hslToRgbComponent(8, hue, saturation, lightness), hslToRgbComponent(4, hue, saturation, lightness), alpha, colorSpace)
    }

    private fun hslToRgbComponent(n: Int, hue: Float, saturation: Float, lightness: Float): Float {
        // For hue 120, saturation 1 and lightness 0.5: red gets k=4, giving 0; green gets k=0,
        // giving 1; blue gets k=8, giving 0. The result is pure green.
        val k = (n + hue / 30f) % 12f
        val a = saturation * min(lightness, 1f - lightness)
        return lightness - a * max(-1f, min(k - 3f, min(9f - k, 1f)))
    }

    /**
     * Creates a color from the hue-saturation-value color space.
     *
     * @param hue Hue component, as a degree in the range `[0, 360]`.
     * @param saturation Saturation component, in the range `[0, 1]`.
     * @param value Value component, in the range `[0, 1]`.
     * @param alpha Alpha component of the returned color.
     * @param colorSpace Color space to create the color in.
     *
     * @return The packed color for the provided HSV values.
     */
    fun hsv(hue: Float, saturation: Float, value: Float, alpha: Float = 1f, colorSpace: ColorSpaceSpec = ColorSpaceTable.Default): Long {
        if (!(hue in 0f..360f && saturation in 0f..1f && value in 0f..1f)) {
            throwIllegalArgumentException("HSV ($hue, $saturation" + ", $value) must be in range (0..360, 0..1, 0..1)")
        }

        // n = 5, 3 and 1 give the red, green and blue components.
        return packColor(hsvToRgbComponent(5, hue, saturation, value), hsvToRgbComponent(3, hue, saturation, value), hsvToRgbComponent(1, hue, saturation, value), alpha, colorSpace)
    }

    private fun hsvToRgbComponent(n: Int, hue: Float, saturation: Float, value: Float): Float {
        // For hue 0 (or 360), saturation 1 and value 1: red gets k=5, giving 1; green gets k=3 and
        // blue k=1, both giving 0. The result is pure red.
        val k = (n + hue / 60f) % 6f
        return value - value * saturation * max(0f, min(k, min(4f - k, 1f)))
    }
}
