/*
 * Singleton state whose string form is the fixed label "Closed".
 */
package unnamed;

public final class ClosedState extends BaseState {
    public static final ClosedState INSTANCE = new ClosedState();

    @Override // unnamed.BaseState
    public final String toString() {
        return "Closed";
    }
}
