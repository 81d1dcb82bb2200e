/*
 * Exposes named Quality values; none builds Quality(0) on every read.
 */
package unnamed

@Suppress("detekt.UnnecessaryInheritance")
class QualityValueFactory private constructor() {
    val none: Quality get() = Quality(0)
    val high: Quality get() = Quality.TYPE_THREE
    val medium: Quality get() = Quality.TYPE_TWO
    val low: Quality get() = Quality.TYPE_ONE
}
