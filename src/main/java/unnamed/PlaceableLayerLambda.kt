/*
 * Unpacks two Longs, each holding one coordinate in its high 32 bits and another in its low 32
 * bits, and adds them per half before calling k.
 */
package unnamed

class PlaceableLayerLambda(
    private val `$placeable`: lpb,
    private val `$offset`: Long,
    private val `$offsetDelta`: Long,
    private val `$layerBlock`: (vx6) -> Unit
) : (kpb) -> Unit {
    override fun invoke(receiver: kpb) {
        // For example, offset (3 shl 32) or 5 plus delta (1 shl 32) or 2 gives 4 and 7.
        receiver.k(
            `$placeable`,
            (`$offset` shr 32).toInt() + (`$offsetDelta` shr 32).toInt(),
            (`$offset` and 0xFFFFFFFFL).toInt() + (`$offsetDelta` and 0xFFFFFFFFL).toInt(),
            0.0f,
            `$layerBlock`
        )
    }
}
