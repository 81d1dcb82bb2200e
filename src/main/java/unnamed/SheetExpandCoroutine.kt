package unnamed

class SheetExpandCoroutine(private val sheetState: BottomSheetState) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val sheet = sheetState
        // anchors must be an AnchorsMap, or the cast below throws ClassCastException.
        val anchors = sheet.anchorState.currentAnchors()
        val partiallyExpanded = BottomSheetValue.PartiallyExpanded
        // Falls back to fully expanded when there is no partially expanded anchor
        val target = if (!(anchors as AnchorsMap).anchorsByValue.containsKey(partiallyExpanded)) BottomSheetValue.Expanded else partiallyExpanded
        BottomSheetState.animateTo(sheet, target)
    }
}
