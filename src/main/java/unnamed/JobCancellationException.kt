/*
 * A cancellation exception that records its job, can chain a cause, and skips stack-trace capture.
 * Equality and hashing use the message, job and cause. createCopy returns null.
 */
package unnamed

import java.util.concurrent.CancellationException

public class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @Transient @JvmField public val job: Job3
) : CancellationException(message), CopyableErrorMarker {
    init {
        // The cause is set through initCause because the superclass constructor takes only a
        // message.
        if (cause != null) initCause(cause)
    }

    override fun createCopy(): JobCancellationException? = null
    override fun fillInStackTrace(): Throwable {
        // No stack frames are captured, which keeps creating the exception cheap.
        stackTrace = emptyArray()
        return this
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException &&
                other.message == message &&
                other.job == job &&
                other.cause == cause

    override fun hashCode(): Int {
        // This requires a non-null message and throws otherwise.
        var result = message!!.hashCode()
        result = 31 * result + job.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        super.toString() + "; job=$job"
}
