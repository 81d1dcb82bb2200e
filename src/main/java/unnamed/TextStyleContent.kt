/*
 * Packs the captured values of one of three composable bodies into shared untyped fields and
 * renders the chosen body when invoked with a composer and changed bits. Each constructor fixes
 * kind and fills the fields with different meanings, so invoke casts them back per kind. Kind 0
 * passes three strings, two callbacks and both flags to DialogContent.render, and kind 1 draws a
 * box for a TextStyleOption with a mode-specific icon. Any other kind passes a list, an option
 * string and two callbacks to ParcelWriter.showPrefixSelector. A cast in invoke throws if a field
 * lacks the type its kind expects.
 */
package unnamed

import android.content.Context

class TextStyleContent : Function2<Any?, Any?, Any?> {
    // Selects which of the three contents invoke renders
    val kind: Int
    /**
     * Holds the title string for kind 0, the TextStyleOption for kind 1 and the option string for
     * any other kind.
     */
    val mode: Any?
    val selected: Boolean
    /**
     * Holds the message string for kind 0, the ColorPalette for kind 1 and the palette string
     * otherwise.
     */
    val colors: Any?
    val enabled: Boolean
    /**
     * Holds the confirm callback for kind 0, the click callback for kind 1 and the one-argument
     * select callback otherwise. The style and context fields are reused the same way, with
     * context holding the dismiss callback, the Context or the fontStyle function.
     */
    val onClick: Function<*>?
    val style: Any?
    val context: Any?

    constructor(mode: String, colors: String, style: String, onClick: Function0<*>, context: Function0<*>, selected: Boolean, enabled: Boolean, i: Int) {
        this.kind = 0
        this.mode = mode
        this.colors = colors
        this.style = style
        this.onClick = onClick
        this.context = context
        this.selected = selected
        this.enabled = enabled
    }

    /**
     * Used for kind 1. Every argument is nullable here, yet invoke casts each one to a non-null
     * type, so a null mode, colors, onClick, style or context makes invoke throw.
     */
    constructor(mode: TextStyleOption?, selected: Boolean, colors: ColorPalette?, enabled: Boolean, onClick: Function0<*>?, style: TextStyleState?, context: Context?) {
        this.kind = 1
        this.mode = mode
        this.selected = selected
        this.colors = colors
        this.enabled = enabled
        this.onClick = onClick
        this.style = style
        this.context = context
    }

    /**
     * Used for kind 2: the list goes into style and fontStyle into context, so the last branch of
     * invoke reads them from there.
     */
    constructor(list: List<*>?, option: String?, onClick: Function1<*, *>?, colorPalette: String?, selected: Boolean, enabled: Boolean, fontStyle: Function1<*, *>?, i: Int) {
        this.kind = 2
        this.style = list
        this.mode = option
        this.onClick = onClick
        this.colors = colorPalette
        this.selected = selected
        this.enabled = enabled
        this.context = fontStyle
    }

