/*
 * Error value for refusing to send an empty message; it pairs a numeric code with a localized
 * message resource.
 */
package unnamed;

import com.zoho.livechat.android.R$string;

public final class EmptyMessageFailure extends ErrorBase {
    /**
     * Shared instance; equality ignores the code and the resource, so any EmptyMessageFailure
     * equals it and hashes to the same fixed constant.
     */
    public static final EmptyMessageFailure EMPTY_MESSAGE = new EmptyMessageFailure(6089, R$string.mobilisten_message_sending_failed_unable_to_send_empty_message);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmptyMessageFailure) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1696835853;
    }

    @Override
    public final String toString() {
        return "MessageSendingFailedUnableToSendEmptyMessage";
    }

    public EmptyMessageFailure(int i, int i2) {
        super(i, i2);
    }
}
