/*
 * An immutable value pairing an int code with an optional Throwable, compared, hashed and printed
 * by both fields.
 */
package unnamed;

public final class StateError {
    public final int code;
    public final Throwable cause;
    public StateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof StateError) {
            StateError other = (StateError) object;
            Throwable otherCause = other.cause;
            if (this.code == other.code) {
                Throwable cause = this.cause;
                // A null cause matches only another null cause; otherwise the causes are compared
                // with the Throwable's own equals.
                if (cause == null ? otherCause == null : cause.equals(otherCause)) {
                    return true;
                }
            }
        }
        return false;
    }
    public int hashCode() {
        int hash = this.code;
        // The code is XORed with 1000003 and multiplied by 1000003 in wrapping int arithmetic; a
        // null cause then XORs in 0, leaving the hash dependent on the code alone.
        int hash2 = (hash ^ 1000003) * 1000003;
        Throwable cause = this.cause;
        return hash2 ^ (cause == null ? 0 : cause.hashCode());
    }
    public String toString() {
        StringBuilder sb = new StringBuilder("StateError{code=");
        sb.append(this.code);
        sb.append(", cause=");
        Throwable cause = this.cause;
        sb.append(cause);
        sb.append("}");
        return sb.toString();
    }
}
