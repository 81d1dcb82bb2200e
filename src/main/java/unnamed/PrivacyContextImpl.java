/*
 * Wraps a PrequestContext; equality, hash and string form all come from that one field.
 */
package unnamed;

public final class PrivacyContextImpl extends PrivacyContext {

    public final PrequestContext prequest;

    public PrivacyContextImpl(PrequestContext prequest) {
        this.prequest = prequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PrivacyContext) {
            return this.prequest.equals(((PrivacyContextImpl) ((PrivacyContext) obj)).prequest);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 mixes the wrapped hash while keeping equal prequests at equal hashes,
        // as equals needs.
        return this.prequest.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
    }
}
