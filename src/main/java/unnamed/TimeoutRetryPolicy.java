/*
 * Wraps another retry policy and overrides its decision with DO_NOT_RETRY when the next delay
 * would reach the timeout.
 */
package unnamed;

public final class TimeoutRetryPolicy implements RetryPolicy {
    public final RetryPolicy delegate;
    public final long timeoutMs;

    public TimeoutRetryPolicy(long timeoutMs, RetryPolicy delegate) {
        // Negative timeouts are rejected at construction.
        ComposeUtils.checkArgumentWithMessage("Timeout must be non-negative.", timeoutMs >= 0L);
        this.timeoutMs = timeoutMs;
        this.delegate = delegate;
    }

    @Override
    public final long getTimeoutMs() {
        return this.timeoutMs;
    }

    @Override
    public final RetryDecision evaluate(RetryContext errorInfo) {
        final RetryDecision evaluate2 = this.delegate.evaluate(errorInfo);
        // A timeout of 0 turns the check off. With a 5000 ms timeout and a 1000 ms delay, an
        // elapsed time of 4200 stops retries because 4200 >= 4000, while 3500 keeps the delegate's
        // decision.
        if (this.timeoutMs > 0L && errorInfo.elapsedTimeMs >= this.timeoutMs - evaluate2.delayMs) {
            return RetryDecision.DO_NOT_RETRY;
        }
        return evaluate2;
    }
}
