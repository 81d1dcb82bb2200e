/*
 * Exposes RectF2.ZERO through a getter, on instances that only the class itself can create.
 */
package unnamed

class ZeroValueCompanion private constructor() {
    val Zero: RectF2
        get() = RectF2.ZERO
}
