/*
 * Pairs an alpha value with its u06 animation spec; equality compares both fields.
 */
package unnamed

internal data class Fade(val alpha: Float, val animationSpec: u06<Float>)
