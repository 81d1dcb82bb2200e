package unnamed;

import com.zoho.livechat.android.R$string;

public final class GeneralError extends ErrorBase {
    public static final GeneralError GENERAL_ERROR = new GeneralError(-1, R$string.mobilisten_general_failure_error);

    public GeneralError(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof GeneralError);
    }

    @Override
    public final int hashCode() {
        return -1385884657;
    }

    @Override
    public final String toString() {
        return "GeneralError";
    }
}
