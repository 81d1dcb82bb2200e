/*
 * Each call returns a new non-editor BaseInputConnection for the event's view.
 */
package unnamed

import android.view.inputmethod.BaseInputConnection

class InputConnectionProvider(private val event: ChatEvent) : () -> BaseInputConnection {
    override fun invoke(): BaseInputConnection {
        return BaseInputConnection(event.view, false)
    }
}
