/*
 * Shows a toast with the given string resource and duration, using the context held by
 * ErrorLogger; the scope argument is unused.
 */
package unnamed

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class ShowToastAction(
    private val stringResourceId: Int,
    private val duration: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val context = ErrorLogger.context

        Toast.makeText(
            context,
            context.getString(stringResourceId),
            duration
        )?.show()
    }
}
