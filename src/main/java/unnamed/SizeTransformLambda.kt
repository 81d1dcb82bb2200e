package unnamed

import kotlin.jvm.internal.Lambda

internal class SizeTransformLambda(
    private val targetHeight: (Int) -> Int
) : Lambda<AlignmentDefaults>(1), Function1<AlignmentDefaults, AlignmentDefaults> {
    override fun invoke(targetSize: AlignmentDefaults): AlignmentDefaults {
        return AlignmentDefaults(transformSize(targetSize.packedValue))
    }

    // Keeps the width in the upper 32 bits and puts the new height into the lower 32 bits.
    public fun transformSize(targetSize: Long): Long {
        // Only the lower 32 bits, read as a signed Int, reach targetHeight.
        val height = targetHeight((targetSize and 0xffffffffL).toInt())
        // Masking stops a negative height from overwriting the width bits. For example, width 10,
        // height 20 and a doubling targetHeight give (10 shl 32) or 40.
        return (height.toLong() and 0xffffffffL) or ((targetSize shr 32).toInt().toLong() shl 32)
    }
}
