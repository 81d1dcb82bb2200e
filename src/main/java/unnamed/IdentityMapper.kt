/*
 * Returns the given ImageState unchanged, as a reusable function object.
 */
package unnamed

object IdentityMapper : Function1<ImageState, ImageState> {
    override operator fun invoke(affinityScoreState: ImageState): ImageState = affinityScoreState
}
