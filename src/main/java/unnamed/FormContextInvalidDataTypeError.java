/*
 * Singleton error value for form context data of the wrong type, with code 1007 and the general
 * failure message resource.
 */
package unnamed;

import com.zoho.livechat.android.R$string;

public final class FormContextInvalidDataTypeError extends ErrorBase {
    public static final FormContextInvalidDataTypeError INSTANCE = new FormContextInvalidDataTypeError(1007,R$string.mobilisten_general_failure_error);
    public FormContextInvalidDataTypeError(int code, int message) {
        super(code, message);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Every instance of this class counts as equal, consistent with the constant hashCode.
            return other instanceof FormContextInvalidDataTypeError;
        }
    }

    @Override
    public final int hashCode() {
        return -249922461;
    }

    @Override
    public final String toString() {
        return "FormContextInvalidDataType";
    }
}
