/*
 * Draws a full-width, horizontally centered column holding a padded row with an icon and a label,
 * followed by a second text, all colored from the app theme. The column and the row are each set
 * up the same way: a measure policy, the current locals and a materialized modifier are gathered,
 * then policy, locals, key hash and modifier are applied in that order.
 */
package unnamed

import androidx.compose.foundation.layout.VerticalAlignElement

class DashedBorderImageLabel(val text: String, val image: Int, val label: String) : Function3<DashedBorderBoxScope, Composer, Int, Unit> {
    override fun invoke(p1: DashedBorderBoxScope, p2: Composer, p3: Int) {
        val it = p2 as ComposerImpl
        val `$changed` = p3
        // The second condition is false only when bit 16 is set and bit 1 is clear: for $changed =
        // 16, 16 and 17 gives 16, so it fails; for 17 it passes.
        if (it.N(`$changed` and 1, (`$changed` and 17) != 16)) {
            val modifier = Modifier.Companion
            val alignment = Alignment2.Companion
            val nodes = ComposeUiNode.Companion

            // Nodo exterior en columna, con los hijos centrados en horizontal
            val fillModifier = androidx.compose.foundation.layout.d.c(modifier, 1.0f)
            val columnPolicy = columnMeasurePolicy(SpacingArrangements.Top, alignment.centerHorizontally, it, 54)
            // Captured before a0 so that, once the policy and locals are set, it can be compared
            // with it.I() below.
            val columnKeyHash = it.R
            val columnLocals = it.l()
            val columnModifier = materializeModifier(it, fillModifier)
            val columnConstructor = nodes.constructor
            it.a0()
            if (it.Q) {
                it.k(columnConstructor)
            } else {
                it.k0()
            }
            val setColumnKeyHash = setColumnPolicyAndLocals(nodes, it, columnPolicy, it, columnLocals)
            // The hash is written again whenever it.Q holds or it.I() no longer matches the value
            // captured above.
            if (it.Q || it.I() != columnKeyHash) {
                updateCompositeKeyHash(columnKeyHash, it, columnKeyHash, setColumnKeyHash)
            }
            updateNode(it, columnModifier, nodes.setModifier)

            // Fila con el icono y la etiqueta
            val padding = 10f
            // The one 10f value feeds both the second and fourth padding arguments, so they stay
            // equal; 12f and 16f go in the other two.
            val rowModifier = androidx.compose.foundation.layout.a.p(androidx.compose.foundation.layout.d.u(modifier, null, 3), 12f, padding, 16f, padding)
            val rowPolicy = rowMeasurePolicy(SpacingArrangements.spacedBy(4f), alignment.centerVertically, it, 54)
            val rowKeyHash = it.R
            val rowLocals = it.l()
            val materializedRowModifier = materializeModifier(it, rowModifier)
            val rowConstructor = nodes.constructor
            it.a0()
            if (it.Q) {
                it.k(rowConstructor)
            } else {
                it.k0()
            }
            val setRowKeyHash = setRowPolicyAndLocals(nodes, it, rowPolicy, it, rowLocals)
            if (it.Q || it.I() != rowKeyHash) {
                updateCompositeKeyHash(rowKeyHash, it, rowKeyHash, setRowKeyHash)
            }
            updateNode(it, materializedRowModifier, nodes.setModifier)

            val painterResource = painterResource(image, it, 0)
            val contentDescription = "Image Icon"
            val main = AppThemeScaffold.colors(it).main
            val centerVertically = alignment.centerVertically
            Icon(painterResource, contentDescription, androidx.compose.foundation.layout.a.m(androidx.compose.foundation.layout.d.m(modifier.then(VerticalAlignElement(centerVertically)), 20f), 1f), main, it, 48, 0)

            val labelColor = AppThemeScaffold.colors(it).main
            val textAlign = TextAlign.Center
            val labelStyle = TypeScaleToken(TextRole.LABEL, TextSize.LARGE)
            val textStyle = CredentialContainer.localTextStyle
            val fontFamily = (it.j(textStyle) as TextStyle).fontFamily
            val ellipsis = TextOverflow.Ellipsis
            // The label keeps the theme's main color, center alignment and ellipsis overflow, with
            // the font family read from the current local text style.
            StyledText(label, null, labelColor, null, null, null, fontFamily, null, null, textAlign, null, ellipsis, false, 1, null, null, labelStyle, it, 0, 3120, 54714)
            it.p(true)

            // The second text uses the secondary text color and passes 0 where the label passes 1,
            // with the same style token.
            val textColor = AppThemeScaffold.colors(it).secondary.text
            val textStyleToken = TypeScaleToken(TextRole.LABEL, TextSize.LARGE)
            val textFontFamily = (it.j(textStyle) as TextStyle).fontFamily
            StyledText(text, null, textColor, null, null, null, textFontFamily, null, null, TextAlign.Center, null, TextOverflow.Ellipsis, false, 0, null, null, textStyleToken, it, 0, 48, 62906)
            it.p(true)
        } else {
            // Taken when the condition on $changed fails; none of the column, row, icon or text
            // calls above run.
            it.Q()
        }
    }
}
