/*
 * Renders one text style tool per list index in composer group calls. The four-argument `invoke`
 * unboxes its parameters and forwards them to the typed overload. That overload works out which
 * parameters changed, decides whether to run or skip, and emits either a font family panel or a
 * toggle button. Click handlers are kept in remembered slots and rebuilt only when their inputs
 * change.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda

class TextStyleItemRenderer(
    private val items: List<TextStyleTool>,
    private val textStyleState: TextStyleState,
    private val showFontFamilyPanel: ObservableState,
    private val context: Context,
    private val onTextStyleChange: Function2<*, *, *>,
    private val enabled: Boolean,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as ItemScope, (p2 as Number).toInt(), p3 as ComposerApi, (p4 as Number).toInt())
        return Unit
    }

    fun invoke(scope: ItemScope, index: Int, composer: ComposerApi, changedFlags: Int) {
        var flags: Int
        // When the caller has not yet classified the scope (bits 6 clear), the composer is asked:
        // 4 means changed, 2 means unchanged. The index is checked in bits 0x30 the same way,
        // giving 32 or 16.
        if ((changedFlags and 6) == 0) {
            flags = changedFlags or (if ((composer as ComposerEngine).changed(scope)) 4 else 2)
        } else {
            flags = changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            flags = flags or (if ((composer as ComposerEngine).changedInt(index)) 32 else 16)
        }
        // The body may be skipped only when the masked flags equal 146. That requires the scope
        // bits to hold 2 and the index bits 16, as set above.
        val shouldRun = (flags and 0x93) != 146
        val engine = composer as ComposerEngine
        if (engine.shouldExecute(flags and 1, shouldRun)) {
            val item = items[index]
            engine.startReplaceGroup(-843482352)

            // Font always counts as selected. Any tool not listed here counts as unselected.
            val selected =
                when (item) {
                    TextStyleTool.Bold -> textStyleState.isBold
                    TextStyleTool.Italic -> textStyleState.isItalic
                    TextStyleTool.Underline -> textStyleState.isUnderlined
                    TextStyleTool.Strikethrough -> textStyleState.isStrikethrough
                    TextStyleTool.Font -> true
                    else -> false
                }

            val composerDefaults = ComposerApi.Companion
            if (item == TextStyleTool.Font) {
                engine.startReplaceGroup(-843085553)
                val panelShown = showFontFamilyPanel.getValue() as Boolean
                val currentSize = textStyleState.fontSettings
                // The panel toggle is created once, when the slot holds the empty marker, and
                // reused on later passes.
                var toggle = engine.rememberedValue()
                if (toggle === composerDefaults.getEmpty()) {
                    toggle = PanelToggle(showFontFamilyPanel, 2)
                    engine.updateRememberedValue(toggle)
                }
                val onFontClick = toggle as Function0<Unit>
                // The font selection handler is rebuilt whenever the context instance or the
                // change callback differs from the last pass.
                val changed = engine.changedInstance(context) or engine.changed(onTextStyleChange)
                var onFontSelected = engine.rememberedValue()
                if (changed || onFontSelected === composerDefaults.getEmpty()) {
                    onFontSelected = FontSelectionHandler(context, onTextStyleChange, 1)
                    engine.updateRememberedValue(onFontSelected)
                }
                FontFamilyPanel.render(
                    panelShown,
                    currentSize,
                    null,
                    null,
                    onFontClick,
                    onFontSelected as Function1<Any?, Unit>,
                    ComposableLambdas.create(
                        -1059448386,
                        engine,
                        FontToolContent(item, enabled, textStyleState, showFontFamilyPanel, 1)
                    ),
                    engine,
                    1597440
                )
                // Closes the font branch's group; the outer group opened at the start is closed
                // after either branch.
                engine.endGroup(false)
            } else {
                engine.startReplaceGroup(-842117733)
                // The button's click handler is rebuilt when the context, callback, tool ordinal
                // or style state changes, so it never acts on stale values.
                val changed = engine.changedInstance(context) or engine.changed(onTextStyleChange) or
                        engine.changedInt(item.ordinal) or engine.changed(textStyleState)
                var onClick = engine.rememberedValue()
                if (changed || onClick === composerDefaults.getEmpty()) {
                    val handler = ToolClickHandler(context, onTextStyleChange, item, textStyleState, 1)
                    engine.updateRememberedValue(handler)
                    onClick = handler
                }
                ToolButtons.render(selected, item, enabled, textStyleState, onClick as Function0<Unit>, engine, 0)
                engine.endGroup(false)
            }
            engine.endGroup(false)
            return
        }
        // On the skip path no groups were opened, so the composer jumps past this item's stored
        // content.
        engine.skipToGroupEnd()
    }
}
