package unnamed;

/**
 * Error value made of a numeric code and an optional cause.
 */
public final class StateError {
    public final int code;
    public final Throwable cause;
    public StateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
    /**
     * Two errors are equal when their codes match and their causes are equal, or both causes are
     * null.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StateError) {
            StateError other = (StateError) obj;
            Throwable thr = other.cause;
            if (this.code == other.code) {
                Throwable th = this.cause;
                if (th == null ? thr == null : th.equals(thr)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Hashes the same fields that equals compares. A null cause contributes 0.
     */
    public int hashCode() {
        int hash = this.code;
        int hash2 = (hash ^ 1000003) * 1000003;
        Throwable th = this.cause;
        return hash2 ^ (th == null ? 0 : th.hashCode());
    }
    public String toString() {
        StringBuilder sb = new StringBuilder("StateError{code=");
        sb.append(this.code);
        sb.append(", cause=");
        Throwable th = this.cause;
        sb.append(th);
        sb.append("}");
        return sb.toString();
    }
}
