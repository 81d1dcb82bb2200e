/*
 * Captures every argument of a tooltip box call and, when invoked with a composer, forwards them
 * all to TooltipLayouts.tooltipBox.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Calls the tooltip box again with the captured arguments when it recomposes.
 */
class TooltipContentLambda(
  private val positionProvider: TooltipPositioner,
  private val tooltip: (TooltipContentScope, UiComposer, Int) -> Unit,
  private val state: StateHolder4,
  private val modifier: Modifier2,
  private val focusable: Boolean,
  private val enableUserInput: Boolean,
  private val content: (UiComposer, Int) -> Unit,
  private val changedFlags: Int,
  private val defaultFlags: Int,
) : Lambda<Unit>(2), (UiComposer, Int) -> Unit {

  /**
   * The value 1 is ORed into changedFlags before updateChangedFlags derives the flags passed on;
   * defaultFlags goes through as captured.
   */
  override fun invoke(composer: UiComposer, changed: Int) {
    TooltipLayouts.tooltipBox(
      positionProvider,
      tooltip,
      state,
      modifier,
      focusable,
      enableUserInput,
      content,
      composer,
      RecomposeFlags.updateChangedFlags(changedFlags or 1),
      defaultFlags,
    )
  }
}
