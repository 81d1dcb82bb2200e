/*
 * Several composable bodies sit behind one Function4, and the constructor's variant picks which
 * one runs, so arg1 to arg3 are captured values whose types depend on that variant. Variant 0
 * draws one chat action card at a list index and skips its group when the change flags allow.
 * Variant 1 draws the tool controls for an editor mode, caching the holder's callbacks in the
 * composer. Variant 2 and every other value hand all seven values to a bottom sheet's screen
 * function and return its result.
 */
package unnamed

import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import kotlin.jvm.internal.Ref

// Several composable lambdas sharing one class; [variant] selects the body
class ComposeLambdaAdapter(val arg1: Any?, val variant: Int, val arg2: Any?, val arg3: Any?) : Function4<Any?, Any?, Any?, Any?, Any>
{
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any
	{
		when (variant)
		{
			0 ->
			{
				val actions = arg1 as List<ChatAction>
				val addStartPadding = arg2 as Ref.BooleanRef
				val onActionClick = arg3 as (Any?) -> Unit
				val index = p2 as Int
				val composer = p3 as ComposerImpl
				var changed = p4 as Int

				// When the caller left the index bits (0x30) unset, they are filled here: 32 if
				// the composer reports the index changed, 16 if it did not.
				if ((changed and 0x30) == 0)
				{
					changed = changed or (if (composer.changed(index)) 32 else 16)
				}

				// Bit 1 of changed is passed along, and the masked test is false only when the
				// bits under 0x91 equal 144; otherwise the else branch skips the group.
				if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144))
				{
					// A tags card gets 3 of padding on both sides. Other cards get 12 at the start
					// only when addStartPadding is set, and 12 at the end except the last card,
					// which gets 4. For example, index 2 of 3 actions with the flag false gives
					// start 0 and end 4.
					val isTags = actions[index] == ChatAction.ConversationTags
					val isLast = index == actions.size - 1
					showChatActionCard(
						// start and end padding; mask 10 leaves top and bottom at their defaults
						androidx.compose.foundation.layout.a.q(Modifier, if (isTags) 3f else if (addStartPadding.element) 12f else 0f, 0.0f, if (isTags) 3f else if (isLast) 4f else 12f, 0.0f, 10),
						isFeatureDiscoveryPending(actions[index]),
						getChatActionItem(actions[index]),
						onActionClick,
						composer,
						0
					)
				}
				else composer.skipToGroupEnd()
				return Unit
			}
			
			1 ->
			{
				val holder = arg1 as ToolStateHolder
				val orientation = arg2 as LayoutOrientation
				val toolMode = p2 as EditorMode
				val composer = p3 as ComposerImpl

				// Ordinal 0 shows the button group and ordinal 1 shows the transparency buttons;
				// any other mode throws.
				when (toolMode.ordinal)
				{
					0 ->
					{
						composer.startReplaceGroup(633750805)
						val tool = holder.currentTool
						val textStyle = holder.textStyle
						val color = holder.color

						// Each callback is kept in its own remembered slot and rebuilt only when
						// the holder instance changes or the slot is empty. The slots are read in
						// a fixed order, so reordering these blocks would pair callbacks with the
						// wrong stored values.
						val toolChanged = composer.changedInstance(holder)
						var selectTool = composer.rememberedValue()
						if (toolChanged || selectTool === Composer.Empty)
						{
							selectTool = holder::selectTool
							composer.updateRememberedValue(selectTool)
						}

						val colorChanged = composer.changedInstance(holder)
						var selectColor = composer.rememberedValue()
						if (colorChanged || selectColor === Composer.Empty)
						{
							selectColor = holder::selectColor
							composer.updateRememberedValue(selectColor)
						}

						val textStyleChanged = composer.changedInstance(holder)
						var selectTextStyle = composer.rememberedValue()
						if (textStyleChanged || selectTextStyle === Composer.Empty)
						{
							selectTextStyle = holder::selectTextStyle
							composer.updateRememberedValue(selectTextStyle)
						}

						val panelChanged = composer.changedInstance(holder)
						var onPanelChange = composer.rememberedValue()
						if (panelChanged || onPanelChange === Composer.Empty)
						{
							onPanelChange = ToolPanelLambda(13, holder, arg3)
							composer.updateRememberedValue(onPanelChange)
						}

						KnButtonGroup(tool, color, null, textStyle, orientation, onPanelChange as (Any?) -> Unit, selectTool as (Any?) -> Unit, selectColor as (Any?) -> Unit, selectTextStyle as (Any?) -> Unit, composer, 0)
						composer.end(false)
					}

					1 ->
					{
						composer.startReplaceGroup(634826691)
						// With no shape, the default style is used.
						val style = holder.shape?.style ?: Style.Default

						val styleChanged = composer.changedInstance(holder)
						var selectStyle = composer.rememberedValue()
						if (styleChanged || selectStyle === Composer.Empty)
						{
							selectStyle = holder::selectStyle
							composer.updateRememberedValue(selectStyle)
						}

						// The third argument is false only when the draw mode is Text and no shape
						// is set.
						KnTransparencyButtons(style, null, holder.drawMode != EditorMode.Text || holder.shape != null, orientation, selectStyle as (Any?, Any?) -> Unit, composer, 0)
						composer.end(false)
					}

					else -> throw noBranchMatched(composer, -1365030859, false)
				}
				return Unit
			}
			
			2 -> return ReassignChatBottomSheet.showDepartmentScreen(arg1 as ReassignChatBottomSheet, arg2 as NavControllerBinder, arg3 as ChatSheetState, p1 as AnimatedScope, p2 as ArticleEntry, p3 as Composer, p4 as Int)
			
			else -> return TransferChatBottomSheet.showTransferScreen(arg1 as TransferChatBottomSheet, arg2 as NavControllerBinder, arg3 as ChatSheetState, p1 as AnimatedScope, p2 as ArticleEntry, p3 as Composer, p4 as Int)
		}
	}
}
