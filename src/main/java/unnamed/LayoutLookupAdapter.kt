/*
 * Answers alignment-line queries from one of two layouts, chosen by mode. Mode 0 uses the
 * coordinator itself; any other value uses its lookahead delegate, which must exist or
 * checkNotNull throws IllegalStateException. All three overrides follow the same switch, so one
 * instance always answers from the same layout.
 */
package unnamed

class LayoutLookupAdapter(
    val layoutHost: LayoutHost,
    val mode: Int,
) : AlignmentLines(layoutHost) {

    override fun calculatePosition(coordinator: NodeCoordinator, position: Long): Long {
        when (mode) {
            0 -> {
                // If the coordinator has a layer, the offset is mapped through it first; the
                // result is then combined with the coordinator's position through
                // ListFactory.offsetBy.
                val innerCoordinator = coordinator.layer
                val inner = if (innerCoordinator != null) {
                    innerCoordinator.mapOffset(position, false)
                } else {
                    position
                }
                return ListFactory.offsetBy(inner, coordinator.position)
            }

            else -> {
                val c = checkNotNull(coordinator.lookaheadDelegate())

                // Convert the integer position into a packed float offset
                val lookaheadPosition = c.position
                // The lookahead position holds integer x in the high 32 bits and y in the low 32
                // bits. Each is turned into a float and repacked as raw float bits to match the
                // float-packed position, so x 3 and y -2 become 3.0f and -2.0f.
                val x = (lookaheadPosition shr 32).toInt().toFloat()
                val y = (lookaheadPosition and 0xffffffffL).toInt().toFloat()
                val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                return OffsetMath.plus(offset, position)
            }
        }
    }

    override fun getAlignmentLines(coordinator: NodeCoordinator): Map<AlignmentLine, Int> {
        when (mode) {
            0 -> {
                return coordinator.measureResult().alignmentLines()
            }

            else -> {
                val c = checkNotNull(coordinator.lookaheadDelegate())

                return c.measureResult().alignmentLines()
            }
        }
    }

    override fun getPositionFor(coordinator: NodeCoordinator, line: AlignmentLine): Int {
        when (mode) {
            0 -> {
                return coordinator.alignmentLinePosition(line)
            }

            else -> {
                val c = checkNotNull(coordinator.lookaheadDelegate())

                return c.alignmentLinePosition(line)
            }
        }
    }
}
