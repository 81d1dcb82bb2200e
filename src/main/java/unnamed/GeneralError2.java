/*
 * Catch-all conversation error that pairs code -1 with a general error message resource.
 */
package unnamed;

import com.zoho.livechat.android.R$string;

public final class GeneralError2 extends ErrorBase {
    /**
     * Equality and hashing depend on the type alone, so every instance matches this one whatever
     * its code or resource.
     */
    public static final GeneralError2 GENERAL = new GeneralError2(-1, R$string.mobilisten_conversation_general_error);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof GeneralError2) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -23720965;
    }

    @Override
    public final String toString() {
        return "General";
    }

    public GeneralError2(int i, int i2) {
        super(i, i2);
    }
}