    /**
     * p1 is the composer and p2 the changed bits. Kind 0 and the last branch pass
     * ChangedFlags.update(7) on instead of p2, while kind 1 uses p2 to decide whether to skip.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val title = mode as String
                val message = colors as String
                val label = style as String
                val onConfirm = onClick as Function0<*>
                val onDismiss = context as Function0<*>
                val composer = p1 as ComposeScope
                p2 as Int
                val changedFlags = ChangedFlags.update(7)
                DialogContent.render(title, message, label, onConfirm, onDismiss, selected, enabled, composer, changedFlags)
                return Unit
            }
            1 -> {
                val mode = mode as TextStyleOption
                val colors = colors as ColorPalette
                val onClick = onClick as Function0<*>
                val style = style as TextStyleState
                val context = context as Context
                val composer = p1 as ComposeScopeImpl
                val intValue = p2 as Int
                // changed is false only when the low two bits equal 2. For example, p2 = 2 gives
                // false and p2 = 3 gives true, and shouldExecute receives this together with bit
                // 0.
                val changed = (intValue and 3) != 2
                if (composer.shouldExecute(intValue and 1, changed)) {
                    val modifier = Modifier2.Empty
                    val defaults = StyleDefaults.Instance
                    // The clip shape is a circle except for Font and TextBackground, which get 10
                    // percent rounded corners. The background is colors.highlight when selected
                    // and transparent otherwise, and onClick and enabled are passed to the outer
                    // call.
                    val boxModifier = androidx.compose.foundation.c.c(
                        6,
                        androidx.compose.foundation.a.b(
                            DrawModifiers.clip(
                                androidx.compose.foundation.layout.a.d(androidx.compose.foundation.layout.d.m(modifier, 36), 1.0f),
                                if (mode != TextStyleOption.Font && mode != TextStyleOption.TextBackground) DimensionCompanion.circle else DimensionCompanion.roundedPercent(10)
                            ),
                            if (selected) colors.highlight else Color3.Default.getTransparent_0d7_KjU(),
                            BasicShapes.rectangle
                        ),
                        null,
                        onClick,
                        enabled
                    )
                    // Children are centered in the box.
                    val measurePolicy = BoxLayouts.measurePolicy(Alignment2.Default.getCenter(), false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val nodeOps = UiNode.Defaults
                    val constructor = nodeOps.getConstructor()
                    // A node is created only while inserting, and on recomposition the existing
                    // node is reused. The measure policy, locals and modifier are then applied to
                    // whichever node is current.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = ComposeHelpers.applyMeasurePolicy(nodeOps, composer, measurePolicy, composer, locals)
                    // The compound key hash is rewritten only on insert or when the remembered
                    // value differs from it, so a plain recomposition at the same position leaves
                    // it alone.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeSetters.set(composer, materialized, nodeOps.getSetModifier())

                    // Each branch wraps its content in a group with its own constant key, and
                    // every startGroup is closed by endGroup(false) before the branch ends.
                    when (mode) {
                        TextStyleOption.Font -> {
                            composer.startGroup(1514786148)
                            val palette = Color3.Default
                            // Font shows "Aa" at 16 sp in white, loaded from the current font
                            // option, followed by a white icon.
                            Texts.text(
                                "Aa", null, palette.getWhite_0d7_KjU(), TextUnits.sp(16), null, null,
                                FontLoader.load(context, style.fontOption.getFont()), 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 3462, 0, 130994
                            )
                            IconContent.PainterIcon(
                                PainterResource.load(com.zoho.salesiq.R.drawable.media_editor_icon_selected, composer, 0),
                                StringLookup.resolve(composer, mode.getDisplayName()), null, palette.getWhite_0d7_KjU(), composer, 3072, 4
                            )
                            composer.endGroup(false)
                        }
                        TextStyleOption.TextBackground -> {
                            composer.startGroup(1511019028)
                            val background = style.background
                            // Only None, WithBackground, Black and Shadow are handled; any other
                            // value throws from the else branch.
                            when (background) {
                                TextBackgroundStyle.None -> {
                                    composer.startGroup(1511030746)
                                    IconContent.PainterIcon(
                                        PainterResource.load(com.zoho.salesiq.R.drawable.media_editor_text_background, composer, 0),
                                        StringLookup.resolve(composer, mode.getDisplayName()), null, Color3.Default.getWhite_0d7_KjU(), composer,
                                        3072, 4
                                    )
                                    composer.endGroup(false)
                                }
                                TextBackgroundStyle.WithBackground, TextBackgroundStyle.Black -> {
                                    composer.startGroup(1511491964)
                                    val withBackground = TextBackgroundStyle.WithBackground
                                    // WithBackground gives a white fill with a black icon. Black
                                    // gives a transparent fill, a white icon and a white border of
                                    // width 1, and both use corners of radius 10.
                                    val color1 = if (background == withBackground) Color3.Default.getWhite_0d7_KjU() else Color3.Default.getTransparent_0d7_KjU()
                                    val color2 = if (background == withBackground) Color3.Default.getBlack_0d7_KjU() else Color3.Default.getWhite_0d7_KjU()
                                    val fillModifier = androidx.compose.foundation.layout.d.d(modifier, 1.0f)
                                    val radius = 10f
                                    BoxLayouts.emptyBox(
                                        androidx.compose.foundation.a.b(fillModifier, color1, DimensionCompanion.rounded(radius))
                                            .then(if (background == TextBackgroundStyle.Black) BorderModifiers.border(modifier, 1, color2, DimensionCompanion.rounded(radius)) else modifier),
                                        composer, 0
                                    )

                                    IconContent.PainterIcon(
                                        PainterResource.load(com.zoho.salesiq.R.drawable.media_editor_text_background, composer, 0),
                                        StringLookup.resolve(composer, mode.getDisplayName()), null, color2, composer, 0, 4
                                    )
                                    composer.endGroup(false)
                                }
                                // Shadow draws the same white icon twice; the second copy gets a
                                // modifier built with shift 2f for both values.
                                TextBackgroundStyle.Shadow -> {
                                    composer.startGroup(1513451040)
                                    val painter = PainterResource.load(com.zoho.salesiq.R.drawable.media_editor_text_background, composer, 0)
                                    val description = StringLookup.resolve(composer, mode.getDisplayName())
                                    val palette = Color3.Default
                                    IconContent.PainterIcon(painter, description, null, palette.getWhite_0d7_KjU(), composer, 3072, 4)
                                    val shadowPainter = PainterResource.load(com.zoho.salesiq.R.drawable.media_editor_text_background, composer, 0)
                                    val shadowDescription = StringLookup.resolve(composer, mode.getDisplayName())
                                    val white = palette.getWhite_0d7_KjU()
                                    val shift = 2f
                                    IconContent.PainterIcon(
                                        shadowPainter, shadowDescription, androidx.compose.foundation.layout.a.j(modifier, shift, shift),
                                        white, composer, 3456, 0
                                    )
                                    composer.endGroup(false)
                                }
                                else -> { throw ComposeHelpers.unexpectedBranch(composer, 880027206, false) }
                            }
                            composer.endGroup(false)
                        }
                        TextStyleOption.TextAlign -> {
                            composer.startGroup(1514229946)
                            val align = style.alignment
                            // Left, Center and Right each supply their own icon resource, and any
                            // other alignment throws NoWhenBranchMatchedException.
                            val resId = when (align) {
                                TextAlignment.Left -> { TextAlignment.Left.getIcon() }
                                TextAlignment.Center -> { TextAlignment.Center.getIcon() }
                                TextAlignment.Right -> { TextAlignment.Right.getIcon() }
                                else -> { throw NoWhenBranchMatchedException() }
                            }
                            IconContent.PainterIcon(
                                PainterResource.load(resId, composer, 0),
                                StringLookup.resolve(composer, mode.getDisplayName()),
                                null,
                                Color3.Default.getWhite_0d7_KjU(),
                                composer, 3072, 4
                            )
                            composer.endGroup(false)
                        }
                        else -> {
                            composer.startGroup(1515347868)
                            var icon = mode.getIcon()
                            // Other options draw their own icon if they have one. With a null icon
                            // an empty group is still opened and closed under its own key, so
                            // either outcome leaves a group in place.
                            if (icon == null) {
                                composer.startGroup(1515382866)
                                composer.endGroup(false)
                            } else {
                                composer.startGroup(1515382867)
                                IconContent.PainterIcon(
                                    PainterResource.load(icon.toInt(), composer, 0),
                                    StringLookup.resolve(composer, mode.getDisplayName()),
                                    null,
                                    Color3.Default.getWhite_0d7_KjU(),
                                    composer, 3072, 4
                                )
                                composer.endGroup(false)
                            }
                            composer.endGroup(false)
                        }
                    }
                    composer.endGroup(true)
                } else {
                    // When shouldExecute says the body need not run, the composer skips to the end
                    // of the current group and emits nothing.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Other kinds read back the values set by the third constructor, with style
                // holding the list and context holding the fontStyle function.
                val list = style as List<*>
                val option = mode as String
                val onSelect = onClick as Function1<*, *>
                val colorPalette = colors as String
                val fontStyle = context as Function1<*, *>
                val composer = p1 as ComposeScope
                p2 as Int
                val changedFlags = ChangedFlags.update(7)
                ParcelWriter.showPrefixSelector(
                    list,
                    option,
                    onSelect,
                    colorPalette,
                    selected,
                    enabled,
                    fontStyle,
                    composer,
                    changedFlags
                )
                return Unit
            }
        }
    }

}
