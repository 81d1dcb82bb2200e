/*
 * Exposes a set of blend modes as read-only properties. Each getter returns the matching
 * BlendModes constant on every read, so callers can pick a mode by name from any instance.
 */
package unnamed

/**
 * Holds no state; every property is computed, so all instances give the same values.
 */
class BlendModeValues() {
    /**
     * Unlike the other properties, clear returns the literal 0 rather than a BlendModes constant.
     */
    val clear get() = 0

    val src get() = BlendModes.SRC

    val dst get() = BlendModes.DST

    val srcOver get() = BlendModes.SRC_OVER

    val dstOver get() = BlendModes.DST_OVER

    val srcIn get() = BlendModes.SRC_IN

    val dstIn get() = BlendModes.DST_IN

    val srcOut get() = BlendModes.SRC_OUT

    val dstOut get() = BlendModes.DST_OUT

    val srcAtop get() = BlendModes.SRC_ATOP

    val dstAtop get() = BlendModes.DST_ATOP

    val xor get() = BlendModes.XOR

    val plus get() = BlendModes.PLUS

    val modulate get() = BlendModes.MODULATE

    val screen get() = BlendModes.SCREEN

    val overlay get() = BlendModes.OVERLAY

    val darken get() = BlendModes.DARKEN

    val lighten get() = BlendModes.LIGHTEN

    val colorDodge get() = BlendModes.COLOR_DODGE

    val colorBurn get() = BlendModes.COLOR_BURN

    val hardlight get() = BlendModes.HARDLIGHT

    val softlight get() = BlendModes.SOFTLIGHT

    val difference get() = BlendModes.DIFFERENCE

    val exclusion get() = BlendModes.EXCLUSION

    val multiply get() = BlendModes.MULTIPLY

    val hue get() = BlendModes.HUE

    val saturation get() = BlendModes.SATURATION

    val color get() = BlendModes.COLOR

    val luminosity get() = BlendModes.LUMINOSITY
}
