/*
 * Draws a tool panel as a composable lambda. A box is built from containerSize, the shape read
 * from shapeValue, colors.e and contentPadding, and it holds a dismiss button and a column. When
 * isCompact is false, the column gets a 60f preview and a size slider with a "Size" label. Unless
 * hideOpacity is set, it also gets an opacity slider drawn over a grid bitmap, with an "Opacity"
 * label. When isCompact is true, the column instead passes controller, color, the tool range and
 * both callbacks to q2c.b. Most lambdas are kept through the composer and rebuilt only when the
 * values they depend on are flagged as changed.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import kotlin.jvm.internal.Ref

/**
 * Holds every value the panel needs, so invoke only needs a composer and a flags value. shapeValue
 * is read through its element on each call, so a new value shows up on the next call.
 */
class PlayerControlsContent(
    val modifier: hda,
    val containerSize: Long,
    val shapeValue: Ref.FloatRef,
    val shapeFlag: Boolean,
    val colors: we9,
    val contentPadding: ueb,
    val onDismiss: () -> Unit,
    val isCompact: Boolean,
    val toolState: jkf,
    val color: Long,
    val hideOpacity: Boolean,
    val controller: c0e,
    val onChange: (Float) -> Unit,
    val onSizeChange: (Float) -> Unit,
    val opacityState: oia,
    val sizeState: oia,
    val sizeRange: IntRange,
    val onOpacityChange: (Float) -> Unit
) : (j03, Int) -> Unit {

    /**
     * The unchecked casts turn values read back from I() as untyped objects into the lambda and
     * image types that were stored through h0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: j03, changed: Int) {
        // Throws ClassCastException if the composer passed in is not a u03.
        val composerImpl = composer as u03
        // Example: changed = 2 gives (2 and 3) != 2 as false and a first argument of 0, while
        // changed = 3 gives true and 1. When N returns false, no part of the panel is emitted and
        // only Q is called.
        if (composerImpl.N(changed and 1, (changed and 3) != 2)) {
            //-box
            val containerModifier = androidx.compose.foundation.layout.a.l(
                androidx.compose.foundation.a.b(
                    wni.n(
                        androidx.compose.foundation.layout.d.n(containerSize, modifier),
                        f34(shapeValue.element, shapeFlag)
                    ),
                    colors.e,
                    u69.g
                ),
                contentPadding
            )
            val alignments = ci.a
            val boxPolicy = qa1.d(alignments.getTopStart(), false)
            // Box node setup, in this order: read R, call l(), run E on the modifier, call a0,
            // then k with the factory constructor when Q is true or k0 otherwise. Next comes bo2
            // with the measure policy, r4.w when needed, and c6c.s with the modifier setter. The
            // same sequence repeats for the column and both slider columns, and each node opened
            // this way is closed later by p(true).
            val boxKeyHash = composerImpl.R
            val boxLocals = composerImpl.l()
            val boxModifier = hgi.E(composerImpl, containerModifier)
            val nodeFactory = qz2.a0
            val boxConstructor = nodeFactory.getConstructor()
            composerImpl.a0()
            if (composerImpl.Q) {
                composerImpl.k(boxConstructor)
            } else {
                composerImpl.k0()
            }
            val setBoxKeyHash = bo2.z(nodeFactory, composerImpl, boxPolicy, composerImpl, boxLocals)
            // r4.w runs with the key hash when Q is true, or when the value read by I() no longer
            // equals the hash taken from R.
            if (composerImpl.Q || composerImpl.I() != boxKeyHash) {
                r4.w(boxKeyHash, composerImpl, boxKeyHash, setBoxKeyHash)
            }
            c6c.s(composerImpl, boxModifier, nodeFactory.getSetModifier())
            val modifierCompanion = hda.S0
            //---dismiss-button
            val dismissModifier = androidx.compose.foundation.layout.a.d(
                wni.n(androidx.compose.foundation.layout.d.m(modifierCompanion, 20f), k5d.a),
                1.0f
            )
            // The iqc wrapper around onDismiss is rebuilt when f(onDismiss) reports true or the
            // slot holds the empty marker. Otherwise the instance returned by I() is reused.
            val dismissChanged = composerImpl.f(onDismiss)
            var dismissAction = composerImpl.I()
            val composerCompanion = j03.a
            if (dismissChanged || dismissAction == composerCompanion.getEmpty()) {
                dismissAction = iqc(onDismiss, 17)
                composerImpl.h0(dismissAction)
            }
            phb.k(dismissAction as () -> Unit, dismissModifier, false, null, null, hcg.d, composerImpl, 196608, 28)
            // previewSize is used only for the preview modifier, in the non-compact branch.
            val previewSize = 60f
            //---column
            val columnModifier = androidx.compose.foundation.layout.d.d(
                androidx.compose.foundation.layout.a.q(modifierCompanion, 0.0f, 4f, 0.0f, 0.0f, 13),
                1.0f
            )
            val centerHorizontally = alignments.getCenterHorizontally()
            val columnPolicy = kq2.a(s90.g, centerHorizontally, composerImpl, 54)
            val columnKeyHash = composerImpl.R
            val columnLocals = composerImpl.l()
            val columnMaterialized = hgi.E(composerImpl, columnModifier)
            val columnConstructor = nodeFactory.getConstructor()
            composerImpl.a0()
            if (composerImpl.Q) {
                composerImpl.k(columnConstructor)
            } else {
                composerImpl.k0()
            }
            val setColumnKeyHash = bo2.y(nodeFactory, composerImpl, columnPolicy, composerImpl, columnLocals)
            if (composerImpl.Q || composerImpl.I() != columnKeyHash) {
                r4.w(columnKeyHash, composerImpl, columnKeyHash, setColumnKeyHash)
            }
            c6c.s(composerImpl, columnMaterialized, nodeFactory.getSetModifier())
            // Each branch opens a group under its own W key and closes it with p(false), so the
            // compact and full layouts never share a group key.
            if (!isCompact) {
                composerImpl.W(-1760899925)
                //-------preview
                val previewModifier = androidx.compose.foundation.layout.d.m(modifierCompanion, previewSize)
                // The non-short-circuit or runs both checks on every call. g44 also captures
                // opacityState and sizeState, which take no part in this check.
                val previewChanged = composerImpl.f(toolState) or composerImpl.e(color)
                var previewDraw = composerImpl.I()
                if (previewChanged || previewDraw == composerCompanion.getEmpty()) {
                    previewDraw = g44(toolState, color, opacityState, sizeState, 4)
                    composerImpl.h0(previewDraw)
                }
                nf1.b(previewModifier, previewDraw as (Any?) -> Unit, composerImpl, 6)
                dyb.d(composerImpl, androidx.compose.foundation.layout.d.f(modifierCompanion, 15f))
                //-------size-slider
                val verticalArrangement = s90.c
                // Same node sequence as the box, here for a column using s90.c and start
                // alignment.
                val sizeColumnPolicy = kq2.a(verticalArrangement, alignments.getStart(), composerImpl, 0)
                val sizeColumnKeyHash = composerImpl.R
                val sizeColumnLocals = composerImpl.l()
                val sizeColumnModifier = hgi.E(composerImpl, modifierCompanion)
                val sizeColumnConstructor = nodeFactory.getConstructor()
                composerImpl.a0()
                if (composerImpl.Q) {
                    composerImpl.k(sizeColumnConstructor)
                } else {
                    composerImpl.k0()
                }
                val setSizeColumnKeyHash =
                    bo2.y(nodeFactory, composerImpl, sizeColumnPolicy, composerImpl, sizeColumnLocals)
                if (composerImpl.Q || composerImpl.I() != sizeColumnKeyHash) {
                    r4.w(sizeColumnKeyHash, composerImpl, sizeColumnKeyHash, setSizeColumnKeyHash)
                }
                c6c.s(composerImpl, sizeColumnModifier, nodeFactory.getSetModifier())
                val tool = toolState.a
                val size = toolState.b
                val toolRange = tool.getRange()
                // sliderValue comes from ikf.b, given the current size, the tool's own range and
                // sizeRange.
                val sliderValue = ikf.b(size, toolRange, sizeRange)
                // This setter has no change check. It is created only while the slot holds the
                // empty marker and is then reused, keeping the sizeState captured on that first
                // call.
                var sizeStateSetter = composerImpl.I()
                if (sizeStateSetter == composerCompanion.getEmpty()) {
                    sizeStateSetter = ui(sizeState, 3)
                    composerImpl.h0(sizeStateSetter)
                }
                // Rebuilt when sizeRange, toolState or onSizeChange is flagged as changed. The or
                // operator evaluates all three checks every time.
                val sizeChangeChanged =
                    composerImpl.h(sizeRange) or composerImpl.f(toolState) or composerImpl.f(onSizeChange)
                var sizeChangeAction = composerImpl.I()
                if (sizeChangeChanged || sizeChangeAction == composerCompanion.getEmpty()) {
                    sizeChangeAction = vc0(sizeRange, 25, toolState, onSizeChange)
                    composerImpl.h0(sizeChangeAction)
                }
                sbg.k(
                    sliderValue, 24576, composerImpl, null, tool,
                    sizeStateSetter as (Any?) -> Unit, sizeChangeAction as (Any?) -> Unit, sizeRange
                )
                //-------size-text
                val sizeFontSize = b7c.o(12)
                val colorCompanion = ym2.b
                ocf.b(
                    "Size", null, colorCompanion.getWhite_0d7_KjU(), sizeFontSize, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058
                )
                // Closes the size column node opened above.
                composerImpl.p(true)
                // Both branches open exactly one group, so the first p(false) below closes it
                // either way.
                if (!hideOpacity) {
                    composerImpl.W(-1759220655)
                    dyb.d(composerImpl, androidx.compose.foundation.layout.d.f(modifierCompanion, 10f))
                    //--------opacity-grid-image
                    val resources = b6c.k(composerImpl)
                    // One TypedValue is stored once and filled again by getValue on later calls,
                    // instead of being created anew.
                    var cachedTypedValue = composerImpl.I()
                    if (cachedTypedValue == composerCompanion.getEmpty()) {
                        cachedTypedValue = TypedValue()
                        composerImpl.h0(cachedTypedValue)
                    }
                    val typedValue = cachedTypedValue as TypedValue
                    resources.getValue(com.zoho.salesiq.R.drawable.media_editor_opacity_grids, typedValue, true)
                    // The !! throws NullPointerException if the resource value carries no string.
                    val resourcePath = typedValue.string!!
                    // Keyed on the resource path string, so the bitmap is decoded again only when
                    // that string changes or nothing is stored yet.
                    val pathChanged = composerImpl.f(resourcePath.toString())
                    var gridBitmap = composerImpl.I()
                    if (pathChanged || gridBitmap == composerCompanion.getEmpty()) {
                        val drawable = resources.getDrawable(com.zoho.salesiq.R.drawable.media_editor_opacity_grids, null)
                        // Throws ClassCastException if the drawable is not a BitmapDrawable.
                        val bitmap = (drawable as BitmapDrawable).bitmap
                        gridBitmap = zq(bitmap)
                        composerImpl.h0(gridBitmap)
                    }
                    val gridImage = gridBitmap as me7
                    //--------opacity-slider
                    val opacityColumnPolicy = kq2.a(verticalArrangement, alignments.getStart(), composerImpl, 0)
                    val opacityColumnKeyHash = composerImpl.R
                    val opacityColumnLocals = composerImpl.l()
                    val opacityColumnModifier = hgi.E(composerImpl, modifierCompanion)
                    val opacityColumnConstructor = nodeFactory.getConstructor()
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(opacityColumnConstructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setOpacityColumnKeyHash =
                        bo2.y(nodeFactory, composerImpl, opacityColumnPolicy, composerImpl, opacityColumnLocals)
                    if (composerImpl.Q || composerImpl.I() != opacityColumnKeyHash) {
                        r4.w(opacityColumnKeyHash, composerImpl, opacityColumnKeyHash, setOpacityColumnKeyHash)
                    }
                    c6c.s(composerImpl, opacityColumnModifier, nodeFactory.getSetModifier())
                    val opacityTool = toolState.a
                    val opacity = toolState.c
                    // Like the size setter, it is created once, when the slot holds the empty
                    // marker, and it keeps the first opacityState it captured.
                    var opacityStateSetter = composerImpl.I()
                    if (opacityStateSetter == composerCompanion.getEmpty()) {
                        opacityStateSetter = ui(opacityState, 4)
                        composerImpl.h0(opacityStateSetter)
                    }
                    // Only onOpacityChange is checked before lma is rebuilt, even though lma also
                    // captures opacityState.
                    val opacityChanged = composerImpl.f(onOpacityChange)
                    var opacityChangeAction = composerImpl.I()
                    if (opacityChanged || opacityChangeAction == composerCompanion.getEmpty()) {
                        opacityChangeAction = lma(21, opacityState, onOpacityChange)
                        composerImpl.h0(opacityChangeAction)
                    }
                    sbg.e(
                        color, opacity, gridImage, null, opacityTool,
                        opacityStateSetter as (Any?) -> Unit, opacityChangeAction as (Any?) -> Unit,
                        composerImpl, 196608
                    )
                    //--------opacity-text
                    val opacityFontSize = b7c.o(12)
                    ocf.b(
                        "Opacity", null, colorCompanion.getWhite_0d7_KjU(), opacityFontSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058
                    )
                    // Closes the opacity column node.
                    composerImpl.p(true)
                } else {
                    composerImpl.W(-1768160280)
                }
                // Closes the group opened by either W call above. The next p(false) closes the
                // full-layout group opened with key -1760899925.
                composerImpl.p(false)
                composerImpl.p(false)
            } else {
                composerImpl.W(-1758055954)
                // In compact mode, q2c.b receives the controller, the color and the tool's range
                // in place of the sliders.
                val toolRange = toolState.a.getRange()
                q2c.b(controller, color, toolRange, onChange, onSizeChange, composerImpl, 0)
                composerImpl.p(false)
            }
            // Called after both branches, with the same 15f d.f modifier used after the preview.
            dyb.d(composerImpl, androidx.compose.foundation.layout.d.f(modifierCompanion, 15f))
            // Closes the column first, then the box, in the reverse of the order they were opened.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            // Runs only when N returned false, in place of all the emission above.
            composerImpl.Q()
        }
    }
}
