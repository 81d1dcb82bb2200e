/*
 * Turns native D-pad key presses into Compose focus moves, acting as a function from a Compose key
 * event to whether that event was consumed. invoke unwraps the native event, and handleKeyEvent
 * filters it by device, event type and source. It then maps the four arrow keys to focus
 * directions and the center key to the state's focusState.
 */
package unnamed

import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

class KeyEventFocusHandler(
    private val focusManager: FocusManager,
    private val state: yl8,
) : Function1<ComposeKeyEvent, Boolean> {
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        // Only key presses from a physical D-pad move the focus; events coming
        // from a keyboard source are left alone.
        val device = event.device
        // Events with no device, a virtual device or a device lacking D-pad support return false,
        // so other handlers still receive them.
        if (device == null || !device.supportsSource(InputDevice.SOURCE_DPAD) || device.isVirtual) {
            return false
        }
        // Key-up and any other event type are never consumed; an arrow key is consumed only when
        // moveFocus reports that focus actually moved.
        return when (ComposeKeyEvent(event).type) {
            KeyEventType.KeyDown -> {
                if (event.source == InputDevice.SOURCE_KEYBOARD) return false
                when {
                    AnalyticsLogger.isKeyCode(KeyEvent.KEYCODE_DPAD_UP, event) -> focusManager.moveFocus(
                        FocusDirection.Up
                    )

                    AnalyticsLogger.isKeyCode(KeyEvent.KEYCODE_DPAD_DOWN, event) -> focusManager.moveFocus(
                        FocusDirection.Down
                    )

                    AnalyticsLogger.isKeyCode(KeyEvent.KEYCODE_DPAD_LEFT, event) -> focusManager.moveFocus(
                        FocusDirection.Left
                    )

                    AnalyticsLogger.isKeyCode(
                        KeyEvent.KEYCODE_DPAD_RIGHT,
                        event
                    ) -> focusManager.moveFocus(FocusDirection.Right)

                    AnalyticsLogger.isKeyCode(KeyEvent.KEYCODE_DPAD_CENTER, event) -> {
                        // The center key is consumed even when focusState is null.
                        state.focusState?.onBackPressed()
                        true
                    }
                    else -> false
                }
            }

            else -> false
        }
    }

    override fun invoke(keyEventWrapper: ComposeKeyEvent): Boolean {
        return handleKeyEvent(keyEventWrapper.nativeKeyEvent)
    }
}
