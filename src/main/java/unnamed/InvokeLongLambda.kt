package unnamed

/** Maps any offset to the zero offset. */
internal object InvokeLongLambda : (AlignmentOffset2) -> AlignmentOffset2 {
    override operator fun invoke(offset: AlignmentOffset2): AlignmentOffset2 {
        // Both 32-bit halves come from zero, giving the zero offset.
        val packed = 0L
        return AlignmentOffset2((packed and 0xffffffffL) or (packed shl 32))
    }
}
