package unnamed

import android.content.Context
import android.content.Intent

/**
 * Contract that launches the given intent unchanged and wraps the returned code and data.
 */
class IntentForResultContract : IntentResultContract<Intent, IntentResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The input intent is returned unchanged, so callers must build the complete intent they
        // want launched.
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): IntentResult {
        return IntentResult(intent, resultCode)
    }

    companion object
}
