/*
 * Stores unique Int elements in open-addressed slots, with one metadata byte per slot packed eight
 * to a Long in control. contains derives a start slot and a 7-bit tag from the element, compares
 * eight tags at once with word-wide bit tricks, and checks slots only for matching tags. equals,
 * hashCode and toString walk control word by word and read slots wherever a byte has its top bit
 * clear. control and slots are lateinit, so both must be assigned before any member runs.
 */
package unnamed

/** An unordered set of unique [Int] elements. */
sealed class IntHashSet {

  lateinit var control: LongArray
  lateinit var slots: IntArray
  /**
   * This mask is ANDed into every computed slot index, so a probe past the end wraps around to the
   * start.
   */
  var capacityMask: Int = 0

  public var size: Int = 0

  /** Returns `true` if [element] was found in the set. */
  public fun contains(element: Int): Boolean {
    val hash = element.hashCode()

    val shiftedHash = hash * -862048943
    val hash1 = shiftedHash xor (shiftedHash shl 16)
    // The low 7 bits of the mixed hash become the tag that is matched against control bytes, and
    // the bits above them choose the start slot.
    val hash2 = hash1 and 0x7F
    val mask = capacityMask
    var slot = (hash1 ushr 7) and mask
    var probeOffset = 0
    while (true) {
      // Load the eight metadata bytes starting at the probed slot.
      val gs = control
      val index = slot shr 3
      val offset = (slot and 7) shl 3
      // When offset is 0, the sign mask is zero and drops the next-word term, because a Long shift
      // by 64 acts as a shift by 0.
      val g = ((gs[index + 1] shl (64 - offset)) and (-(offset.toLong()) shr 63)) or (gs[index] ushr offset)
      val match = g xor (hash2 * 0x0101010101010101L)
      // This sets the top bit of each zero byte of match, which marks each slot whose tag equals
      // hash2. The hits are tried from the lowest byte upward.
      var m = match.inv() and (match - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L
      while (m != 0L) {
        val tzcnt = ((m.countTrailingZeroBits() shr 3) + slot) and mask
        if (slots[tzcnt] == element) return true
        m = m and (m - 1L)
      }
      // The probe stops at a group that holds a byte with its top bit set and bit 6 clear.
      // Otherwise it moves on by 8, then 16, then 24 slots, and so on.
      val hasEmpty = (g and (g.inv() shl 6) and -0x7F7F7F7F7F7F7F80L) != 0L
      if (hasEmpty) return false
      probeOffset += 8
      slot = (slot + probeOffset) and mask
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IntHashSet) return false
    // When the sizes are equal, finding every element of this set in other is enough to prove the
    // two sets equal.
    if (other.size != size) return false
    val slots = slots
    val gs = control
    val lastIndex = gs.size - 2
    for (i in 0..lastIndex) {
      var g = gs[i]
      // A word is skipped only when every one of its bytes has the top bit set and the lowest bit
      // clear.
      if (((g.inv() shl 7) and g and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
        // This is 1 only for the last control word (i == lastIndex), so that word scans 7 bytes instead
        // of 8.
        val lastWordFlag = ((i - lastIndex).inv() ushr 31)
        val bytesToScan = (Long.SIZE_BYTES shl 0x00) - lastWordFlag
        for (j in 0 until bytesToScan) {
          // A byte below 0x80 marks a filled slot, and its element is stored at slots[i * 8 + j].
          if ((g and 0xFFL) < 0x80 && !other.contains(slots[(i shl 3) + j])) return false
          g = g shr 8
        }

        if (bytesToScan != (Long.SIZE_BYTES shl 0x00)) return true
      }
      if (i == lastIndex) break
    }
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    val slots = slots
    val gs = control
    val lastIndex = gs.size - 2
    for (i in 0..lastIndex) {
      var g = gs[i]
      if (((g.inv() shl 7) and g and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
        val lastWordFlag = ((i - lastIndex).inv() ushr 31)
        val bytesToScan = (Long.SIZE_BYTES shl 0x00) - lastWordFlag
        for (j in 0 until bytesToScan) {
          // A plain sum ignores slot order, so equal sets laid out differently still hash alike.
          // Overflow wraps around silently.
          if ((g and 0xFFL) < 0x80) result += slots[(i shl 3) + j]
          g = g shr 8
        }
        if (bytesToScan != (Long.SIZE_BYTES shl 0x00)) break
      }
      if (i == lastIndex) break
    }
    return result
  }

  override fun toString(): String {
    // Elements are listed in slot order, separated by commas. For example, a set holding 3 and 7
    // may print as [3, 7] or [7, 3].
    val sb = StringBuilder()
    sb.append("[")
    val slots = slots
    val gs = control
    val lastIndex = gs.size - 2
    var elementsIndex = 0
    for (i in 0..lastIndex) {
      var g = gs[i]
      if (((g.inv() shl 7) and g and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
        val lastWordFlag = ((i - lastIndex).inv() ushr 31)
        val bytesToScan = (Long.SIZE_BYTES shl 0x00) - lastWordFlag
        for (j in 0 until bytesToScan) {
          if ((g and 0xFFL) < 0x80) {
            val element: Int = slots[(i shl 3) + j]
            if (elementsIndex == -1) {
              sb.append("...")
              return sb.toString()
            }
            if (elementsIndex != 0) sb.append(", ")
            sb.append(element)
            elementsIndex++
          }
          g = g shr 8
        }
        if (bytesToScan != (Long.SIZE_BYTES shl 0x00)) break
      }
      if (i == lastIndex) break
    }
    sb.append("]")
    return sb.toString()
  }
}
