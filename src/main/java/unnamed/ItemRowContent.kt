/*
 * A composable lambda with two roles, where kind picks what an invocation with (composer, changed)
 * draws. Kind 0 forwards its state and two callbacks to ProfileLayout. Kind 1 draws a row: a
 * leading badge, a weighted column with a title and optional subtitle, and a trailing arrow icon.
 * The constructors pack their arguments into untyped fields, and invoke casts them back by
 * position. Changing a constructor's argument order therefore breaks the matching branch at run
 * time.
 */
package unnamed

/**
 * The meaning of primary, secondary and tertiary depends on kind, so only the public constructors
 * should fill them.
 */
class ItemRowContent private constructor(
    val kind: Int,
    val color: Long,
    val primary: Any,
    val flags: Int,
    val secondary: Any,
    val tertiary: Any
) : (Any?, Any?) -> Any? {

    /**
     * Kind 1 stores the theme in secondary and the subtitle in tertiary.
     */
    constructor(color: Long, title: String, flags: Int, theme: AppTheme, subtitle: String) :
        this(1, color, title, flags, theme, subtitle)

    /**
     * Kind 0 stores the first callback in secondary and the second in tertiary.
     */
    constructor(state: ProfileState, color: Long, onFirst: () -> Unit, onSecond: () -> Unit, flags: Int) :
        this(0, color, state, flags, onFirst, onSecond)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val state = primary as ProfileState
                val onFirst = secondary as () -> Unit
                val onSecond = tertiary as () -> Unit
                val composer = p1 as UiComposer
                // The cast checks the type, but this branch never reads p2's value.
                p2 as Int
                // The stored flags, not p2, drive ProfileLayout's change flags. For example, flags
                // 4 passes 5 to updateChangedFlags.
                val updatedFlags = ComposeBasics.updateChangedFlags(flags or 1)
                ProfileLayout(state, color, onFirst, onSecond, composer, updatedFlags)
                return Unit
            }
            else -> {
                val title = primary as String
                val theme = secondary as AppTheme
                val colors = theme.colors
                val subtitle = tertiary as String
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // Only when the low two bits equal 2 is skipping allowed. For example, changed 6
                // gives 2 and may skip, while changed 7 gives 3 and must run.
                val shouldRun = (changed and 3) != 2
                val lowBit = changed and 1
                val impl = composer as UiComposerImpl
                // When execution is not needed, the else branch skips the whole group and keeps
                // the previous output.
                if (impl.shouldExecute(lowBit, shouldRun)) {
                    // Row: leading badge, text column, trailing arrow icon
                    val base = UiModifier.Base
                    val fullWidth = androidx.compose.foundation.layout.d.e(base, 1.0F)
                    val spacing = 12f
                    val preset = CornerPresets.standard
                    val padded = androidx.compose.foundation.layout.a.q(fullWidth, spacing, spacing, 0.0F, spacing, 4)
                    val alignments = AlignmentSet.Default
                    val centerVertically = alignments.centerVertically
                    val rowPolicy = RowPolicies.measurePolicy(Arrangements.rowStart, centerVertically, impl, 48)
                    val rowKeyHash = impl.compoundKeyHash
                    val rowLocals = impl.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(impl, padded)
                    val nodeOps = LayoutNodeOps.Factory
                    val rowConstructor = nodeOps.constructor
                    // Each startReusableNode here needs a matching end(true) later: this one is
                    // closed after the icon.
                    impl.startReusableNode()
                    // A new node is created only on first composition. Later passes reuse the
                    // existing node.
                    if (impl.inserting) {
                        impl.createNode(rowConstructor)
                    } else {
                        impl.useNode()
                    }
                    val rowKeySetter = LayoutSetup.applyRow(nodeOps, impl, rowPolicy, impl, rowLocals)
                    // The compound key hash is written again only on insertion or when the
                    // remembered value has changed.
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, impl, rowKeyHash, rowKeySetter)
                    }
                    NodeSetter.set(impl, rowModifier, nodeOps.setModifier)
                    LeadingBadge(color, title, flags, impl, 0)
                    ComposeBasics.Spacer(impl, androidx.compose.foundation.layout.d.r(base, 15f))
                    if (!(1.0F > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true lets the text column take all the width left between
                    // the badge and the arrow.
                    val weighted = LayoutSetup.weight(1.0F, true, base)
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.columnTop, alignments.start, impl, 0)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocals = impl.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(impl, weighted)
                    val columnConstructor = nodeOps.constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(columnConstructor)
                    } else {
                        impl.useNode()
                    }
                    val columnKeySetter = LayoutSetup.applyColumn(nodeOps, impl, columnPolicy, impl, columnLocals)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        KeyHashUpdater.update(columnKeyHash, impl, columnKeyHash, columnKeySetter)
                    }
                    NodeSetter.set(impl, columnModifier, nodeOps.setModifier)
                    val bold = TextWeight.Defaults.bold
                    val titleSize = TextUnits.sp(17)
                    val overflowModes = OverflowModes.Defaults
                    val ellipsis = overflowModes.ellipsis
                    val textColors = theme.textColors
                    // The title is limited to one line and cut with an ellipsis.
                    ComposeBasics.Text(
                        title, null, colors.primaryText, TextSizeValue(titleSize), null, bold, null, null, null,
                        null, null, ellipsis, false, 1, null, null, null, impl, 199680, 3120, 120786
                    )
                    ComposeBasics.Spacer(impl, androidx.compose.foundation.layout.d.f(base, 4f))
                    // The two branches open replace groups with different keys, so the composer
                    // can tell the with-subtitle and without-subtitle shapes apart.
                    if (subtitle.length > 0) {
                        impl.startReplaceGroup(-1664176809)
                        val subtitleStyle = TypographyStyle(TypographyRole.BODY, TypographyScale.SMALL)
                        val subtitleEllipsis = overflowModes.ellipsis
                        // The subtitle color follows the current dark or light theme state.
                        val subtitleColor =
                            if (ThemeState.isDarkTheme()) textColors.subtitleDark else textColors.subtitleLight
                        ComposeBasics.Text(
                            subtitle, androidx.compose.foundation.layout.a.q(base, 0.0F, 0.0F, 0.0F, 3f, 7),
                            subtitleColor, null, null, null, null, null, null, null, null, subtitleEllipsis, false,
                            0, null, null, subtitleStyle, impl, 48, 48, 63480
                        )
                    } else {
                        impl.startReplaceGroup(-1670958617)
                    }
                    // end(false) closes whichever replace group was opened. end(true) then closes
                    // the column node started earlier.
                    impl.end(false)
                    impl.end(true)
                    val painter = Painters.load(com.zoho.salesiq.R.drawable.ic_direction_right, impl, 6)
                    val iconTint = colors.iconTint
                    Glyphs.Icon(
                        painter, null,
                        androidx.compose.foundation.layout.d.m(
                            androidx.compose.foundation.layout.a.q(base, 0.0F, 0.0F, spacing, 0.0F, 11), 20f
                        ),
                        iconTint, impl, 432, 0
                    )
                    // This closes the row node, matching the first startReusableNode.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
