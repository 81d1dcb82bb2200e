/*
 * Draws a vertical radio list with one row per string, between two 8 spacers. The row whose string
 * equals state's value is shown as selected. Each row and its radio button get a remembered
 * StringListContentClick built from the row string and state, with 2 for the row and 1 for the
 * radio. color is passed to the radio colors alongside the brand blue and the theme's main text
 * color.
 */
package unnamed

public class StringListContent(@JvmField val items: List<String>, @JvmField val state: SelectedValue, @JvmField val color: Long) : Function2<Any?, Any?, Unit> {
    public override fun invoke(p1: Any?, p2: Any?) {
        val j = p1 as UiComposer
        val intValue = p2 as Int

        val u = j as UiComposerImpl
        // Drawing happens only when shouldExecute allows it, using bit 0 of the Int and whether
        // its low two bits differ from 2. Otherwise the whole list is skipped.
        if (u.shouldExecute(intValue and 1, intValue and 3 != 2)) {
            val spacing = 8f
            ComposeUtils.spacer(u, androidx.compose.foundation.layout.d.f(UiModifier.Empty, spacing))
            // A fixed key groups the whole loop, and the matching endGroup comes right after it.
            u.startReplaceGroup(-719639839)
            // An empty list produces only the two outer spacers.
            for ((index, s) in items.withIndex()) {
                val c = Alignments.Defaults.getCenterVertically()
                val empty = UiModifier.Empty
                val indent = 24f
                val padded = androidx.compose.foundation.layout.a.q(androidx.compose.foundation.layout.d.e(empty, 1f), indent, 0f, 0f, 0f, 14)
                // The lambda is rebuilt only when this position's string changes. Remembered
                // values are read in call order: row lambda, key-hash check, radio lambda. Keep
                // that sequence so each read meets the slot it expects.
                val rowKeyChanged = u.changed(s)
                var onRowClick = u.rememberedValue()
                if (rowKeyChanged || onRowClick === UiComposer.Companion.getEmpty()) {
                    onRowClick = StringListContentClick(s, state, 2)
                    u.updateRememberedValue(onRowClick)
                }
                val clickable = androidx.compose.foundation.c.b(padded, null, null, false, null, onRowClick as Function0<Unit>, 28)
                val rememberStyle = DefaultStyleHolder.rememberStyle(SpacingArrangements.start, c, u, 48)
                val keyHash = u.compoundKeyHash
                val l = u.currentLocalMap()
                val rowModifier = ComposeNodeHelper.materializeModifier(u, clickable)
                val node = ComposeNode.Companion
                val constructor = node.getConstructor()
                u.startReusableNode()
                if (u.inserting) {
                    u.createNode(constructor)
                } else {
                    u.useNode()
                }
                val bindSetPolicy = CommonHelpers.bindSetPolicy(node, u, rememberStyle, u, l)
                if (u.inserting || u.rememberedValue() != keyHash) {
                    ChatStatusHelper.applyCompositeKeyHash(keyHash, u, keyHash, bindSetPolicy)
                }
                CallAnalytics.setModifier(u, rowModifier, node.getSetModifier())
                // state's value is cast to String, so a null or non-String value fails here.
                val a2 = s == (state.getValue() as String)
                val radioColors = BooleanHashUtils.radioColors(AppColors.Brand.getMarineBluePrimaryLight_0d7_KjU(), AppTheme.colors(u).text.main, color, u, 6, 0)
                val radioModifier = androidx.compose.foundation.layout.d.m(empty, indent)
                val radioKeyChanged = u.changed(s)
                var onRadioClick = u.rememberedValue()
                if (radioKeyChanged || onRadioClick === UiComposer.Companion.getEmpty()) {
                    onRadioClick = StringListContentClick(s, state, 1)
                    u.updateRememberedValue(onRadioClick)
                }
                RadioButtons.radioButton(a2, onRadioClick as Function0<Unit>, radioModifier, false, null, radioColors, u, 384, 24)
                ComposeUtils.spacer(u, androidx.compose.foundation.layout.d.r(empty, 16f))
                val textColor = AppTheme.colors(u).text.main
                // The row text uses 16 sp size, 24 sp line height, weight 400 and 0.15 sp letter
                // spacing, and keeps the font family of the current LocalTextStyle.
                val fontSize = CollectionUtils3.intSp(16)
                val lineHeight = CollectionUtils3.intSp(24)
                val fontFamily = (u.consume(TextLocals.LocalTextStyle) as TextStyleSpec).spanStyle.fontFamily
                val weight = FontWeightValue(400)
                val letterSpacing = CollectionUtils3.doubleSp(0.15)
                ComposeUtils.text(s, null, textColor, null, null, null, null, null, null, null, null, 0, false, 0, null, TextStyleSpec(0L, fontSize, weight, null, fontFamily, letterSpacing, null, null, 0, lineHeight, null, 16645977), null, u, 0, 0, 98298)
                u.endGroup(true)
                // A 24 spacer separates rows but is not added after the last one; three items give
                // two inner spacers. The else branch opens an empty group under another key, so
                // the endGroup below balances both paths.
                if (index != items.lastIndex) {
                    u.startReplaceGroup(-200328797)
                    ComposeUtils.spacer(u, androidx.compose.foundation.layout.d.f(empty, indent))
                } else {
                    u.startReplaceGroup(-213471588)
                }
                u.endGroup(false)
            }
            u.endGroup(false)
            // The closing spacer mirrors the opening one, so an empty list still shows 16 of space
            // in total.
            ComposeUtils.spacer(u, androidx.compose.foundation.layout.d.f(UiModifier.Empty, spacing))
        } else {
            u.skipToGroupEnd()
        }
        return Unit
    }
}
