/*
 * Shared lambda that ignores its transition and returns a spec that createSpec builds from fixed
 * arguments.
 */
package unnamed

val LambdaMemoizedDefaultTransition =
    { _: AnimatingTransition -> AnimationSpecFactory.createSpec(0f, 0f, null, 7) }
