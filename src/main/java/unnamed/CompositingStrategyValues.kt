/*
 * Exposes three LayerCompositing values; Auto builds a new LayerCompositing(0) on every read, and
 * the other two return LayerCompositing's own fields.
 */
package unnamed

class CompositingStrategyValues private constructor() {

    val Auto: LayerCompositing
        get() = LayerCompositing(0)

    val ModulateAlpha: LayerCompositing
        get() = LayerCompositing.MODULATE_ALPHA

    val Offscreen: LayerCompositing
        get() = LayerCompositing.OFFSCREEN
}
