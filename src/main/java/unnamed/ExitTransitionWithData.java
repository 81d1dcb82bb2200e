/*
 * An exit transition that carries the TransitionData it was built from, fixed at construction.
 */
package unnamed;

public final class ExitTransitionWithData extends ExitTransition {
    public final TransitionData source;

    public ExitTransitionWithData(TransitionData transitionComponentState) {
        this.source = transitionComponentState;
    }
}
