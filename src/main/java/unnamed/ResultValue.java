/*
 * Wraps one Object that is either a successful value or a failure; a stored ResultFailure or Error
 * counts as failure.
 */
package unnamed;

public final class ResultValue {
    public static final DataResultFactory EMPTY;
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }
    public final ResultValue withValue(Object payload) {
        // A failed result ignores payload and copies its own value, so mapping a failure gives a
        // new ResultValue holding the same failure.
        return isSuccess() ? new ResultValue(payload) : new ResultValue(this.value);
    }

    public final Object getValue() {
        Object result = this.value;
        // Null for any failure, including an Error, which getFailure does not report; otherwise
        // the stored value, which may itself be null.
        return (result instanceof ResultFailure || result instanceof Error) ? null : (result != null ? result : null);
    }

    public final ResultFailure getFailure() {
        Object result = this.value;
        return result instanceof ResultFailure ? (ResultFailure) result : null;
    }

    public final boolean isSuccess() {
        Object result = this.value;
        return !(result instanceof ResultFailure) && !(result instanceof Error);
    }

    static {
        EMPTY = new DataResultFactory(null);
    }
}
