/*
 * WindowInsets whose four sides come from a RectValues held in Compose state, so readers of the
 * insets see updates made through setRect. Density and layout direction are ignored; the stored
 * integers are returned as they are.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class NamedRect(
    rect: RectValues,
    val name: String
) : WindowInsets {
    /**
     * Backing state; rect() reads and setRect writes it, so every getter reflects the latest
     * value.
     */
    val rectState: MutableState<RectValues> = mutableStateOf(rect)

    override fun getTop(density: Density): Int = rect().top

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = rect().right

    override fun getBottom(density: Density): Int = rect().bottom

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = rect().left

    fun rect(): RectValues = rectState.value

    fun setRect(rect: RectValues) {
        rectState.value = rect
    }

    /**
     * Equality and hashCode use only the rect, so two instances with different names but equal
     * rects are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is NamedRect && this.rect() == other.rect()
    }

    override fun hashCode() = this.rect().hashCode()

    /**
     * Produces, for example, "name(left=0, top=10, right=0, bottom=20)".
     */
    override fun toString() = buildString {
        append(this@NamedRect.name)
        append("(left=")
        append(this@NamedRect.rect().left)
        append(", top=")
        append(this@NamedRect.rect().top)
        append(", right=")
        append(this@NamedRect.rect().right)
        append(", bottom=")
        append(this@NamedRect.rect().bottom)
        append(')')
    }
}
