/*
 * Error value with code 6221 and a conversation string resource, exposed as the constant
 * INVALID_CUSTOM_SECRET_FIELDS.
 */
package unnamed;

import com.zoho.livechat.android.R;

public final class InvalidCustomSecretFieldsError extends ErrorBase {

    public static final InvalidCustomSecretFieldsError INVALID_CUSTOM_SECRET_FIELDS = new InvalidCustomSecretFieldsError(
            6221,
                R.string.mobilisten_conversation_error_invalid_custom_secret_fields_provided
    );

    public InvalidCustomSecretFieldsError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Code and message id are ignored, so any instance equals any other, consistent with the
        // constant hashCode below.
        return other instanceof InvalidCustomSecretFieldsError;
    }

    @Override
    public int hashCode() {
        return -1179231161;
    }

    @Override
    public String toString() {
        return "InvalidCustomSecretFieldsProvided";
    }
}
