/*
 * Exposes Size.Unspecified and a Size built from 0L on each read.
 */
package unnamed

@Suppress("detekt.UnnecessaryInheritance")
class SizeValueFactory private constructor() {
    val unspecified: Size get() = Size.Unspecified
    val zero: Size get() = Size(0L)
}
