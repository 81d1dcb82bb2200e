/*
 * Exposes the fill style as the constant 0 and the stroke style from FillStrokeStyle.
 */
package unnamed

class FillStrokeDefaults private constructor() {

    val fill: Int
        get() = 0

    val stroke: Int
        get() = FillStrokeStyle.STROKE
}
