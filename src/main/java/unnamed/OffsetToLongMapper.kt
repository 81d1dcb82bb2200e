/*
 * Packs the pair's two components into one long and wraps it as an offset value.
 */
package unnamed

object OffsetToLongMapper : (OffsetPair) -> OffsetValue {

  override fun invoke(pair: OffsetPair): OffsetValue {
    return OffsetValue(mapToLong(pair))
  }

  fun mapToLong(pair: OffsetPair): Long {
    return packOffsets(pair.first, pair.second)
  }
}
