/*
 * Re-invokes ContextMenuPopup with its captured arguments plus the composer.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class ContextMenuPopupLambda(
  private val popupPositionProvider: PopupPositioner,
  private val onDismiss: Function0<Unit>,
  private val modifier: UiModifier,
  private val contextMenuBuilderBlock: Function1<ContextMenuScope, Unit>,
  private val changed: Int,
  private val default: Int
) : Lambda<Unit>(2), Function2<RenderComposer, Int, Unit> {
  /**
   * The flags passed on are the captured changed value with its lowest bit set, e.g. 6 becomes 7,
   * run through ChangedFlags.update.
   */
  override fun invoke(composer: RenderComposer, changedFlags: Int) {
    ContextMenuPopups.ContextMenuPopup(
      popupPositionProvider,
      onDismiss,
      modifier,
      contextMenuBuilderBlock,
      composer,
      ChangedFlags.update(changed or 1),
      default
    )
  }
}
