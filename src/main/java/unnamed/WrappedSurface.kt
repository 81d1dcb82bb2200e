/*
 * Presents either a plain extras map or another DisplayTarget as a DisplayTarget, choosing
 * behaviour by kind. Kinds 0 and 1 keep the map in surface, return no callback and ignore reset;
 * any other kind, such as the 2 set by the delegating constructor, forwards extras, callback and
 * reset to the wrapped display. Width and height always come from the stored values for every
 * kind. The map constructor expects kind 0 or 1, since any other kind makes the forwarding members
 * cast the map to DisplayTarget and throw ClassCastException.
 */
package unnamed

class WrappedSurface : DisplayTarget {
    @JvmField
    val kind: Int

    @JvmField
    val widthValue: Int

    @JvmField
    val heightValue: Int

    /**
     * Holds a Map for kinds 0 and 1 and a DisplayTarget otherwise; the getters cast it by kind.
     */
    @JvmField
    val surface: Any?

    constructor(display: DisplayTarget, textDelegate: LayoutBoundsModifierNode) {
        this.kind = 2
        this.surface = display
        // Size is read from the delegate's measured node once, not from the wrapped display, and a
        // null node throws here.
        this.widthValue = textDelegate.measureNode!!.width
        this.heightValue = textDelegate.measureNode!!.height
    }

    constructor(width: Int, height: Int, extras: Map<*, *>, kind: Int) {
        this.kind = kind
        this.widthValue = width
        this.heightValue = height
        this.surface = extras
    }

    override val extras: Map<*, *>
        get() {
            when (this.kind) {
                0 -> {
                    return this.surface as Map<*, *>
                }
                1 -> {
                    return this.surface as Map<*, *>
                }
                else -> {
                    val display = this.surface as DisplayTarget
                    return display.extras
                }
            }
        }

    override val callback: Function1<*, *>?
        get() {
            when (this.kind) {
                0 -> {
                    return null
                }
                1 -> {
                    return null
                }
                else -> {
                    val display = surface as DisplayTarget
                    return display.callback
                }
            }
        }

    /**
     * Every kind returns the stored value, so the branches give the same result.
     */
    override val height: Int
        get() {
            when (this.kind) {
                0 -> {
                    return this.heightValue
                }
                1 -> {
                    return this.heightValue
                }
            }
            return this.heightValue
        }

    override val width: Int
        get() {
            when (this.kind) {
                0 -> {
                    return this.widthValue
                }
                1 -> {
                    return this.widthValue
                }
            }
            return this.widthValue
        }

    override fun reset() {
        when (this.kind) {
            0, 1 -> return
        }
        val display = surface as DisplayTarget
        display.reset()
    }
}
