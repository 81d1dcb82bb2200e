/*
 * Modifier node that draws its content unchanged while the animator's h list is empty. On detach
 * it calls d() on the animator and sets its b to null. Equality and hash depend on the animator
 * alone.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.b

class DisappearingItemsNode : ModifierNodeBase(), AnimatedNodeModifier {
    lateinit var animator: b

    override fun onAttach() {
    }

    override fun onDraw(drawScope: DrawScopeDelegate) {
        // animator is lateinit, so drawing, comparing, hashing or detaching before it is assigned
        // throws UninitializedPropertyAccessException.
        if (animator.h.size <= 0) {
            drawScope.drawContentNode()
            return
        }
        CommonUtils2.checkNullOrThrow(animator.h[0])
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisappearingItemsNode) return false
        if (animator != other.animator) return false
        return true
    }

    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun onReset() {
    }

    override fun onDetach() {
        val itemAnimator = animator
        itemAnimator.d()
        itemAnimator.b = null
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=$animator)"
    }
}
