/*
 * Passes transitionAnimation to add on thisCreateTransitionAnimation's i member, then returns an
 * EffectDisposer built from 17 and those two objects.
 */
package unnamed

class `TransitionAnimationSetup`(
    private val thisCreateTransitionAnimation: hrf,
    private val transitionAnimation: zqf,
) : (ex4) -> dx4 {
    override fun invoke(scope: ex4): dx4 {
        this.thisCreateTransitionAnimation.i.add(this.transitionAnimation)
        return EffectDisposer(17, this.thisCreateTransitionAnimation, this.transitionAnimation)
    }
}
