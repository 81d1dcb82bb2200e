package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/** The change-status screen's state: the selected status row and whether a change is being sent. */
class StatusSelectionState(initialPosition: Int) {
    val selectedPosition = mutableIntStateOf(initialPosition)
    val isLoading = mutableStateOf(false)
}
