/*
 * Sets the bottom sheet height to 0, then suspends for 250 ms.
 */
package unnamed

class ResetBottomSheetCoroutine(private val bottomSheetHeight: IntStateDelegate) {
    suspend operator fun invoke() {
        bottomSheetHeight.setIntValue(0)
        Delays.delay(250L)
    }
}
