/*
 * An overscroll factory whose equality and hash code depend on all four constructor values, so
 * factories built from equal inputs compare equal.
 */
package unnamed

import android.content.Context

class EdgeEffectOverscrollFactory(
  private val context: Context,
  private val edgeColor: EdgeColor,
  private val color: Color,
  private val edgeEffectSpec: EdgeEffectSpec,
) : OverscrollFactory {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares exact runtime classes, so an instance of a subclass never equals this one, even
    // when its fields match.
    if (javaClass != other?.javaClass) return false
    other as EdgeEffectOverscrollFactory

    if (context != other.context) return false
    if (edgeColor != other.edgeColor) return false
    if (color != other.color) return false
    if (edgeEffectSpec != other.edgeEffectSpec) return false

    return true
  }

  /**
   * Hashes the same four fields that equals compares, in the same order, so equal factories always
   * produce equal hashes.
   */
  override fun hashCode(): Int {
    var result = context.hashCode()
    result = 31 * result + edgeColor.hashCode()
    result = 31 * result + color.hashCode()
    result = 31 * result + edgeEffectSpec.hashCode()
    return result
  }
}
