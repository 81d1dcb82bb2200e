/*
 * Only when exceedsOneYear is true, increments the snackbar key and sets the show flag to true.
 */
package unnamed

fun updateExceedsYearSnackbar(
  exceedsOneYear: Boolean,
  exceedsYearSnackbarKey: StateHolder<Int>,
  showExceedsYearSnackbar: StateHolder<Boolean>
) {
  if (exceedsOneYear) {
    exceedsYearSnackbarKey.value += 1
    showExceedsYearSnackbar.value = true
  }
}
