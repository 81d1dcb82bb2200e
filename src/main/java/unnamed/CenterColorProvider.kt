/*
 * The center getter returns OffsetValue.packedValue on each read, and construction is private.
 */
package unnamed

class CenterColorProvider private constructor() {
    val center: ColorValue get() = OffsetValue.packedValue
}
