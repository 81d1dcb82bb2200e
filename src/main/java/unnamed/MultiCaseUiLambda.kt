/*
 * Bundles several UI callbacks into one three-argument function object. Three captured values and
 * a case index fixed at construction decide which body runs when it is invoked with three
 * call-time arguments. Cases 0, 1, 2, 4 and 5 forward the cast values to functions elsewhere.
 * Cases 3 and 6 emit layout nodes directly through the composer: a search field row, and one tile
 * per shape item. Any other index builds an argument bundle and navigates to a template preview.
 * Each value is cast to the type its case needs, so a value of the wrong type can make a cast
 * throw.
 */
package unnamed

import android.os.Bundle
import androidx.compose.foundation.layout.LayoutWeightElement
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import com.zoho.zsiqavlibrary.ui.component.dialog.UIBottomSheetContainer

class MultiCaseUiLambda : Function3<Any?, Any?, Any?, Any?> {

	/**
	 * The meaning of each capture depends on caseIndex: first is the query string in case 3 but
	 * the color scheme in case 6.
	 */
	val first : Any?
	val second : Any?
	val third : Any?
	val caseIndex: Int

	/**
	 * The constructors differ only in parameter order and in whether second is typed as a
	 * MutableState. All of them store the same four fields.
	 */
	constructor(second: MutableState<*>, first: Any?, third: Any?, caseIndex: Int) {
		this.caseIndex = caseIndex
		this.second = second
		this.first = first
		this.third = third
	}

	constructor(first: Any?, caseIndex: Int, second: Any?, third: Any?) {
		this.caseIndex = caseIndex
		this.first = first
		this.second = second
		this.third = third
	}

	constructor(first: Any?, third: Any?, second: MutableState<*>, caseIndex: Int) {
		this.caseIndex = caseIndex
		this.first = first
		this.third = third
		this.second = second
	}


