/*
 * UI state holding a transcript's translation, with data-class equality and copy.
 */
package unnamed

data class TranscriptUiState(
    val translation: Translation
)
