/*
 * Packs the captured arguments of several composable bodies into one Function2 whose invoke takes
 * a composer and an Int of change bits. kind picks the body and decides how first, second and flag
 * are cast. Kinds 0, 1 and 3 forward to another composable with a fixed ComposeUtils.mixBits(1)
 * value. Kinds 2, 4, 5, 6 and the fallback branch emit UI themselves and skip to the group end
 * when shouldExecute says nothing needs doing. The constructors differ only in parameter order and
 * static types, and the one taking a ResolveNotificationViewModel sets kind to 3.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel

// Shared composable body; kind selects which content is rendered.
public class ResolveNotificationContent : Function2<Any?, Any?, Unit> {
    @JvmField
    public val kind: Int

    @JvmField
    public val first: Any?

    @JvmField
    public val second: Any?

    @JvmField
    public val flag: Boolean

    public constructor(modifier: UiModifier, viewModel: ResolveNotificationViewModel, flag: Boolean, flags: Int) {
        kind = 3
        first = modifier
        second = viewModel
        this.flag = flag
    }

    public constructor(first: Any?, kind: Int, second: Any?, flag: Boolean) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
    }

    /**
     * palette is stored as second, which matches the kinds that read second as a ColorPalette (5
     * and 6).
     */
    public constructor(first: Any?, flag: Boolean, palette: ColorPalette, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = palette
    }

    public constructor(first: Any?, flag: Boolean, second: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
    }

    /**
     * p1 must be a UiComposer, and a UiComposerImpl for every kind except 0, 1 and 3. p2 must be
     * an Int. A kind paired with the wrong argument types fails with ClassCastException at the
     * casts.
     */
    public override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val modifier = first as UiModifier
                val item = second as ChatActionBottomSheetItem
                val composer = p1 as UiComposer
                // p2 is only type-checked here; the callee receives ComposeUtils.mixBits(1)
                // instead of p2's bits.
                p2 as Int
                ActionRunner.showChatActionItem(modifier, flag, item, composer, ComposeUtils.mixBits(1))
            }
            1 -> {
                val model = first as ItemRowModel
                val onClick = second as Function0<*>
                val composer = p1 as UiComposer
                p2 as Int
                ItemRows.itemRow(model, flag, onClick, composer, ComposeUtils.mixBits(1))
            }
            2 -> {
                val colors = (first as AppColors).content
                val text = second as String
                val composer = p1 as UiComposer
                val intValue = p2 as Int
                // changed is false only when the low two bits of p2 are exactly 2. Together with
                // bit 0 it lets shouldExecute choose between drawing and skipping. For example, p2
                // = 2 gives changed false with bit 0 clear, and p2 = 3 gives changed true.
                val changed = (intValue and 3) != 2
                val u = composer as UiComposerImpl
                if (u.shouldExecute(intValue and 1, changed)) {
                    val centerVertically = Alignments.Defaults.getCenterVertically()
                    val empty = UiModifier.Empty
                    val rowPolicy = DefaultStyleHolder.rememberStyle(SpacingArrangements.start, centerVertically, u, 48)
                    val keyHash = u.compoundKeyHash
                    val localMap = u.currentLocalMap()
                    val rowModifier = ComposeNodeHelper.materializeModifier(u, empty)
                    val node = ComposeNode.Companion
                    val constructor = node.getConstructor()
                    // A node is created only while inserting; on later passes the existing node at
                    // this position is reused.
                    u.startReusableNode()
                    if (u.inserting) {
                        u.createNode(constructor)
                    } else {
                        u.useNode()
                    }
                    val setHash = CommonHelpers.bindSetPolicy(node, u, rowPolicy, u, localMap)
                    // The key hash is applied again when inserting or when the remembered value no
                    // longer matches it.
                    if (u.inserting || u.rememberedValue() != keyHash) {
                        ChatStatusHelper.applyCompositeKeyHash(keyHash, u, keyHash, setHash)
                    }
                    CallAnalytics.setModifier(u, rowModifier, node.getSetModifier())
                    // flag chooses between a lock icon and a 12 spacer before the text. Each
                    // branch uses its own replace-group key, so toggling flag swaps whole groups
                    // instead of mixing their contents.
                    if (flag) {
                        u.startReplaceGroup(33566300)
                        val lockIcon = HandlerFactory2.loadPainter(com.zoho.salesiq.R.drawable.ic_lock_icon_outlined, u, 6)
                        PainterIcons.icon(
                            lockIcon, "Private Department",
                            androidx.compose.foundation.layout.d.m(
                                androidx.compose.foundation.layout.a.o(empty, 8f, 0.0f, 2), 18f
                            ),
                            colors.foreground, u, 432, 0
                        )
                        u.endGroup(false)
                    } else {
                        u.startReplaceGroup(33937742)
                        Spacers.spacerThenEndGroup(empty, 12f, u, false)
                    }
                    val vertical = 6f
                    val textModifier = androidx.compose.foundation.layout.a.q(empty, 0.0f, vertical, 12f, vertical, 1)
                    val token = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
                    // Ellipsis overflow cuts long text with an ellipsis rather than letting it
                    // spill past the row.
                    val ellipsis = TextOverflows.Companion.getEllipsis_gIe3tQ8()
                    ComposeUtils.text(
                        text, textModifier, colors.foreground, null, null, null, null, null, null, null, null, ellipsis,
                        false, 1, null, null, token, u, 0, 3120, 55288
                    )
                    // This closes the reusable node started above, after the icon or spacer and
                    // the text have been emitted into it.
                    u.endGroup(true)
                } else {
                    u.skipToGroupEnd()
                }
            }
            3 -> {
                val modifier = first as UiModifier
                val model = second as ResolveNotificationViewModel
                val composer = p1 as UiComposer
                p2 as Int
                ChatConfig2.resolveNotification(modifier, model, flag, composer, ComposeUtils.mixBits(1))
            }
            4 -> {
                val colors = first as AppColors
                val content = second as Function2<*, *, *>
                val composer = p1 as UiComposer
                val intValue = p2 as Int
                val changed = (intValue and 3) != 2
                val u = composer as UiComposerImpl
                if (u.shouldExecute(intValue and 1, changed)) {
                    // The consumed local is cast to Context, which ChatConfig2.fontFamily needs
                    // when flag is set.
                    val context = u.consume(AndroidCompositionLocals_androidKt.b_2) as Context
                    val flagChanged = u.changedFlag(flag)
                    var remembered = u.rememberedValue()
                    // The TextStyleSpec is rebuilt only when flag changes or nothing has been
                    // remembered yet. Otherwise the cached style is reused, so the font lookup
                    // does not repeat on every recomposition.
                    if (flagChanged || remembered === UiComposer.Companion.getEmpty()) {
                        val style = TextStyleSpec(
                            0L, 0L, null, null,
                            if (flag) ChatConfig2.fontFamily(context) else Fonts.Companion.getDefault(),
                            0L, null, null, 0, 0L, null, 16777183
                        )
                        u.updateRememberedValue(style)
                        remembered = style
                    }
                    val textStyle = remembered as TextStyleSpec
                    // SelectionColors pairs the theme primary color with a copy of it built with
                    // 0.5.
                    val selectionColors = SelectionColors(
                        AppTheme.colors(u).primary,
                        Color3.copy(AppTheme.colors(u).primary, 0.5f, 0.0f, 0.0f, 0.0f, 14)
                    )
                    // The colors, the remembered text style and the selection colors are provided
                    // together. content runs inside a remembered wrapper, so everything it
                    // composes sees these values.
                    LocalProviders.provide(
                        arrayOf<ProvidedLocal>(
                            AppTheme.LocalColors.provides(colors),
                            TextLocals.LocalTextStyle.provides(textStyle),
                            SelectionLocals.LocalSelectionColors.provides(selectionColors)
                        ),
                        ComposableLambdas.rememberLambda(-1279428936, u, ContentWrapper(content, 1)), u, 56
                    )
                } else {
                    u.skipToGroupEnd()
                }
            }
            5 -> {
                val item = first as IconItem
                val palette = second as ColorPalette
                val composer = p1 as UiComposer
                val intValue = p2 as Int
                val changed = (intValue and 3) != 2
                val u = composer as UiComposerImpl
                if (u.shouldExecute(intValue and 1, changed)) {
                    // When flag is set the icon is tinted with palette.tint, otherwise with white.
                    IconsKt.icon(
                        HandlerFactory2.loadPainter(item.getIcon(), u, 0), null, null,
                        if (flag) palette.tint else Color3.Companion.getWhite_0d7_KjU(), u, 48, 4
                    )
                } else {
                    u.skipToGroupEnd()
                }
            }
            6 -> {
                val painter = first as PainterResource
                val palette = second as ColorPalette
                val composer = p1 as UiComposer
                val intValue = p2 as Int
                val changed = (intValue and 3) != 2
                val u = composer as UiComposerImpl
                if (u.shouldExecute(intValue and 1, changed)) {
                    // When flag is set the icon uses palette.content, otherwise a copy of
                    // palette.content built with 0.5.
                    IconsKt.icon(
                        painter, null, null,
                        if (flag) palette.content else Color3.copy(palette.content, 0.5f, 0.0f, 0.0f, 0.0f, 14),
                        u, 48, 4
                    )
                } else {
                    u.skipToGroupEnd()
                }
            }
            else -> {
                // Every kind not matched above lands here, so an unexpected kind is read as a
                // String plus a ColorState.
                val text = first as String
                val colorState = second as ColorState
                val composer = p1 as UiComposer
                val intValue = p2 as Int
                val changed = (intValue and 3) != 2
                val u = composer as UiComposerImpl
                if (u.shouldExecute(intValue and 1, changed)) {
                    val empty = UiModifier.Empty
                    val filled = androidx.compose.foundation.layout.d.d(empty, 1.0f)
                    val visible = this.flag
                    // flag both shows the animated indicator and narrows the start padding from 12
                    // to 8. With flag off, the label starts after the full 12 padding.
                    val start = if (visible) 8f else 12f
                    val vertical = 6f
                    val padded = androidx.compose.foundation.layout.a.p(filled, start, vertical, 12f, vertical)
                    val centerVertically = Alignments.Defaults.getCenterVertically()
                    val rowPolicy = DefaultStyleHolder.rememberStyle(SpacingArrangements.start, centerVertically, u, 54)
                    val keyHash = u.compoundKeyHash
                    val localMap = u.currentLocalMap()
                    val rowModifier = ComposeNodeHelper.materializeModifier(u, padded)
                    val node = ComposeNode.Companion
                    val constructor = node.getConstructor()
                    u.startReusableNode()
                    if (u.inserting) {
                        u.createNode(constructor)
                    } else {
                        u.useNode()
                    }
                    val setHash = CommonHelpers.bindSetPolicy(node, u, rowPolicy, u, localMap)
                    if (u.inserting || u.rememberedValue() != keyHash) {
                        ChatStatusHelper.applyCompositeKeyHash(keyHash, u, keyHash, setHash)
                    }
                    CallAnalytics.setModifier(u, rowModifier, node.getSetModifier())
                    // The indicator lambda is remembered under a fixed key and captures
                    // colorState.
                    val indicator = ComposableLambdas.rememberLambda(1581062997, u, StateLambda(colorState, 21))
                    VisibilityAnimations.animatedVisibility(
                        RowScopeImpl.INSTANCE, visible, null, null, null, null, indicator, u, 1572870, 30
                    )
                    // The visible branch adds a 4 spacer after the indicator. The hidden branch
                    // opens and immediately closes an empty group under a different key, so both
                    // paths leave the group structure balanced.
                    if (visible) {
                        u.startReplaceGroup(1631644388)
                        Spacers.spacerThenEndGroup(empty, 4f, u, false)
                    } else {
                        u.startReplaceGroup(-963667131)
                        u.endGroup(false)
                    }
                    // The label color is read from colorState's current value, cast to Color3.
                    StatusLabels.label(text, (colorState.getValue() as Color3).value, u, 0)
                    u.endGroup(true)
                } else {
                    u.skipToGroupEnd()
                }
            }
        }
    }
}
