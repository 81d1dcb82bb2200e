package unnamed;

import android.content.Intent;

/**
 * A generic exception that can carry an intent.
 */
public class IntentCarryingException extends Exception {

    private final Intent intent;

    /**
     * Constructs an {@link IntentCarryingException}.
     *
     * @param message the detail message
     * @param intent the intent associated with the error
     */
    public IntentCarryingException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /**
     * An intent associated with the error.
     *
     * @return a copy of the intent associated with the error
     */
    public Intent getIntent() {
        // Each call builds a new Intent from the stored one, so changes to the returned object's
        // fields do not reach the stored intent.
        return new Intent(intent);
    }
}
