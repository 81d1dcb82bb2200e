/*
 * Immutable value describing a key by its status, numeric id, type and prefix, with equality,
 * hashing and a readable string built from all four fields.
 */
package unnamed;

import java.util.Objects;

public final class KeyInfo {
    public final KeyStatus status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeyInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof KeyInfo)) {
            return false;
        } else {
            KeyInfo that = (KeyInfo) other;
            // status is compared with ==, and keyType and keyPrefix are dereferenced on this side,
            // so a null in this object throws NullPointerException; a null in the other object
            // only makes them unequal.
            return this.status == that.status && this.keyId == that.keyId && this.keyType.equals(that.keyType) && this.keyPrefix.equals(that.keyPrefix);
        }
    }

    @Override
    public final int hashCode() {
        // Objects.hash over the same four fields as equals gives equal keys equal hashes; it boxes
        // keyId and accepts nulls.
        return Objects.hash(this.status, this.keyId, this.keyType, this.keyPrefix);
    }

    @Override
    public final String toString() {
        // Each string field is wrapped in single quotes inside parentheses, after the status and
        // id.
        return CommonUtils2.appendFour(new StringBuilder("(status=").append(this.status).append(", keyId=").append(this.keyId)
                .append(", keyType='"), this.keyType, "', keyPrefix='", this.keyPrefix, "')");
    }
}
