/*
 * Hides a bottom sheet when invoked, but only if the sheet's swipe state approves a change to
 * Hidden. The hide itself runs in a coroutine launched in the given scope.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class HideSheetAction(
  private val sheetState: BottomSheetController,
  private val scope: TaskScope
  
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() = hideIfAllowed()

  fun hideIfAllowed() {
    if (this.sheetState.swipeState.confirmValueChange.invoke(SheetVisibility.Hidden) as Boolean) {
      CoroutineLaunchers.launchInScope(scope, null, null, { sheetState.hide() }, 3)
    }
  }
}
