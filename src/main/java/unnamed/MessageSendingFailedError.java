/*
 * Defines a singleton generic error for a failed message send. It hands code -1 and a string
 * resource to ErrorBase.
 */
package unnamed;

import com.zoho.livechat.android.R;

/**
 * A generic error that is returned when something goes wrong while sending a message
 */
public final class MessageSendingFailedError extends ErrorBase {
    public static final MessageSendingFailedError INSTANCE = new MessageSendingFailedError(-1, R.string.mobilisten_message_sending_failed);
    
    public MessageSendingFailedError(int code, int messageRes) {
        super(code, messageRes);
    }
    
    @Override
    public String toString() {
        return "MessageSendingFailed";
    }
    
    @Override
    public int hashCode() {
        return 1736503491;
    }
    
    @Override
    public boolean equals(Object other) {
        if ((Object)this == other)
            return true;
        // Equality depends only on the class, so all instances are equal, matching the fixed
        // hashCode.
        if (other instanceof MessageSendingFailedError)
            return true;
        return false;
    }
}
