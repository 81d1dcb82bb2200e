/*
 * Exposes three shape mode integers. lines and polygon read from ShapeMode, while points reads
 * ShapeMode.constants but always returns 0.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ShapeConstants private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()

    @get:JvmName("getPoints_r_lszbg")
    val points: Int get() {
        ShapeMode.constants
        return 0
    }

    @get:JvmName("getLines_r_lszbg")
    val lines: Int get() {
        return ShapeMode.lines
    }

    @get:JvmName("getPolygon_r_lszbg")
    val polygon: Int get() {
        return ShapeMode.polygon
    }
}
