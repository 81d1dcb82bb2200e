/*
 * Pair holding a reference holder and an identity value in final fields set at construction.
 */
package unnamed;

public final class ResolvedPair {
    public final ReferenceHolder first;
    public final IdentityValue second;

    public ResolvedPair(ReferenceHolder referenceHolder, IdentityValue identityValue) {
        this.first = referenceHolder;
        this.second = identityValue;
    }
}
