/*
 * A transition group of FadeTransition(2), then a bounds change, then FadeTransition(1), with
 * ordering mode 1 set first.
 */
package unnamed;

public final class StartupSequence extends TransitionGroup {
    public StartupSequence() {
        setOrderingMode(1);
        addTransition(new FadeTransition(2));
        addTransition(new BoundsChangeTransition());
        addTransition(new FadeTransition(1));
    }
}
