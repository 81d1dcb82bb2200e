package unnamed

/**
 * This object holds no state and reads PackedValue.unspecifiedValue on every access.
 */
object UnspecifiedSize {
    /**
     * The unspecified value.
     */
    val unspecified
        get() = PackedValue.unspecifiedValue
}
