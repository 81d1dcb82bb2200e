package unnamed

/**
 * Hides the snackbar after 3000 ms by clearing the flag.
 */
class SnackbarHideCoroutine(private val showExceedsYearSnackbar: MutableState<Boolean>) {
    suspend operator fun invoke() {
        Delays.delay(3000L) // Wait for 3 seconds before hiding the snackbar
        showExceedsYearSnackbar.value = false
    }
}
