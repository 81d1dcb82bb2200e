/*
 * Holds the graphics-layer properties plus the density used to convert between dp, sp and px.
 * Fifteen tracked properties each own one bit of changedFlags (1, 2, 4 … 16384), and a setter sets
 * its bit only when the new value differs, so a reader of changedFlags learns exactly which
 * properties changed since it was last cleared. compositingStrategy, size, layoutDirection and
 * outline are plain fields that set no bit. Every density conversion reads densityDelegate, so it
 * must be assigned before any of them runs.
 */
package unnamed

internal class GraphicsLayerScopeImpl : GraphicsLayerScope {
    /** Bitmask of the properties that changed; each setter below sets its own bit. */
    var changedFlags = 0

    var scaleX = 0f
        set(value) {
            // Returning early on an equal value keeps the bit clear, so reassigning the same value
            // is not reported; with Float `==`, NaN never equals itself, so assigning NaN sets the
            // bit every time.
            if (field == value) return
            // Example: changing scaleX and then alpha leaves changedFlags at 1 or 4 = 5.
            changedFlags = changedFlags or 1
            field = value
        }

    var scaleY = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 2
            field = value
        }

    var alpha = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 4
            field = value
        }

    var translationX = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 8
            field = value
        }

    var translationY = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 16
            field = value
        }

    var shadowElevation = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 32
            field = value
        }

    /**
     * A packed Long color, compared through ColorValue2.areEqual instead of `==`.
     */
    var ambientShadowColor = 0L
        set(value) {
            if (!ColorValue2.areEqual(field, value)) {
                changedFlags = changedFlags or 64
                field = value
            }
        }

    var spotShadowColor = 0L
        set(value) {
            if (!ColorValue2.areEqual(field, value)) {
                changedFlags = changedFlags or 128
                field = value
            }
        }

    var rotationX = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 256
            field = value
        }

    var rotationY = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 512
            field = value
        }

    var rotationZ = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 1024
            field = value
        }

    var cameraDistance = 0f
        set(value) {
            if (field == value) return
            changedFlags = changedFlags or 2048
            field = value
        }

    /**
     * A packed Long, compared through OffsetValue.areEqual instead of `==`.
     */
    var transformOrigin = 0L
        set(value) {
            if (!OffsetValue.areEqual(field, value)) {
                changedFlags = changedFlags or 4096
                field = value
            }
        }

    var shape: Shape? = null
        set(value) {
            // `!=` calls equals, so assigning a distinct but equal Shape instance sets no bit and
            // keeps the old reference.
            if (field != value) {
                changedFlags = changedFlags or 8192
                field = value
            }
        }

    var clip = false
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 16384
                field = value
            }
        }

    /**
     * Not tracked: assigning this, size, layoutDirection or outline never changes changedFlags.
     */
    var compositingStrategy = 0

    var size = 0L

    /**
     * Read by density and fontScale; using either, or any conversion, before this is assigned
     * throws the lateinit exception.
     */
    lateinit var densityDelegate: Density2

    var layoutDirection: LayoutDirection? = null

    var outline: Outline? = null

    override fun roundToPx(dp: Float): Int = CommonHelpers.toRoundedPx(dp, this)
    override fun toPx(sp: Long): Float = CommonHelpers.spToPx(this, sp)
    /**
     * Divides by the delegate's density; e.g. 30 px at density 2 gives 15 dp.
     */
    override fun toDp(px: Int): Float = px / density
    override fun toDp(px: Float): Float = px / density

    override val fontScale: Float
        get() = densityDelegate.fontScale
    /**
     * Multiplies by density; e.g. 8 dp at density 2.5 gives 20 px.
     */
    override fun toPx(dp: Float): Float = density * dp

    /**
     * Rounds the float result of toPx(sp) to the nearest Int.
     */
    override fun roundToPx(sp: Long): Int = Math.round(toPx(sp))

    override val density: Float
        get() = densityDelegate.density

    override fun toDpSize(size: Long): Long = CommonHelpers.toDpSize(this, size)

    override fun toPxSize(size: Long): Long = CommonHelpers.toPxSize(this, size)

    override fun toDp(sp: Long): Float = CommonUtils2.spToPx(this, sp)

    /**
     * Converts px to dp first, then hands that dp value to CommonUtils2.pxToSp.
     */
    override fun toSp(px: Float): Long = CommonUtils2.pxToSp(toDp(px), this)
}
