package unnamed

import androidx.compose.runtime.MutableState as MutableValueState

/**
 * Only ever sets the flag to true; repeated calls keep it true.
 */
fun showMoreToggle(showMoreOption: MutableValueState<Boolean>): () -> Unit = {
    showMoreOption.value = true
}
