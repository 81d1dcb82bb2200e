package unnamed

import androidx.compose.runtime.MutableState

/**
 * Builds a callback that only ever sets the show-more state to true.
 */
fun showMoreToggle(showMoreOption: MutableState<Boolean>): () -> Unit = {
    showMoreOption.value = true
}
