/*
 * Immutable holder wrapping a single ComposableContent target, set once at construction.
 */
package unnamed;

public final class TargetHolder {
    public final ComposableContent target;

    public TargetHolder(ComposableContent composableContent) {
        this.target = composableContent;
    }
}
