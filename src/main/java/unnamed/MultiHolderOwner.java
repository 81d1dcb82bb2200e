/*
 * Combines two state holders and a policy into one MultiHolder, built once at construction with
 * the fixed argument 1.
 */
package unnamed;

public final class MultiHolderOwner {
    public final MultiHolder holder;

    public MultiHolderOwner(StateHolder first, StateHolder second, HolderPolicy policy) {
        this.holder = new MultiHolder(first, 1, second, policy);
    }
}
