package unnamed;

import com.zoho.livechat.android.R$string;

public final class ConversationEmbedHiddenError extends ErrorBase {
    public static final ConversationEmbedHiddenError OUTSIDE_BUSINESS_HOURS = new ConversationEmbedHiddenError(6150, R$string.mobilisten_conversation_error_invalid_chat_user_id);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationEmbedHiddenError)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1042675193;
    }

    public final String toString() {
        return "UnableToCreateConversationSinceTheEmbedIsHiddenOutsideTheBusinessHours";
    }

    public ConversationEmbedHiddenError(int errorSubCode, int errorMessage) {
        super(errorSubCode, errorMessage);
    }
}
