package unnamed;

/**
 * Decides on a retry from the attempt in the given context.
 */
public final class RetryDecider implements RetryPolicy {
    public final long value;

    public RetryDecider(long value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        return value;
    }

    @Override
    public final RetryDecision decide(RetryContext context) {
        // Only attempt 1 is retried, so there is at most one retry. The stored value plays no part
        // in the decision.
        if (context.attempt == 1) {
            return RetryDecision.RETRY;
        }
        return RetryDecision.GIVE_UP;
    }
}
