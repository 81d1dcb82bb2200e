package unnamed

import kotlin.jvm.internal.Ref

/**
 * Clears the flag as soon as an entry with non-empty text is seen.
 */
class NonEmptyTextCheckLambda(
    private val allTextsEmpty: Ref.BooleanRef
) : Function1<SelectionInfo, Unit> {
    override fun invoke(selectionInfo: SelectionInfo) {
        // Only ever sets false, so one non-empty text keeps the flag cleared.
        if (selectionInfo.layoutResult.input.annotatedText.text.length > 0) {
            allTextsEmpty.element = false
        }
    }
}