	/**
	 * In the composable cases, p2 is the Composer and p3 holds the change bits. The default case
	 * instead receives an id, a name and a search flag.
	 */
	override fun invoke(
		p1: Any?,
		p2: Any?,
		p3: Any?
	): Any? {
		return when (this.caseIndex) {
			// The tags-sheet cases do not pass second and third in the same order, so each case's
			// casts must match how its values were captured.
			0 ->  ConversationTagsBottomSheet.buildBottomBar(first as TagsSheetHost,
			second as MutableState<*>, third as ConversationTagsBottomSheet,
			p1 as BottomBarScope, p2 as Composer, p3 as Int)

			1 -> ConversationTagsBottomSheet.tagLimitReachedAlertDialogue(first as String, second as String, third as () -> Unit, p1 as wz, p2 as Composer, p3 as Int)

			2 -> ConversationTagsBottomSheet.createTagList(
				first as List<*>,
				third as ConversationTagsBottomSheet,
				second as MutableState<*>, p1 as FlowRowScope, p2 as Composer, p3 as Int
			)

			3 -> {
				val isFocused = second as MutableState<*>
				val query = first as String
				val onQueryChange = third as (String) -> Unit
				val innerTextField = p1 as (Composer, Int) -> Unit
				val composer = p2 as Composer
				var dirty = p3 as Int
				// When neither bit in 6 is set, the composer is asked whether innerTextField
				// changed, and the answer is recorded as 4 (changed) or 2 (unchanged).
				if ((dirty and 6) == 0) {
					dirty = dirty or (if ((composer as DefaultComposer).changedInstance(innerTextField)) 4 else 2)
				}
				// This is false only when the masked bits equal exactly 18. For example, dirty 18
				// gives false, while dirty 20 gives 20 and 0x13 = 16, which is true.
				val shouldRender = (dirty and 0x13) != 18
				val skipFlag = dirty and 1
				val impl = composer as DefaultComposer
				if (impl.shouldExecute(skipFlag, shouldRender)) {
					val base = Modifier2
					val fullWidth = androidx.compose.foundation.layout.d.d(base, 1.0f)
					val fieldBackground = AppTheme.colors(impl).field.background
					val cornerRadius = 14f
					val filled = androidx.compose.foundation.a.b(fullWidth, fieldBackground, CornerShapes.rounded(cornerRadius))
					val borderWidth = 1f
					val borderColor: Long
					// The two branches differ only in which theme color they read. Each runs in
					// its own replace group, so the composer keeps the two paths apart between
					// recompositions.
					if (isFocused.value as Boolean) {
						impl.startReplaceGroup(-1092859835)
						borderColor = AppTheme.colors(impl).primary
						impl.end(false)
					} else {
						impl.startReplaceGroup(-1092857374)
						borderColor = AppTheme.colors(impl).field.border
						impl.end(false)
					}
					val rowModifier = androidx.compose.foundation.layout.a.o(
						BorderModifiers.border(filled, borderWidth, borderColor, CornerShapes.rounded(cornerRadius)), 12f, 0.0f, 2)
					val alignment = Alignment2
					val centerVertically = alignment.CenterVertically
					val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, impl, 48)
					val rowHash = impl.compoundKeyHash
					val rowLocals = impl.currentLocals()
					val rowMaterialized = ModifierMaterializer.materialize(impl, rowModifier)
					val node = UiNode
					val rowConstructor = node.Constructor
					// Every node follows the same order: start a reusable node, create it while
					// inserting or reuse it otherwise, apply the policy and locals, and refresh
					// the key hash only when inserting or when the remembered hash differs. The
					// modifier is set last, and the matching end(true) closes the node.
					impl.startReusableNode()
					if (impl.inserting) {
						impl.createNode(rowConstructor)
					} else {
						impl.useNode()
					}
					val setRowHash = NodeUpdates.applyRowPolicy(node, impl, rowPolicy, impl, rowLocals)
					if (impl.inserting || impl.rememberedValue() != rowHash) {
						KeyHashes.update(rowHash, impl, rowHash, setRowHash)
					}
					Updaters.set(impl, rowMaterialized, node.SetModifier)
					PainterIcon.draw(PainterLoader.load(com.zoho.salesiq.R.drawable.ic_salesiq_search, impl, 54),
						StringResources.get(impl, 2132085066),
						androidx.compose.foundation.layout.d.m(base, 20f), AppTheme.colors(impl).text.secondary, impl, 384, 0)
					val gap = 4f
					ComposeUtils.spacer(impl, androidx.compose.foundation.layout.d.r(base, gap))
					if (!(1.0f > 0.0)) {
						ArgumentChecks.fail("invalid weight; must be greater than zero")
					}
					// A weight of 1 with fill set lets the text box take the row width left over
					// by the icons.
					val boxModifier = androidx.compose.foundation.layout.d.c(base.then(LayoutWeightElement(1.0f, true)), 1.0f)
					val boxPolicy = BoxLayout.measurePolicy(alignment.CenterStart, false)
					val boxHash = impl.compoundKeyHash
					val boxLocals = impl.currentLocals()
					val boxMaterialized = ModifierMaterializer.materialize(impl, boxModifier)
					val boxConstructor = node.Constructor
					impl.startReusableNode()
					if (impl.inserting) {
						impl.createNode(boxConstructor)
					} else {
						impl.useNode()
					}
					val setBoxHash = NodeUpdates.applyBoxPolicy(node, impl, boxPolicy, impl, boxLocals)
					if (impl.inserting || impl.rememberedValue() != boxHash) {
						KeyHashes.update(boxHash, impl, boxHash, setBoxHash)
					}
					Updaters.set(impl, boxMaterialized, node.SetModifier)
					// The placeholder text appears only for an empty query. Otherwise an empty
					// replace group is opened, so both paths close with the shared end(false).
					if (query.length == 0) {
						impl.startReplaceGroup(994106245)
						val placeholder = StringResources.get(impl, 2132085066)
						val style = TextStyleSpec(TextRole.BODY, TextScale.MEDIUM)
						ComposeUtils.text(placeholder, null, AppTheme.colors(impl).text.hint, null, null, null, null, null, null, null, null, 0, false, 0,
							null, null, style, impl, 0, 0, 65530)
					} else {
						impl.startReplaceGroup(986035581)
					}
					impl.end(false)
					// Only bits 1 to 3 of dirty are passed on; for example, dirty 20 passes 4.
					innerTextField.invoke(impl, dirty and 0xe)
					impl.end(true)
					if (query.length > 0) {
						impl.startReplaceGroup(-1696586775)
						ComposeUtils.spacer(impl, androidx.compose.foundation.layout.d.r(base, gap))
						val closePainter = PainterLoader.load(com.zoho.salesiq.R.drawable.ic_attachement_close, impl, 54)
						val clearLabel = StringResources.get(impl, 2132084905)
						val closeModifier = androidx.compose.foundation.layout.d.m(base, 18f)
						// The action is rebuilt only when onQueryChange changed or nothing has
						// been stored yet, so recompositions reuse the same lambda.
						val callbackChanged = impl.changed(onQueryChange)
						var clearAction = impl.rememberedValue()
						if (callbackChanged || clearAction === Composer.Empty) {
							clearAction = CallbackAction(2, onQueryChange)
							impl.updateRememberedValue(clearAction)
						}
						PainterIcon.draw(closePainter, clearLabel,
							androidx.compose.foundation.c.c(7, closeModifier, null, clearAction as () -> Unit, false),
							AppTheme.colors(impl).text.secondary, impl, 0, 0)
					} else {
						impl.startReplaceGroup(-1705192189)
					}
					impl.end(false)
					impl.end(true)
				} else {
					// Reached when shouldExecute declines to run the body; the whole group is
					// skipped.
					impl.skipToGroupEnd()
				}
				Unit
			}

			4 ->
				UIBottomSheetContainer(
					first as qv3,
					third as MenuSheetController,
					second as MutableState<*>, p1 as nq2, p2 as Composer, p3 as Int
				)

			// The date filter and both long values arrive at call time, while the state holders
			// come from the captures.
			5 ->  ReportExportFragment.DateSelectionHorizontalDatePicker(
				second as MutableState<ReportViewModel.DateFilter?>,
				first as LongStateHolder, third as LongStateHolder, p1 as ReportViewModel.DateFilter, p2 as Long, p3 as Long)

			6 -> {
				val colors = first as ColorScheme2
				val onSelect = second as (ShapeItem) -> Unit
				val selected = third as ShapeItem?
				val scope = p1 as FlowRowScope
				val composer = p2 as Composer
				val dirty = p3 as Int
				// This is false only when bit 16 is set and bit 0 is clear: dirty 16 gives false,
				// and 17 gives true.
				val shouldRender = (dirty and 0x11) != 16
				val skipFlag = dirty and 1
				val impl = composer as DefaultComposer
				if (impl.shouldExecute(skipFlag, shouldRender)) {
					for (item in ShapeItems.all as List<ShapeItem>) {
						val base = Modifier2
						val sized = androidx.compose.foundation.layout.d.m(base, 40f)
						val tileBackground = colors.tileBackground
						val cornerRadius = 10f
						val tile = ClipModifiers.clip(
							androidx.compose.foundation.a.b(sized, tileBackground, CornerShapes.rounded(cornerRadius)),
							CornerShapes.rounded(cornerRadius))
						// The non-short-circuit or makes sure both changed calls run on every
						// pass, keeping the composer's record of inputs aligned.
						val inputsChanged = impl.changed(onSelect) or impl.changed(item)
						var selectAction = impl.rememberedValue()
						if (inputsChanged || selectAction === Composer.Empty) {
							selectAction = BoundCallback(15, onSelect, item)
							impl.updateRememberedValue(selectAction)
						}
						val clickable = androidx.compose.foundation.c.c(7, tile, null, selectAction as () -> Unit, false)
						val boxPolicy = BoxLayout.measurePolicy(Alignment2.Center, false)
						val boxHash = impl.compoundKeyHash
						val boxLocals = impl.currentLocals()
						val boxMaterialized = ModifierMaterializer.materialize(impl, clickable)
						val node = UiNode
						val boxConstructor = node.Constructor
						impl.startReusableNode()
						if (impl.inserting) {
							impl.createNode(boxConstructor)
						} else {
							impl.useNode()
						}
						val setBoxHash = NodeUpdates.applyBoxPolicy(node, impl, boxPolicy, impl, boxLocals)
						if (impl.inserting || impl.rememberedValue() != boxHash) {
							KeyHashes.update(boxHash, impl, boxHash, setBoxHash)
						}
						Updaters.set(impl, boxMaterialized, node.SetModifier)
						VectorIcon.draw(IconPainters.fromIcon(item.type.icon, impl, 0), null, null,
							if ((selected?.type) === item.type) colors.activeTint else colors.inactiveTint, impl, 48, 4)
						// Closes this tile's node inside the loop, so each iteration opens and
						// closes exactly one node.
						impl.end(true)
					}
				} else {
					impl.skipToGroupEnd()
				}
				Unit
			}

			else -> {
				val bundle = first as Bundle?
				val navRouter = second as NavRouter
				val model = third as WhatsappTemplatesViewModel
				val templateId = p1 as Long
				val templateName = p2 as String?
				val fromSearch = p3 as Boolean
				// A null bundle leaves all three visitor fields null, and they are put into the
				// arguments as null.
				val visitorName = bundle?.getString("visitor_name")
				val visitorPhoneNumber = bundle?.getString("visitor_phone_number")
				val attenderName = bundle?.getString("attender_name")
				val args = Bundle()
				args.putLong("template_id", templateId)
				args.putString("template_name", templateName)
				val appId = model.appID
				// A missing appID is sent as 0.
				args.putLong("app_id", appId ?: 0L)
				args.putString("visitor_name", visitorName)
				args.putString("visitor_phone_number", visitorPhoneNumber)
				args.putString("attender_name", attenderName)
				args.putBoolean("isFromSearch", fromSearch)
				navRouter.navigate(com.zoho.salesiq.R.id.open_whatsapp_template_preview, args, null)
				Unit
			}
		}
	}

}
