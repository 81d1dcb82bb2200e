/*
 * Zero-argument function that computes an Int by passing the stored raw offset to info.d.b.d.
 */
package unnamed

internal class RawOffsetLambda internal constructor(private val info: drd, private val currentRawOffset: Int) : Function0<Int> {
    public override fun invoke(): Int {
        return info.d.b.d(currentRawOffset)
    }
}
