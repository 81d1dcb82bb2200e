/*
 * Turns a review error code into a Status exception whose message reads "Review Error(code): "
 * followed by text. For a code listed in ReviewErrorMessages.MESSAGES, that text is the listed
 * message plus a reference anchor built from the code's name in CODE_NAMES; for any other code it
 * is empty. getErrorCode returns the code stored in the Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Locale;

public class ReviewException extends StatusException {

    public int getErrorCode() {
        return super.getStatusCode();
    }

    public ReviewException(int errorCode) {
        super(
                new Status(
                        errorCode,
                        String.format(
                                Locale.getDefault(),
                                "Review Error(%d): %s",
                                errorCode,
                                ReviewErrorMessages.MESSAGES.containsKey(errorCode) ?
                                        (ReviewErrorMessages.MESSAGES.get(errorCode)
                                                + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                                + ReviewErrorMessages.CODE_NAMES.get(errorCode) + ")") :
                                        ""
                        ),
                        null,
                        null
                )
        );
    }
}
