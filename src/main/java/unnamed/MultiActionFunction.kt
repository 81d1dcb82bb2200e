/*
 * Fields are fixed at construction. Each call casts target, and in branch 2 also value, to what
 * that branch needs, so a wrong type throws ClassCastException.
 */
package unnamed

import com.zoho.salesiq.MainActivity

// One function class shared by several callbacks; kind selects which one runs.
internal class MultiActionFunction : (Any?) -> Any? {
  private val kind: Int
  private val target: Any?
  private val flag: Boolean

  constructor(target: Any?, flag: Boolean, kind: Int) {
    this.kind = kind
    this.target = target
    this.flag = flag
  }

  /**
   * Sets the same three fields. The swapped parameter order lets both signatures exist side by
   * side.
   */
  constructor(flag: Boolean, target: Any?, kind: Int) {
    this.kind = kind
    this.flag = flag
    this.target = target
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        // Kind 0 acts only when flag is false and target is non-null.
        val controller = target as gde?
        if (!flag && controller != null) {
          (controller as jn4).b()
        }
        return Unit
      }
      1 -> {
        return MainActivity.onResult(target as MainActivity, flag, value as Boolean?)
      }
      2 -> {
        val state = target as ika
        val coordinates = value as qa8
        if (flag) {
          // Left edge, vertically centred.
          val bounds = nv6.B(coordinates).x(coordinates, true)
          val left = bounds.a
          val top = bounds.b
          // Example: left 10, top 20 and d 60 give centerY 40. The raw bits of 10 fill the high 32
          // bits and those of 40 the low 32.
          val centerY = (bounds.d - top) / 2.0f + top
          val packed = (left.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
          state.setValue(l2b(packed))
        } else {
          // Top edge, horizontally centred.
          val bounds = nv6.B(coordinates).x(coordinates, true)
          val left = bounds.a
          val centerX = (bounds.c - left) / 2.0f + left
          val top = bounds.b
          val packed = (centerX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
          state.setValue(l2b(packed))
        }
        return Unit
      }
      else -> {
        // Any kind other than 0, 1 or 2 lands here and passes the inverted flag.
        val callback = target as (Boolean) -> Unit
        callback(!flag)
        return Unit
      }
    }
  }
}
