/*
 * Sets the bottom sheet height to 0, then suspends for 250 ms before returning.
 */
package unnamed

import kotlinx.coroutines.delay

internal class DelayedHeightReset(
    private val bottomSheetHeight: IntStateDelegate,
) {

    suspend operator fun invoke() {
        bottomSheetHeight.setIntValue(0)
        delay(250L)
    }
}
