/*
 * Defines a singleton error for a mandatory email field. It hands code 6074 and its string
 * resource to ErrorBase.
 */
package unnamed;

import com.zoho.livechat.android.R;

public final class EmailFieldMandatoryError extends ErrorBase {
    public static final EmailFieldMandatoryError INSTANCE = new EmailFieldMandatoryError(6074, R.string.mobilisten_conversation_error_email_field_is_mandatory);
    
    public EmailFieldMandatoryError(int code, int messageRes) {
        super(code, messageRes);
    }
    
    @Override
    public String toString() {
        return "EmailFieldIsMandatory";
    }
    
    @Override
    public int hashCode() {
        return -1615007740;
    }
    
    @Override
    public boolean equals(Object other) {
        if ((Object)this == other)
            return true;
        // Any instance equals any other, matching the fixed hashCode, so equality ignores code and
        // message resource.
        if (other instanceof EmailFieldMandatoryError)
            return true;
        return false;
    }
}
