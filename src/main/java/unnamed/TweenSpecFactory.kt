/*
 * Returns createTween(150) for any transition segment, ignoring the segment, composer and Int
 * argument.
 */
package unnamed

private object TweenSpecFactory :
    @Composable
    (TransitionSegment, Composer, Int) -> AnimationSpec3 {
    @Composable
    override fun invoke(
        segment: TransitionSegment,
        composer: Composer,
        po: Int,
    ): AnimationSpec3 = createTween(150)
}
