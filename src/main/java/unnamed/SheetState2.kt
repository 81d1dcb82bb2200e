/*
 * Wraps a vl built from the initial value, the lca and mca values derived from density, the
 * animation spec and the change check. animateTo and hide move it through rp7.l, passing the
 * current state.k.B() as the velocity.
 */
package unnamed

class SheetState2(
    initialValue: oca,
    density: uo4,
    confirmValueChange: (oca) -> Boolean,
    animationSpec: c10,
    val skipHalfExpanded: Boolean
) {
    val state: vl = vl(
        initialValue,
        lca(density),
        mca(density),
        animationSpec,
        confirmValueChange,
    )

    init {
        if (skipHalfExpanded) {
            require(initialValue != oca.HalfExpanded) {
                "The initial value must not be set to HalfExpanded if skipHalfExpanded is set to true."
            }
        }
    }

    suspend fun animateTo(targetValue: oca) {
        val velocity = state.k.B()
        rp7.l(this.state, targetValue, velocity)
    }
    suspend fun hide() = animateTo(oca.Hidden)

    /**
     * HalfExpanded and any other value that is not Hidden count as visible.
     */
    fun isVisible(): Boolean {
        return state.g.value != oca.Hidden
    }

    companion object
}
