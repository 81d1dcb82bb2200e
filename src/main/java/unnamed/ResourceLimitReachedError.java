/*
 * An error with code 1017 and a resource-limit message, exposed as one shared constant. equals
 * treats any two ResourceLimitReachedError instances as equal whatever their code or message, and
 * hashCode returns one fixed value, which keeps it consistent with that equals.
 */
package unnamed;

import com.zoho.livechat.android.R;

public final class ResourceLimitReachedError extends ErrorBase {
    public static final ResourceLimitReachedError resourceLimitReached = new ResourceLimitReachedError(1017, R.string.mobilisten_conversation_error_resource_limit_reached);

    public ResourceLimitReachedError(int code, int message) {
        super(code, message);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResourceLimitReachedError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1318161428;
    }

    @Override
    public final String toString() {
        return "ResourceLimitReachedForCurrentPlan";
    }
}
