package unnamed

/**
 * Only ever sets the flag to true; repeated calls keep it true.
 */
fun showMoreToggle(showMoreOption: MutableValueState<Boolean>): () -> Unit = {
    showMoreOption.value = true
}
