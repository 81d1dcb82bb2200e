/*
 * Packs many unrelated two-argument callbacks into one Function2: the kind number picks which body
 * runs, and the three captured slots carry that body's inputs. invoke casts the two call arguments
 * and the slots to the types the chosen body expects, so each instance must be built with the
 * matching kind and slot order, or a cast throws ClassCastException. Most kinds are composable
 * bodies that take a Composer and an Int of change flags, skip their work when told nothing
 * changed, and otherwise emit layout nodes and remember callbacks keyed on the captured values.
 * The other kinds only forward to screen or component methods with their arguments reordered. The
 * secondary constructors differ only in which parameter lands in which slot.
 */
package unnamed

import android.content.Context
import android.view.View

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

import com.zoho.media.picker.ui.fragments.MediaUploadPreviewItemFragment
import com.zoho.media.player.MediaPlayerController
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel

import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

/**
 * Shared two-argument lambda; [kind] selects which body runs and
 * [first], [second] and [third] hold the captured values.
 */
class ComposeLambda2 private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind 1 instance. The state goes into first, the view model into second and the
     * scope into third, which is the order kind 1 casts them back in. Passing them to the general
     * constructor in any other order would break those casts.
     */
    constructor(viewModel: EditorViewModel, state: MutableState, scope: TaskScope) : this(1, state, viewModel, scope)

    /** Renders the list of selectable items; used by kind 17. */
    private fun renderItemList(o: Any?, o1: Any?): Any {
        val rectangle: Shape = Shapes.rectangle
        val items = this.first as List<*>
        val primaryCallback = this.second as Function1<*, *>
        val secondaryCallback = this.third as Function1<*, *>
        val composer = o as Composer
        val changed = o1 as Int
        // Worked values for the flag test: changed = 2 gives false, while 0, 1 and 3 give true.
        // Only the exact low-bit pattern 2 counts as possibly unchanged, and the low bit is passed
        // on separately as forced.
        val hasChanges = (changed and 3) != 2
        val forced = changed and 1
        val composerImpl = composer as ComposerImpl
        // When shouldExecute says no work is needed, the else branch jumps past the whole group,
        // so no nodes or remembered slots are touched on that pass.
        if (composerImpl.shouldExecute(forced, hasChanges)) {
            val modifier = Modifier.empty
            val palette = ColorPalettes.standard
            // The shadow's two colour arguments are both copies of the palette's blackText made
            // with identical arguments; one is held in shadowColor and the other is built inline.
            val shadowColor = ColorValue.copy(palette.blackText, 0.5F, 0.0F, 0.0F, 0.0F, 14)
            val menuModifier = androidx.compose.foundation.layout.d.r(androidx.compose.foundation.a.b(ClipModifiers.clip(ShadowModifiers.shadow(modifier, 8F, null,
                    ColorValue.copy(palette.blackText, 0.5F, 0.0F, 0.0F, 0.0F, 14), shadowColor, 6), CornerShapes.rounded(4F)), AppTheme.current(composerImpl).backgrounds.primary, rectangle),
                    112F)
            val alignments = Alignments.defaults
            // The box places its child at the top-start corner; the false argument is passed
            // straight to the measure policy.
            val boxPolicy = BoxLayout.measurePolicy(alignments.topStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash
            val boxLocals = composerImpl.currentCompositionLocalMap()
            val boxModifier = UiFunctions.materializeModifier(composerImpl, menuModifier)
            val node = UiNode.companion
            val boxConstructor: Function0<UiNode> = node.constructor
            // A node is created with the companion constructor only while the composer is
            // inserting, that is, on first composition of this spot. On later passes the existing
            // node is reused through useNode, so the node count stays stable across
            // recompositions.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(boxConstructor)
            } else {
                composerImpl.useNode()
            }
            val setBoxKeyHash = LayoutHelpers.setBoxPolicy(node, composerImpl, boxPolicy, composerImpl, boxLocals)
            // The compound key hash is written only on insert or when the remembered value differs
            // from the current hash, which avoids redoing the write on every pass.
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                CompositeKeyHashes.apply(boxKeyHash, composerImpl, boxKeyHash, setBoxKeyHash)
            }
            NodeUpdater.set(composerImpl, boxModifier, node.setModifier)
            // Inside the box, a column stacks the item rows from the top and aligns them to the
            // start edge.
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, alignments.start, composerImpl, 0)
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap()
            val columnModifier = UiFunctions.materializeModifier(composerImpl, modifier)
            val columnConstructor: Function0<UiNode> = node.constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(columnConstructor)
            } else {
                composerImpl.useNode()
            }
            val setColumnKeyHash = LayoutHelpers.setColumnPolicy(node, composerImpl, columnPolicy, composerImpl, columnLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                CompositeKeyHashes.apply(columnKeyHash, composerImpl, columnKeyHash, setColumnKeyHash)
            }
            // Sets the column's materialised modifier on the node and opens the group that holds
            // the rows. The endLayout call after the loop is its pairing close.
            GroupHelpers.setModifierAndStartGroup(node, composerImpl, columnModifier, 991803094)
            // The size is read once before the loop. An empty list still emits the box and column,
            // just with no rows.
            val size = items.size
            for (index in 0 until size) {
                // "None" is shown as is, every other entry gets a trailing dot
                val label = if (items[index] == "None") items[index] as String else StringConcat.withSuffix(items[index], ".")
                // Each row gets a full-width background of the theme's accent colour at 0.08,
                // drawn with the rectangle shape.
                val itemBackground = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.d.e(Modifier.empty, 1.0F),
                        ColorValue.copy(AppTheme.current(composerImpl).backgrounds.accent, 0.08F, 0.0F, 0.0F, 0.0F, 14), rectangle)
                // The click handler is rebuilt when either callback instance, the list, or this
                // row's index changes. For example, when the list is replaced by a new one, every
                // row gets a fresh SelectItemAction capturing the new list.
                val invalid = composerImpl.changedInstance(primaryCallback) or composerImpl.changed(items) or
                        composerImpl.changedInt(index) or composerImpl.changedInstance(secondaryCallback)
                var onClick = composerImpl.rememberedValue()
                // On the first pass the slot holds the composer's empty marker, so a handler is
                // always created then. Afterwards the stored handler is reused until one of the
                // keys above changes.
                if (invalid || onClick == Composer.defaults.empty) {
                    // Each handler captures its own index. With three items, the second row's
                    // handler is built with index 1, so a tap reports the item at that position.
                    onClick = SelectItemAction(primaryCallback, items, index, secondaryCallback)
                    composerImpl.updateRememberedValue(onClick)
                }
                val itemModifier = androidx.compose.foundation.layout.a.n(androidx.compose.foundation.c.c(7, itemBackground, null,
                        onClick as Function0<*>, false), 12F, 14F)
                // Every label uses the small body text style and the theme's primary text colour.
                val style = TypographyToken(TypeRole.BODY, TypeSize.SMALL)
                CoreComposables.text(label, itemModifier, AppTheme.current(composerImpl).texts.primary, null, null, null, null, null, null, null, null, 0, false, 0, null, null,
                        style, composerImpl, 0, 0, 65528)
            }
            // Closes the column and box opened above; the three boolean flags are passed straight
            // to LayoutHelpers.
            LayoutHelpers.endLayout(composerImpl, false, true, true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        // Kind 17 yields Unit to invoke whether the body ran or was skipped.
        return Unit
    }

    /**
     * Dispatches on kind. The meaning of o and o1 changes with it: composable kinds take a
     * Composer and an Int of flags, kind 4 takes two Longs, kind 6 a Float, and kinds 7 and 16 a
     * Long and a String. Most branches return Unit, but kinds 3, 4, 7, 8 and 16 return whatever
     * the called method returns.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        // The fields are copied into locals once, so every branch reads the same snapshot of the
        // captured values.
        val defaults = Composer.defaults
        val third = this.third
        val second = this.second
        val first = this.first
        return when (kind) {
            // Kind 0: provides a content colour and a tint colour taken from the colour state,
            // then runs the wrapped content inside those locals.
            0 -> {
                val colorState: State = first as MutableState
                val content = second as ContentSpec
                val block = third as ComposableBlock
                val composer = o as Composer
                val changed = o1 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, hasChanges)) {
                    // The state value is read here and again below. On one pass both locals
                    // therefore carry the same colour: one as a boxed value, the other wrapped in
                    // a new ColorValue.
                    val contentColor = ContentColorLocals.local.provides(ColorValue.box((colorState.value as ColorValue).value))
                    val tintLocal: ProvidableLocal = TintColorLocals.local
                    val color = (colorState.value as ColorValue).value
                    // Both provided values are in scope for the remembered lambda, which wraps
                    // ProvidedContent with the content spec and block. Content drawn there sees
                    // the colour state's current value.
                    ComposeRuntime.provideLocals(arrayOf(contentColor, tintLocal.provides(ColorValue(color))),
                            ComposableLambdas.rememberLambda(1298640656, composerImpl, ProvidedContent(0, content, block)), composerImpl, 56)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Kind 1: builds the editor toolbar from the view model's selected element, the
            // tools-visible state and a task scope. It remembers one callback per toolbar action.
            1 -> {
                val viewModel = second as EditorViewModel
                val toolsVisible: State = first as MutableState
                val scope = third as TaskScope
                val composer = o as Composer
                val changed = o1 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, hasChanges)) {
                    // The selected element is read three times, once per toggle. Each read is a
                    // separate value access on the same state.
                    val selectedElement = viewModel.selectedElement
                    val element = selectedElement.value as EditorElement?
                    val primaryToggle = element?.primaryToggle
                    // A toggle counts as enabled only when an element is selected and that toggle
                    // exists. With nothing selected, all three flags are false.
                    val primaryEnabled = if (primaryToggle != null) {
                        primaryToggle.value as Boolean
                    } else {
                        false
                    }
                    val element1 = selectedElement.value as EditorElement?
                    val secondaryToggle = element1?.secondaryToggle
                    val secondaryEnabled = if (secondaryToggle != null) {
                        secondaryToggle.value as Boolean
                    } else {
                        false
                    }
                    val element2 = selectedElement.value as EditorElement?
                    val tertiaryToggle = element2?.tertiaryToggle
                    val tertiaryEnabled = if (tertiaryToggle != null) {
                        tertiaryToggle.value as Boolean
                    } else {
                        false
                    }
                    // Style options show when the view model has fill or stroke options. For
                    // example, stroke-only gives showsStyleOptions true and fillType null.
                    val showsStyleOptions = viewModel.hasFillOptions() || viewModel.hasStrokeOptions()
                    // fillType is computed only when fill options exist. If the element, its style
                    // or its fill type is missing, it falls back to FillType.Outline.
                    val fillType: FillType? = if (viewModel.hasFillOptions()) {
                        val current = selectedElement.value as EditorElement?
                        (((current?.style?.value as ElementStyle?)?.fillType?.value) as FillType?) ?: FillType.Outline
                    } else {
                        null
                    }
                    val visible = toolsVisible.value as Boolean
                    // Each function reference is keyed on the view model alone. The same view
                    // model keeps the same reference objects across passes, while a new view model
                    // rebuilds them all.
                    val changedPrimary = composerImpl.changed(viewModel)
                    var primaryRef = composerImpl.rememberedValue()
                    if (changedPrimary || primaryRef == defaults.empty) {
                        primaryRef = PrimaryToggleRef(viewModel)
                        composerImpl.updateRememberedValue(primaryRef)
                    }
                    val primaryFunction = primaryRef as KFunction<*>
                    val changedSecondary = composerImpl.changed(viewModel)
                    var secondaryRef = composerImpl.rememberedValue()
                    if (changedSecondary || secondaryRef == defaults.empty) {
                        secondaryRef = SecondaryToggleRef(viewModel)
                        composerImpl.updateRememberedValue(secondaryRef)
                    }
                    val secondaryFunction = secondaryRef as KFunction<*>
                    val changedTertiary = composerImpl.changed(viewModel)
                    var tertiaryRef = composerImpl.rememberedValue()
                    if (changedTertiary || tertiaryRef == defaults.empty) {
                        tertiaryRef = TertiaryToggleRef(viewModel)
                        composerImpl.updateRememberedValue(tertiaryRef)
                    }
                    val tertiaryFunction = tertiaryRef as KFunction<*>
                    val changedFillType = composerImpl.changed(viewModel)
                    var fillTypeRef = composerImpl.rememberedValue()
                    if (changedFillType || fillTypeRef == defaults.empty) {
                        fillTypeRef = FillTypeRef(viewModel)
                        composerImpl.updateRememberedValue(fillTypeRef)
                    }
                    val fillTypeFunction = fillTypeRef as KFunction<*>
                    // notText is false only while the current tool is EditorTool.Text. It is
                    // passed to the toolbar as its fourth flag.
                    val notText = viewModel.currentTool() != EditorTool.Text
                    val changedTool = composerImpl.changed(viewModel)
                    var toolRef = composerImpl.rememberedValue()
                    if (changedTool || toolRef == defaults.empty) {
                        toolRef = ToolActionRef(viewModel)
                        composerImpl.updateRememberedValue(toolRef)
                    }
                    val toolFunction = toolRef as KFunction<*>
                    val onPrimary = primaryFunction as Function0<*>
                    val onSecondary = secondaryFunction as Function0<*>
                    val onTertiary = tertiaryFunction as Function0<*>
                    val onTool = toolFunction as Function0<*>
                    // This callback also depends on the task scope, so it is rebuilt when either
                    // the view model or the scope changes. It captures the tools-visible state as
                    // well.
                    val changedScope = composerImpl.changed(viewModel) or composerImpl.changed(scope)
                    var scopedCallback = composerImpl.rememberedValue()
                    if (changedScope || scopedCallback == defaults.empty) {
                        scopedCallback = EditorCallback(viewModel, scope, toolsVisible, 8)
                        composerImpl.updateRememberedValue(scopedCallback)
                    }
                    val onScoped = scopedCallback as Function0<*>
                    val changedFirstAction = composerImpl.changed(viewModel)
                    var firstAction = composerImpl.rememberedValue()
                    if (changedFirstAction || firstAction == defaults.empty) {
                        // The two EditorAction callbacks differ only by their second argument, 0
                        // or 1. They sit in separate remembered slots, so each keeps its own
                        // instance.
                        firstAction = EditorAction(viewModel, 0)
                        composerImpl.updateRememberedValue(firstAction)
                    }
                    val onFirstAction = firstAction as Function0<*>
                    val changedSecondAction = composerImpl.changed(viewModel)
                    var secondAction = composerImpl.rememberedValue()
                    if (changedSecondAction || secondAction == defaults.empty) {
                        secondAction = EditorAction(viewModel, 1)
                        composerImpl.updateRememberedValue(secondAction)
                    }
                    // Argument order matters: the three toggle flags, notText, visibility, style
                    // options and fill type come first, then the six click callbacks, and the fill
                    // type callback last.
                    UiComponents.toolbar(primaryEnabled, secondaryEnabled, tertiaryEnabled, notText, visible, showsStyleOptions, fillType, onPrimary,
                            onSecondary, onTertiary, onTool, onScoped, onFirstAction, secondAction as Function0<*>,
                            fillTypeFunction as Function1<*, *>, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Kind 2: draws one attachment chip. It shows the attachment's name, a small spacer
            // and a close icon that calls the removal callback with that attachment.
            2 -> {
                val attachment = first as Attachment
                val attachments = second as ArrayList<*>
                val onRemove = third as Function1<*, *>
                val composer = o as Composer
                val changed = o1 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, hasChanges)) {
                    val modifier = Modifier.empty
                    val background = androidx.compose.foundation.a.b(modifier, AppTheme.current(composerImpl).backgrounds.container, Shapes.rectangle)
                    val vertical = 6F
                    val padded = androidx.compose.foundation.layout.a.p(background, 12F, vertical, 8F, vertical)
                    val centerVertically: VerticalAlignment = Alignments.defaults.centerVertically
                    // The row lays out its children from the start edge and centres them
                    // vertically.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composerImpl, 48)
                    val keyHash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentCompositionLocalMap()
                    val rowModifier = UiFunctions.materializeModifier(composerImpl, padded)
                    val node = UiNode.companion
                    val constructor: Function0<UiNode> = node.constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setKeyHash = LayoutHelpers.setRowPolicy(node, composerImpl, rowPolicy, composerImpl, locals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeyHashes.apply(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composerImpl, rowModifier, node.setModifier)
                    val name = attachment.name
                    val style = TypographyToken(TypeRole.LABEL, TypeSize.LARGE)
                    val textColor = AppTheme.current(composerImpl).texts.secondary
                    val ellipsis = TextOverflows.companion.ellipsis
                    // When the list holds exactly one attachment, the name uses the plain
                    // modifier. With zero or several, the name goes through an extra modifier
                    // built with 131F. The name is passed the ellipsis overflow from
                    // TextOverflows.
                    CoreComposables.text(name, if (attachments.size == 1) modifier else androidx.compose.foundation.layout.d.s(modifier, 0.0F, 131F, 1),
                            textColor, null, null, null, null, null, null, null, null, ellipsis, false, 1, null,
                            null, style, composerImpl, 0, 3120, 55288)
                    CoreComposables.spacer(composerImpl, androidx.compose.foundation.layout.d.r(modifier, 4F))
                    // The close icon is a vector painter of the attachment-close drawable. Its
                    // content description comes from a string resource.
                    val closeIcon: VectorImage = UiComponents.vectorPainter(com.zoho.salesiq.R.drawable.ic_attachement_close, composerImpl, 54)
                    val description = ResourceHelpers.string(composerImpl, 2132084905)
                    val iconModifier = androidx.compose.foundation.layout.d.m(modifier, 18F)
                    // The remove handler is rebuilt when the callback instance or the attachment
                    // changes, so a reused chip never removes a previous attachment.
                    val invalid = composerImpl.changedInstance(onRemove) or composerImpl.changed(attachment)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick == defaults.empty) {
                        onClick = CallbackLambda(24, onRemove, attachment)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    IconComponents.icon(closeIcon, description, androidx.compose.foundation.c.c(7, iconModifier, null, onClick as Function0<*>, false),
                            AppTheme.current(composerImpl).texts.secondary, composerImpl, 0, 0)
                    // Closes the row node opened above.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Kind 3 forwards to MainActivity.renderContent. second is the activity, third a
            // callback, first the state, then the composer and flags.
            3 -> MainActivity.renderContent(second as MainActivity, third as Function0<*>, first as MutableState, o as Composer, o1 as Int)
            // Kind 4 is not composable: o and o1 arrive as Longs. They go to the fragment's
            // playback progress handler with the player controller and a LongRef from the slots.
            4 -> MediaUploadPreviewItemFragment.onPlaybackProgress(first as MediaUploadPreviewItemFragment, second as MediaPlayerController,
                    third as Ref.LongRef, o as Long, o1 as Long)
            // Kind 5 re-invokes the drag container with its captured state, config and content.
            // The flags come from CoreComposables.updateChangedFlags rather than from o1.
            5 -> {
                val dragState = first as DragState
                val config = second as DragConfig
                val block = third as ComposableBlock
                val composer = o as Composer
                DragLayouts.dragContainer(dragState, config, block, composer, CoreComposables.updateChangedFlags(385))
                Unit
            }
            // Kind 6 receives a Float progress in o and ignores o1. It hands an AnimateTo task for
            // that progress, the animator and the drag state to ComposeRuntime.launch in the
            // captured scope.
            6 -> {
                val scope = first as TaskScope
                val animator = second as DragAnimator
                val dragState = third as DragState
                val progress = o as Float
                ComposeRuntime.launch(scope, null, null, AnimationTasks.AnimateTo(progress, animator, dragState, null), 3)
                Unit
            }
            // Kind 7 expects o as a Long and o1 as a String. Together with the sheet, scope and
            // state from the slots, they go to ReassignChatBottomSheet.onReassign.
            7 -> ReassignChatBottomSheet.onReassign(second as ReassignChatBottomSheet, third as TaskScope, first as MutableState, o as Long,
                    o1 as String)
            // Kind 8 forwards the report state, a modifier and the fragment to
            // ReportFragment.reportContent, along with the composer and the raw flags.
            8 -> ReportFragment.reportContent(first as ReportUiState, second as Modifier, third as ReportFragment, o as Composer, o1 as Int)
            // Kind 9 re-invokes a text button with its captured modifier, text and click callback.
            // The flags are derived via updateChangedFlags.
            9 -> {
                val modifier = first as Modifier
                val text = second as String
                val onClick = third as Function0<*>
                val composer = o as Composer
                ButtonComponents.textButton(modifier, text, onClick, composer, CoreComposables.updateChangedFlags(1))
                Unit
            }
            // Kind 10: lays out the notification status column. It has up to three optional rows
            // (app notifications off, system notifications off, battery optimisation on), then
            // always a divider and a settings link.
            10 -> {
                val model = second as ResolveNotificationViewModel
                val context = third as Context
                val batteryPromptState = first as MutableState
                val composer = o as Composer
                val changed = o1 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, hasChanges)) {
                    val centerHorizontally: HorizontalAlignment = Alignments.defaults.centerHorizontally
                    val modifier = Modifier.empty
                    // Children of the column are stacked from the top and centred horizontally.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, centerHorizontally, composerImpl, 48)
                    val keyHash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentCompositionLocalMap()
                    val columnModifier = UiFunctions.materializeModifier(composerImpl, modifier)
                    val node = UiNode.companion
                    val constructor: Function0<UiNode> = node.constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setKeyHash = LayoutHelpers.setColumnPolicy(node, composerImpl, columnPolicy, composerImpl, locals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeyHashes.apply(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composerImpl, columnModifier, node.setModifier)
                    // The app row appears only while app notifications are disabled in the view
                    // model.
                    val appNotificationDisabled = model.isAppNotificationDisabled.value as Boolean
                    // enabledText holds the same string id that the app row shows as its subtitle
                    // when notifications are allowed. The system row reuses it as its subtitle
                    // when all system notifications are enabled.
                    val enabledText = 2132084677
                    if (appNotificationDisabled) {
                        composerImpl.startReplaceGroup(-349824901)
                        // The current view is taken from LocalView. The row's click handler is
                        // keyed on it, so a different view gets a new handler.
                        val view = composerImpl.consume(LocalView) as View
                        val viewChanged = composerImpl.changed(view)
                        var onClick = composerImpl.rememberedValue()
                        if (viewChanged || onClick == defaults.empty) {
                            onClick = ViewAction(1, view)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        val clickable = androidx.compose.foundation.c.c(7, modifier, null, onClick as Function0<*>, false)
                        // The semantics block has no keys, so it is created on the first pass and
                        // reused after that.
                        var semanticsBlock = composerImpl.rememberedValue()
                        if (semanticsBlock == defaults.empty) {
                            semanticsBlock = SemanticsAction(29)
                            composerImpl.updateRememberedValue(semanticsBlock)
                        }
                        val rowModifier = SemanticsModifiers.semantics(clickable, false, semanticsBlock as Function1<*, *>)
                        val horizontal = 16F
                        SettingsRows.settingsRow(androidx.compose.foundation.layout.a.n(rowModifier, horizontal, 12F), ResourceHelpers.string(composerImpl, 2132084669),
                                ResourceHelpers.string(composerImpl,
                                if (model.isAppNotificationAllowed.value as Boolean) 2132084677
                                else 2132084670), NotificationIcons.bell(), ThemeAttributes.color(com.zoho.salesiq.R.attr.colorAccent, null, composerImpl, 2), composerImpl,
                                0)
                        // A divider follows the app row only when another row comes below it. For
                        // example, with system notifications enabled and battery optimisation off,
                        // no divider is drawn.
                        if (!(model.isSystemNotificationDisabled.value as Boolean)
                                && !(model.isBatteryOptimizationEnabled.value as Boolean)) {
                            // Every branch opens exactly one replace group, even an empty one.
                            // This lets the endGroup(false) that follows always close a group and
                            // keeps the group structure the same shape on every pass.
                            composerImpl.startReplaceGroup(-357751198)
                        } else {
                            composerImpl.startReplaceGroup(-348189961)
                            CommonComponents.divider(ThemeAttributes.color(com.zoho.salesiq.R.attr.surface_line_grey, null, composerImpl, 2),
                                    androidx.compose.foundation.layout.a.n(modifier, horizontal, 0F), 1F, 0.0F, composerImpl, 390, 8)
                        }
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(-357751198)
                    }
                    composerImpl.endGroup(false)
                    // The system row appears only while system notifications are disabled. Its
                    // click handler is keyed on the view model and the context.
                    if (model.isSystemNotificationDisabled.value as Boolean) {
                        composerImpl.startReplaceGroup(-347661442)
                        val invalid = composerImpl.changed(model) or composerImpl.changed(context)
                        var onClick = composerImpl.rememberedValue()
                        if (invalid || onClick == defaults.empty) {
                            onClick = ContextAction(11, model, context)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        val clickable = androidx.compose.foundation.c.c(7, modifier, null, onClick as Function0<*>, false)
                        var semanticsBlock = composerImpl.rememberedValue()
                        if (semanticsBlock == defaults.empty) {
                            semanticsBlock = SemanticsBlock(0)
                            composerImpl.updateRememberedValue(semanticsBlock)
                        }
                        val rowModifier = SemanticsModifiers.semantics(clickable, false, semanticsBlock as Function1<*, *>)
                        val horizontal = 16F
                        SettingsRows.settingsRow(androidx.compose.foundation.layout.a.n(rowModifier, horizontal, 12F), ResourceHelpers.string(composerImpl, 2132084682),
                                ResourceHelpers.string(composerImpl,
                                if (!(model.isSystemAllNotificationsEnabled.value as Boolean))
                                    2132084683 else enabledText), NotificationIcons.bell(), ThemeAttributes.color(com.zoho.salesiq.R.attr.colorAccent, null, composerImpl, 2),
                                composerImpl, 0)
                        // A divider follows the system row only when the battery row is also
                        // shown.
                        if (model.isBatteryOptimizationEnabled.value as Boolean) {
                            composerImpl.startReplaceGroup(-344922313)
                            CommonComponents.divider(ThemeAttributes.color(com.zoho.salesiq.R.attr.surface_line_grey, null, composerImpl, 2),
                                    androidx.compose.foundation.layout.a.n(modifier, horizontal, 0F), 1F, 0.0F, composerImpl, 390, 8)
                        } else {
                            composerImpl.startReplaceGroup(-357751198)
                        }
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(-357751198)
                    }
                    composerImpl.endGroup(false)
                    // The battery row appears only while battery optimisation is enabled. Traced
                    // with all three flags true: app row, divider, system row, divider, battery
                    // row, then the final divider and link.
                    if (model.isBatteryOptimizationEnabled.value as Boolean) {
                        composerImpl.startReplaceGroup(-344467915)
                        var onClick = composerImpl.rememberedValue()
                        if (onClick == defaults.empty) {
                            // This handler has no keys, so it captures the prompt state object
                            // seen on the first pass and is never rebuilt.
                            onClick = StateToggle(batteryPromptState, 1)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        val clickable = androidx.compose.foundation.c.c(7, modifier, null, onClick as Function0<*>, false)
                        var semanticsBlock = composerImpl.rememberedValue()
                        if (semanticsBlock == defaults.empty) {
                            semanticsBlock = SemanticsBlock(1)
                            composerImpl.updateRememberedValue(semanticsBlock)
                        }
                        val rowModifier = SemanticsModifiers.semantics(clickable, false, semanticsBlock as Function1<*, *>)
                        SettingsRows.settingsRow(androidx.compose.foundation.layout.a.n(rowModifier, 16F, 12F), ResourceHelpers.string(composerImpl, 2132084671),
                                ResourceHelpers.string(composerImpl, 2132084672), BatteryIcons.battery(),
                                ThemeAttributes.color(com.zoho.salesiq.R.attr.font_quaternary, null, composerImpl, 2), composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-357751198)
                    }
                    composerImpl.endGroup(false)
                    val dividerColor = ThemeAttributes.color(com.zoho.salesiq.R.attr.surface_line_grey, null, composerImpl, 2)
                    // This divider is drawn on every pass, whatever rows were shown above it.
                    CommonComponents.divider(dividerColor, androidx.compose.foundation.layout.a.n(modifier, 16F, 0F), 1F, 0.0F, composerImpl, 390, 8)
                    val fullWidth = androidx.compose.foundation.layout.d.e(modifier, 1.0F)
                    // The link's click handler is rebuilt only when the context changes. It is
                    // then placed on a full-width clickable modifier.
                    val contextChanged = composerImpl.changed(context)
                    var onClick = composerImpl.rememberedValue()
                    if (contextChanged || onClick == defaults.empty) {
                        onClick = ContextLauncher(context, 3)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    NotificationLinks.settingsLink(androidx.compose.foundation.c.c(7, fullWidth, null, onClick as Function0<*>, false), composerImpl, 0)
                    // Closes the column node opened at the start of kind 10.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Kind 11 re-invokes a list item with its captured column scope, modifier and
            // callback, using flags from updateChangedFlags.
            11 -> {
                val scope = first as ColumnScopeHandle
                val modifier = second as Modifier
                val function = third as Function1<*, *>
                val composer = o as Composer
                ListItems.item(scope, modifier, function, composer, CoreComposables.updateChangedFlags(385))
                Unit
            }
            // Kind 12: shows the templates dialog. Two state toggles open and close parts of it,
            // and a value callback is tied to two controllers.
            12 -> {
                val dialogState = first as MutableState
                val primaryController = second as ControllerHandle
                val secondaryController = third as ControllerHandle
                val composer = o as Composer
                val changed = o1 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, hasChanges)) {
                    // Both toggles have no keys. Each is built once with its own second argument,
                    // 5 or 6, and then reused with the dialog state captured on the first pass.
                    var firstToggle = composerImpl.rememberedValue()
                    if (firstToggle == defaults.empty) {
                        firstToggle = StateToggle(dialogState, 5)
                        composerImpl.updateRememberedValue(firstToggle)
                    }
                    val onFirst = firstToggle as Function0<*>
                    var secondToggle = composerImpl.rememberedValue()
                    if (secondToggle == defaults.empty) {
                        secondToggle = StateToggle(dialogState, 6)
                        composerImpl.updateRememberedValue(secondToggle)
                    }
                    val onSecond = secondToggle as Function0<*>
                    // The value callback is rebuilt when either controller changes, so it never
                    // holds a stale controller.
                    val invalid = composerImpl.changed(primaryController) or composerImpl.changed(secondaryController)
                    var onValue = composerImpl.rememberedValue()
                    if (invalid || onValue == defaults.empty) {
                        onValue = ValueCallback(19, primaryController, secondaryController)
                        composerImpl.updateRememberedValue(onValue)
                    }
                    TemplateComposables.dialog(dialogState, onFirst, onSecond, onValue as Function1<*, *>, composerImpl, 438)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Kind 13 provides a text style. It then renders ProvidedContent built from the
            // modifier and text inside a remembered lambda, so that text picks up the style.
            13 -> {
                val style = first as TextStyleSpec
                val modifier = second as Modifier
                val text = third as String
                val composer = o as Composer
                val changed = o1 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, hasChanges)) {
                    TextComponents.provideStyle(style, ComposableLambdas.rememberLambda(453228841, composerImpl, ProvidedContent(18, modifier, text)), composerImpl, 48)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Kind 14 re-invokes an action row with a modifier and two callbacks, using flags from
            // updateChangedFlags.
            14 -> {
                val modifier = first as Modifier
                val function = second as Function0<*>
                val function1 = third as Function0<*>
                val composer = o as Composer
                UiComponents.actionRow(modifier, function, function1, composer, CoreComposables.updateChangedFlags(1))
                Unit
            }
            // Kind 15 re-invokes the fill type selector with the current fill type and its change
            // callback.
            15 -> {
                val modifier = first as Modifier
                val fillType = second as FillType
                val function = third as Function1<*, *>
                val composer = o as Composer
                UiComponents.fillTypeSelector(modifier, fillType, function, composer, CoreComposables.updateChangedFlags(1))
                Unit
            }
            // Kind 16 has the same shape as kind 7, a Long in o and a String in o1, but forwards
            // to TransferChatBottomSheet.onTransfer.
            16 -> TransferChatBottomSheet.onTransfer(second as TransferChatBottomSheet, third as TaskScope, first as MutableState, o as Long,
                    o1 as String)
            // Kind 17 delegates to renderItemList, which does its own casts of o and o1.
            17 -> renderItemList(o, o1)
            // Kind 18 re-invokes the template list with the templates view model, the list and a
            // three-argument callback.
            18 -> {
                val model = first as WhatsappTemplatesViewModel
                val list = second as List<*>
                val function = third as Function3<*, *, *>
                val composer = o as Composer
                TemplateLists.templateList(model, list, function, composer, CoreComposables.updateChangedFlags(1))
                Unit
            }
            // Kind 19 re-invokes the template picker with the templates view model, the current
            // selection and a callback.
            19 -> {
                val model = first as WhatsappTemplatesViewModel
                val selection = second as TemplateSelection
                val function = third as Function1<*, *>
                val composer = o as Composer
                TemplateComposables.templatePicker(model, selection, function, composer, CoreComposables.updateChangedFlags(1))
                Unit
            }
            else -> {
                // Any kind not matched above, 20 or otherwise, draws the widget header. The meta
                // and both keys may be null here.
                val rectangle: Shape = Shapes.rectangle
                val meta = first as WidgetMeta?
                val primaryKey = second as String?
                val secondaryKey = third as String?
                val composer = o as Composer
                val changed = o1 as Int
                val hasChanges = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(forced, hasChanges)) {
                    val modifier = Modifier.empty
                    val fullWidth = androidx.compose.foundation.layout.d.e(modifier, 1.0F)
                    val horizontal = 16F
                    val small = 4F
                    // The outer column gets full width and padding of 16 at the sides, 4 at the
                    // top and 10 at the bottom, as passed in that order.
                    val padded = androidx.compose.foundation.layout.a.p(fullWidth, horizontal, small, horizontal, 10F)
                    val top: VerticalArrangement = Arrangements.top
                    val alignments = Alignments.defaults
                    val columnPolicy = ColumnLayout.measurePolicy(top, alignments.start, composerImpl, 0)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap()
                    val columnModifier = UiFunctions.materializeModifier(composerImpl, padded)
                    val node = UiNode.companion
                    val columnConstructor: Function0<UiNode> = node.constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(columnConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setColumnKeyHash = LayoutHelpers.setColumnPolicy(node, composerImpl, columnPolicy, composerImpl, columnLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        CompositeKeyHashes.apply(columnKeyHash, composerImpl, columnKeyHash, setColumnKeyHash)
                    }
                    // The header row's modifier starts from the column node's set-up with fill
                    // width 1.0 and is built with 56F.
                    val headerModifier = androidx.compose.foundation.layout.d.f(LayoutHelpers.setModifierThenFillWidth(node, composerImpl, columnModifier, modifier, 1.0F), 56F)
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, alignments.centerVertically, composerImpl, 54)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentCompositionLocalMap()
                    val rowModifier = UiFunctions.materializeModifier(composerImpl, headerModifier)
                    val rowConstructor: Function0<UiNode> = node.constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setRowKeyHash = LayoutHelpers.setRowPolicy(node, composerImpl, rowPolicy, composerImpl, rowLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        CompositeKeyHashes.apply(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
                    }
                    NodeUpdater.set(composerImpl, rowModifier, node.setModifier)
                    // With no meta, the header shows only two background-coloured shapes: a 36
                    // circle and a bar built with 0.6 and 21.
                    if (meta == null) {
                        composerImpl.startReplaceGroup(-1569451282)
                        BoxLayout.box(androidx.compose.foundation.a.b(ClipModifiers.clip(androidx.compose.foundation.layout.d.m(modifier, 36F),
                                CornerShapes.circle), ThemeAttributes.color(com.zoho.salesiq.R.attr.widget_list_background, null, composerImpl, 2), rectangle), composerImpl, 0)
                        BoxLayout.box(androidx.compose.foundation.a.b(ClipModifiers.clip(androidx.compose.foundation.layout.a.q(androidx.compose.foundation.layout.d.f(androidx.compose.foundation.layout.d.e(modifier,
                                0.6F), 21F), 12F, 0.0F, 0.0F, 0.0F, 14), CornerShapes.rounded(3F)),
                                ThemeAttributes.color(com.zoho.salesiq.R.attr.widget_list_background, null, composerImpl, 2), rectangle), composerImpl, 0)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(-1568821362)
                        val imageKey = meta.imageKey
                        // An image key is used only when it is non-null and not blank. Otherwise
                        // the logo URL is tried. If neither is usable, no image is drawn.
                        if (imageKey != null && !StringChecks.isBlank(imageKey)) {
                            composerImpl.startReplaceGroup(-1568802886)
                            val context = composerImpl.consume(LocalContext) as Context
                            // primaryKey and secondaryKey must both be non-null whenever meta has
                            // a usable image key. The !! operators throw NullPointerException
                            // otherwise.
                            val painter: ImagePainter = ResourceHelpers.imagePainter(WidgetImages.imageRequest(context, primaryKey!!, secondaryKey!!, meta.imageKey, composerImpl), composerImpl)
                            val iconModifier = ClipModifiers.clip(androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.a.q(modifier,
                                    0.0F, 0.0F, 12F, 0.0F, 11), 36F), CornerShapes.circle)
                            // The placeholder receives whether the painter is still in its loading
                            // state, so the shimmer covers the image only until it loads.
                            val loading = painter.state.value is LoadingState
                            val highlightCompanion: HighlightCompanion = Highlight.companion
                            val colors: ColorValueCompanion = ColorValue.companion
                            val shimmer: ShimmerHighlight = Highlights.shimmer(highlightCompanion, ColorValue.copy(colors.unspecified, 0.2F, 0.0F, 0.0F, 0.0F, 14))
                            UiFunctions.image(painter, null,
                                    CommonComponents.placeholder(iconModifier, loading, ColorValue.copy(colors.unspecified, 0.05F, 0.0F, 0.0F, 0.0F, 14),
                                    null, shimmer, 52), null, null, 0.0F, null, composerImpl, 48, 120)
                            composerImpl.endGroup(false)
                        } else {
                            val logoUrl = meta.logoUrl
                            if (logoUrl != null && !StringChecks.isBlank(logoUrl)) {
                                composerImpl.startReplaceGroup(-1567548564)
                                val painter: ImagePainter = ResourceHelpers.imagePainter(meta.logoUrl, composerImpl)
                                val iconModifier = ClipModifiers.clip(androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.a.q(modifier,
                                        0.0F, 0.0F, 12F, 0.0F, 11), 36F), CornerShapes.circle)
                                val loading = painter.state.value is LoadingState
                                val highlightCompanion: HighlightCompanion = Highlight.companion
                                val colors: ColorValueCompanion = ColorValue.companion
                                val shimmer: ShimmerHighlight = Highlights.shimmer(highlightCompanion, ColorValue.copy(colors.unspecified, 0.2F, 0.0F, 0.0F, 0.0F, 14))
                                UiFunctions.image(painter, null,
                                        CommonComponents.placeholder(iconModifier, loading,
                                        ColorValue.copy(colors.unspecified, 0.05F, 0.0F, 0.0F, 0.0F, 14), null, shimmer,
                                        52), null, null, 0.0F, null, composerImpl, 48, 120)
                            } else {
                                // An empty replace group keeps the following endGroup(false)
                                // balanced when neither image source is present.
                                composerImpl.startReplaceGroup(-1571866244)
                            }
                            composerImpl.endGroup(false)
                        }
                        // When meta is present, its name is shown at 16 sp with medium weight.
                        val name = meta.name
                        val fontSize = TextUnits.sp(16)
                        val medium = FontWeights.companion.medium
                        val highlightCompanion: HighlightCompanion = Highlight.companion
                        val colors: ColorValueCompanion = ColorValue.companion
                        val shimmer: ShimmerHighlight = Highlights.shimmer(highlightCompanion, ColorValue.copy(colors.unspecified, 0.2F, 0.0F, 0.0F, 0.0F, 14))
                        // Unlike the image, the name's placeholder is passed true in place of a
                        // loading flag, so its shimmer does not depend on any load state.
                        TextComponents.text(name,
                                CommonComponents.placeholder(modifier, true, ColorValue.copy(colors.unspecified, 0.05F, 0.0F, 0.0F, 0.0F, 14),
                                null, shimmer, 52), 0L, fontSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composerImpl, 199680, 0, 131028)
                        composerImpl.endGroup(false)
                    }
                    // Closes the header row.
                    composerImpl.endGroup(true)
                    // Below the header comes a full-width bar built with 21F and rounded by 3. Its
                    // placeholder flag is fixed at true and its shape is rounded by 4.
                    val barModifier = androidx.compose.foundation.layout.d.f(androidx.compose.foundation.layout.d.e(modifier,
                            1.0F), 21F)
                    val corner = 3F
                    val clippedBar = ClipModifiers.clip(barModifier, CornerShapes.rounded(corner))
                    val barShape: RoundedShape = CornerShapes.rounded(small)
                    val highlightCompanion: HighlightCompanion = Highlight.companion
                    val colors: ColorValueCompanion = ColorValue.companion
                    val barShimmer: ShimmerHighlight = Highlights.shimmer(highlightCompanion, ColorValue.copy(colors.unspecified, 0.2F, 0.0F, 0.0F, 0.0F, 14))
                    BoxLayout.box(androidx.compose.foundation.a.b(CommonComponents.placeholder(clippedBar, true,
                            ColorValue.copy(colors.unspecified, 0.05F, 0.0F, 0.0F, 0.0F, 14), barShape, barShimmer, 48),
                            ThemeAttributes.color(com.zoho.salesiq.R.attr.widget_list_background, null, composerImpl, 2), rectangle), composerImpl, 0)
                    // The last block is full width, built with 40F and offset by 16 at the top. It
                    // uses the same placeholder pattern and the widget list background colour.
                    val blockModifier = androidx.compose.foundation.layout.d.f(androidx.compose.foundation.layout.a.q(androidx.compose.foundation.layout.d.e(modifier,
                            1.0F), 0.0F, horizontal, 0.0F, 0.0F, 13), 40F)
                    val blockShape: RoundedShape = CornerShapes.rounded(small)
                    val blockShimmer: ShimmerHighlight = Highlights.shimmer(highlightCompanion, ColorValue.copy(colors.unspecified, 0.2F, 0.0F, 0.0F, 0.0F, 14))
                    BoxLayout.box(androidx.compose.foundation.a.b(ClipModifiers.clip(CommonComponents.placeholder(blockModifier, true,
                            ColorValue.copy(colors.unspecified, 0.05F, 0.0F, 0.0F, 0.0F, 14), blockShape, blockShimmer, 48),
                            CornerShapes.rounded(corner)), ThemeAttributes.color(com.zoho.salesiq.R.attr.widget_list_background, null, composerImpl, 2), rectangle), composerImpl, 0)
                    // Closes the outer column opened at the start of this branch.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * General constructor: the kind comes second, and first, second and third go straight to their
     * slots.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) : this(kind, first, second, third)

    /**
     * Here the state parameter becomes first, while second and third keep their names. The kind
     * comes last.
     */
    constructor(second: Any?, third: Any?, state: MutableState, kind: Int) : this(kind, state, second, third)

    /**
     * The function parameter lands in the third slot. first and second keep their positions, and
     * the kind comes last.
     */
    constructor(first: Any?, second: Any?, function: Function<*>, flags: Int, kind: Int) : this(kind, first, second, function)
}
