/*
 * Named constants for PackedValue: an unspecified value and zero.
 */
package unnamed

class PackedValueCompanion private constructor() {

    val Unspecified: PackedValue
        get() = PackedValue.UnspecifiedValue

    val Zero: PackedValue
        get() = PackedValue(0L)
}
