/*
 * Holds an owner, three helpers built from this holder, and a mutable state that starts as null.
 * requireState returns that state, or throws IllegalArgumentException while it is unset.
 */
package unnamed;

public final class SubcomposeLayoutHolder {
    public final PrimaryBinder primaryBinder;
    public final LayoutCollector flowCollector;

    public final SubcomposeOwner owner;

    public final SelectionBinder selectionBinder;

    public ScreenData state;

    public SubcomposeLayoutHolder(SubcomposeOwner owner) {
        this.owner = owner;
        // Each helper receives this holder before the constructor finishes; owner is assigned
        // before any of them is built.
        this.primaryBinder = new PrimaryBinder(this);
        this.selectionBinder = new SelectionBinder(this);
        this.flowCollector = new LayoutCollector(this);
    }

    public final ScreenData requireState() {
        ScreenData subcomposeState = this.state;
        if (subcomposeState != null) {
            return subcomposeState;
        }
        throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
    }
}
