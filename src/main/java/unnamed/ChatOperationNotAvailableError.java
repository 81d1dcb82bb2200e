/*
 * Singleton error value for an operation the selected operator cannot perform, carrying code 6119
 * and a localized message resource.
 */
package unnamed;

import com.zoho.livechat.android.R$string;

public final class ChatOperationNotAvailableError extends ErrorBase {
    public static final ChatOperationNotAvailableError INSTANCE = new ChatOperationNotAvailableError(6119, R$string.mobilisten_conversation_error_operation_not_available_for_mentioned_operator);

    public ChatOperationNotAvailableError(int code, int message) {
        super(code, message);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any instance of this class equals any other, matching the constant hashCode below,
            // so copies compare equal to INSTANCE.
            return !(other instanceof ChatOperationNotAvailableError) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        return 1076777363;
    }

    @Override
    public final String toString() {
        return "ChatOperationNotAvailableForThisOperator";
    }
}
