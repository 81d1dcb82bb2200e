/*
 * Groups optional fade, slide, size and scale transitions with a hold flag and per-transit effect
 * sets; everything defaults to empty.
 */
package unnamed

data class TransitionData(
    val fade: Fade? = null,
    val slide: SlideTransition? = null,
    val changeSize: ChangeSizeTransition? = null,
    val scale: ScaleTransition? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Transit, Set<Effect>> = emptyMap()
)
