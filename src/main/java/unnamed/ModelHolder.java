/*
 * Wrapper that keeps one Incomplete model reference fixed at construction.
 */
package unnamed;

public final class ModelHolder {
    public final Incomplete model;

    public ModelHolder(Incomplete model) {
        this.model = model;
    }
}
