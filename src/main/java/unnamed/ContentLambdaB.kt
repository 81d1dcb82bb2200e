/*
 * Packs five captured values and an integer case selector into one two-argument function object,
 * so several unrelated UI bodies and callbacks can share a single class. Each secondary
 * constructor fixes the case and decides which captured slot holds which argument, and invoke
 * reads them back from those same slots before running the matching branch. In the composable
 * branches the two invoke arguments are a composer and an integer flags value, while the
 * forwarding branches pass them straight on as the final two arguments. Cases 1, 4 and 5 build
 * their UI inline, and case 7 handles a drag that moves a selector and reports the picked color.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.LayoutWeightElement
import com.zoho.salesiq.presentation.fileUpload.FileUploadActivity
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment
import com.zoho.salesiq.presentation.transferChat.TransferCallAlertType
import com.zoho.salesiq.presentation.transferChat.TransferChatAlertKt
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheetKt
import com.zoho.salesiq.presentation.transferChat.TransferChatComponentKt
import java.io.File

/**
 * Shared two-argument lambda; [caseIndex] selects which composable or callback body runs
 * with the five captured values.
 */
class ContentLambdaB(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Selects case 0 and keeps the arguments in declared order, so invoke reads state, items,
     * modifier, style and onSelect back from first through fifth.
     */
    constructor(
        state: ListPanelState,
        items: List<*>,
        modifier: hda,
        style: ListPanelStyle,
        onSelect: Function1<*, *>,
        flags: Int,
    ) : this(state as Any?, items, modifier, style, onSelect, 0)

    /**
     * Keeps caseIndex as given, which invoke handles as case 4 or 5, but moves onValueChange into
     * the fifth slot after third and fourth; both of those cases read it from fifth and give third
     * and fourth their own meanings.
     */
    constructor(
        fieldStyle: FieldStyle,
        value: String,
        onValueChange: Function1<*, *>,
        third: Any?,
        fourth: Any?,
        caseIndex: Int,
    ) : this(fieldStyle, value, third, fourth, onValueChange, caseIndex)

    /**
     * Selects case 3 and stores onDismiss in fourth and onChange in fifth, which is the order case
     * 3 reads them back in.
     */
    constructor(
        viewModel: ToolViewModel,
        bitmap: Bitmap,
        modifier: hda,
        onChange: Function1<*, *>,
        onDismiss: Function0<*>,
        flags: Int,
    ) : this(viewModel, bitmap, modifier, onDismiss, onChange, 3)

    /**
     * Selects caseIndex 10, which has no branch of its own and so reaches the else branch; that
     * branch reorders the slots back into the callee's parameter order.
     */
    constructor(
        modifier: hda,
        focusRequester: ea6,
        text: String,
        onValueChange: Function1<*, *>,
        textStyle: qef,
    ) : this(focusRequester, text, modifier, textStyle, onValueChange, 10)

    /**
     * Selects case 7 with first = offsetState, second = colors, third = coordinates, fourth =
     * colorState and fifth = onColorChange.
     */
    constructor(
        offsetState: ika,
        colorState: ika,
        coordinates: lub,
        colors: List<*>,
        onColorChange: Function2<*, *, *>,
    ) : this(offsetState, colors, coordinates, colorState, onColorChange, 7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Its getEmpty() marker is what cases 1, 4 and 5 compare stored slot values against before
        // creating a new callback or effect.
        val composerCompanion = j03.a
        return when (caseIndex) {
            0 -> {
                val state = first as ListPanelState
                val items = second as List<*>
                val modifier = third as hda
                val style = fourth as ListPanelStyle
                val onSelect = fifth as Function1<*, *>
                val composer = p1 as j03
                p2 as Int
                // Delegates straight to ListPanel with the five captured values and the composer
                // taken from p1.
                ListPanelKt.ListPanel(state, items, modifier, style, onSelect, composer, dyb.B(1))
                Unit
            }
            1 -> {
                val viewModel = first as ToolViewModel
                val context = second as Context
                val focusRequester = third as ea6
                val focusState = fourth as TextFocusState
                val textMeasurer = fifth as ndf
                val composer = p1 as j03
                val flags = p2 as Int
                // Example: flags 6 has low bits 2, so changed is false and forceFlag is 0; flags 3
                // gives changed true and forceFlag 1.
                val changed = (flags and 3) != 2
                val forceFlag = flags and 1
                val composerImpl = composer as u03
                // The body runs only when N returns true for these two values; otherwise the else
                // branch calls Q() and nothing is emitted.
                if (composerImpl.N(forceFlag, changed)) {
                    val modifierCompanion = hda.S0
                    val fillModifier = androidx.compose.foundation.layout.d.e(modifierCompanion, 1.0f)
                    if (!(1.0f > 0.0)) {
                        tm7.a("invalid weight; must be greater than zero")
                    }
                    // Fills the available size and then adds a weight of 1.0 with fill set, so the
                    // box takes all the leftover space inside its parent row or column.
                    val weighted = fillModifier.then(LayoutWeightElement(1.0f, true))
                    val alignmentCompanion = ci.a
                    // Children of the outer box are centered; the second argument to qa1.d is
                    // false here and for the placeholder box below.
                    val boxPolicy = qa1.d(alignmentCompanion.getCenter(), false)
                    // Emits the outer centered box node.
                    val compositeKeyHash = composerImpl.R
                    val localMap = composerImpl.l()
                    val boxModifier = hgi.E(composerImpl, weighted)
                    val nodeCompanion = qz2.a0
                    val nodeConstructor: Function0<qz2> = nodeCompanion.getConstructor()
                    composerImpl.a0()
                    // When Q is set, k builds the node from the constructor; otherwise k0 is
                    // called instead. Either way the node is closed by the p(true) at the end of
                    // this branch.
                    if (composerImpl.Q) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setKeyHash = bo2.z(nodeCompanion, composerImpl, boxPolicy, composerImpl, localMap)
                    if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
                        r4.w(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    c6c.s(composerImpl, boxModifier, nodeCompanion.getSetModifier())
                    // A null text layer produces only an empty W/p(false) group, so the centered
                    // box is left with no children.
                    val textLayer = viewModel.textState()
                    if (textLayer == null) {
                        composerImpl.W(-221549474)
                        composerImpl.p(false)
                    } else {
                        val text = textLayer.text
                        composerImpl.W(-221549473)
                        // No inputs are checked here, so the FocusRequestEffect stored on the
                        // first pass is reused on every later pass, and cf5.d is keyed on Unit.
                        var focusEffect = composerImpl.I()
                        if (focusEffect === composerCompanion.getEmpty()) {
                            focusEffect = FocusRequestEffect(focusRequester, null)
                            composerImpl.h0(focusEffect)
                        }
                        cf5.d(composerImpl, Unit, focusEffect as Function2<Any?, Any?, Any?>)
                        val style = textLayer.style
                        val effect = style.effect
                        val strikethrough = style.strikethrough
                        var textColor = style.color
                        // Example: with WithBackground the color is swapped for its contrast
                        // color; with Black and a dark color it becomes white; any other effect
                        // keeps the style color.
                        if (effect == TextEffect.WithBackground) {
                            textColor = TextEditorKt.contrastColor(textColor)
                        } else if (effect == TextEffect.Black && TextEditorKt.isDark(textColor)) {
                            textColor = ym2.b.getWhite_0d7_KjU()
                        }
                        val alignment = style.textAlign.getAlignment_e0LSkKk()
                        // Both the field style and the placeholder hint use a font size built from
                        // 21 through b7c.o.
                        val fontSize = b7c.o(21)
                        val fontFamily = FontResolverKt.resolveFontFamily(context, style.fontOption.getFont())
                        val fontWeight = if (style.bold) nd6.b.getBold() else nd6.b.getNormal()
                        val fontStyle = if (style.italic) dd6.b.getItalic___LCdwA() else dd6.b.getNormal___LCdwA()
                        val underline = style.underline
                        // Underline and strikethrough together are merged into one combined
                        // decoration; a single flag gives that decoration alone, and neither gives
                        // none.
                        val decoration: e7f = if (underline && strikethrough) {
                            val decorationCompanion = e7f.b
                            decorationCompanion.combine(
                                uc4.K(arrayOf<e7f>(decorationCompanion.getUnderline(), decorationCompanion.getLineThrough()))
                            )
                        } else if (underline) {
                            e7f.b.getUnderline()
                        } else if (strikethrough) {
                            e7f.b.getLineThrough()
                        } else {
                            e7f.b.getNone()
                        }
                        val shadow: myd?
                        if (style.effect == TextEffect.Shadow) {
                            composerImpl.W(1005393463)
                            // The shadow is black at 0.8 alpha, offset by 1 dp on both axes after
                            // conversion to pixels.
                            val shadowColor = ym2.b(ym2.b.getBlack_0d7_KjU(), 0.8f, 0.0f, 0.0f, 0.0f, 14)
                            val shadowDp = 1.0f
                            val offsetX = DimensionKt.dpToPx(shadowDp, composerImpl)
                            val offsetY = DimensionKt.dpToPx(shadowDp, composerImpl)
                            // Packs both pixel offsets into one long.
                            val packedOffset = (offsetX.toRawBits().toLong() shl 32) or
                                (offsetY.toRawBits().toLong() and 0xffffffffL)
                            // Example: if 1 dp converts to 3.0 px, both 32-bit halves hold the
                            // bits of 3.0f, giving a shadow offset of (3, 3).
                            shadow = myd(shadowColor, packedOffset, 4)
                            composerImpl.p(false)
                        } else {
                            composerImpl.W(1005672462)
                            composerImpl.p(false)
                            shadow = null
                        }
                        val textStyle = qef(
                            textColor, fontSize, fontWeight, dd6(fontStyle), fontFamily, 0L, decoration, shadow,
                            alignment, 0L, null, 16732112
                        )
                        val colorCompanion = ym2.b
                        // The field's own text color is set to transparent, while the full
                        // textStyle and the text layer are handed to the drawBehind lambda built
                        // below.
                        val fieldStyle = qef.a(
                            textStyle, colorCompanion.getTransparent_0d7_KjU(), 0L, null, null, 0L, 0, 0L, null, null,
                            16769022
                        )
                        // The cursor brush uses textStyle.b(), the same value given to TextCursor
                        // in the placeholder, so the cursor matches the text in both states.
                        val cursorBrush = lde(textStyle.b())
                        // Applies lt7.Min through a.s, then attaches focusRequester so the effect
                        // created earlier can act on this field.
                        val focusModifier = androidx.compose.ui.focus.a.a(
                            androidx.compose.foundation.layout.a.s(modifierCompanion, lt7.Min), focusRequester
                        )
                        // The handler is rebuilt whenever focusState reports a change, so the
                        // stored lambda never keeps an outdated focusState.
                        val focusChanged = composerImpl.f(focusState)
                        var onFocusChanged = composerImpl.I()
                        if (focusChanged || onFocusChanged === composerCompanion.getEmpty()) {
                            onFocusChanged = FocusChangeHandler(focusState, 1)
                            composerImpl.h0(onFocusChanged)
                        }
                        val focusTracked = androidx.compose.ui.focus.a.b(focusModifier, onFocusChanged as Function1<Any?, Any?>)
                        // Joined with a non-short-circuit or, so all four f and h checks run on
                        // every pass even when an earlier one already reports a change.
                        val drawChanged = composerImpl.f(textMeasurer) or composerImpl.h(textLayer) or
                            composerImpl.f(textStyle) or composerImpl.f(style)
                        var drawBehind = composerImpl.I()
                        if (drawChanged || drawBehind === composerCompanion.getEmpty()) {
                            // A new draw lambda is built and stored only when one of those four
                            // inputs changed or the slot is still empty.
                            drawBehind = TextDrawLambda(textMeasurer, textLayer, textStyle, style, 3)
                            composerImpl.h0(drawBehind)
                        }
                        val fieldModifier = androidx.compose.ui.draw.a.a(focusTracked, drawBehind as Function1<Any?, Any?>)
                        // The text-change handler is keyed on viewModel alone, so a new view model
                        // instance yields a new TextChangeHandler.
                        val viewModelChanged = composerImpl.h(viewModel)
                        var onTextChange = composerImpl.I()
                        if (viewModelChanged || onTextChange === composerCompanion.getEmpty()) {
                            onTextChange = TextChangeHandler(viewModel, 2)
                            composerImpl.h0(onTextChange)
                        }
                        // The field receives the transparent fieldStyle and the modifier chain
                        // carrying focus tracking and the draw-behind lambda.
                        TextEditorKt.TextLayerField(
                            text, onTextChange as Function1<Any?, Any?>, fieldModifier, false, fieldStyle, null, null,
                            0, 0, null, null, null, cursorBrush, null, composerImpl, 0, 0
                        )
                        // Example: an empty string takes the placeholder branch with the hint and
                        // cursor, while "Hi" takes the else branch and shows the text with
                        // textStyle.
                        if (text.length == 0) {
                            composerImpl.W(1009706245)
                            var placeholderDraw = composerImpl.I()
                            if (placeholderDraw === composerCompanion.getEmpty()) {
                                // Built once with no inputs checked, so the same
                                // PlaceholderDrawLambda is reused on every later pass.
                                placeholderDraw = PlaceholderDrawLambda(16)
                                composerImpl.h0(placeholderDraw)
                            }
                            val placeholderModifier =
                                androidx.compose.ui.draw.a.a(modifierCompanion, placeholderDraw as Function1<Any?, Any?>)
                            // The placeholder box aligns its children to the top start corner
                            // rather than the center.
                            val placeholderPolicy = qa1.d(alignmentCompanion.getTopStart(), false)
                            // Emits the placeholder box holding the hint and the cursor.
                            val placeholderKeyHash = composerImpl.R
                            val placeholderLocalMap = composerImpl.l()
                            val placeholderBoxModifier = hgi.E(composerImpl, placeholderModifier)
                            val placeholderConstructor: Function0<qz2> = nodeCompanion.getConstructor()
                            composerImpl.a0()
                            if (composerImpl.Q) {
                                composerImpl.k(placeholderConstructor)
                            } else {
                                composerImpl.k0()
                            }
                            val placeholderSetKeyHash =
                                bo2.z(nodeCompanion, composerImpl, placeholderPolicy, composerImpl, placeholderLocalMap)
                            if (composerImpl.Q || composerImpl.I() != placeholderKeyHash) {
                                r4.w(placeholderKeyHash, composerImpl, placeholderKeyHash, placeholderSetKeyHash)
                            }
                            c6c.s(composerImpl, placeholderBoxModifier, nodeCompanion.getSetModifier())
                            val hintSize = b7c.o(21)
                            // The hint text reuses textStyle, but white at 0.5 alpha with the size
                            // from b7c.o(21).
                            ocf.b(
                                "Add Text", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null,
                                qef.a(
                                    textStyle, ym2.b(colorCompanion.getWhite_0d7_KjU(), 0.5f, 0.0f, 0.0f, 0.0f, 14),
                                    hintSize, null, null, 0L, 0, 0L, null, null, 16769020
                                ),
                                composerImpl, 6, 0, 65534
                            )
                            // Built from the base modifier with a.k and the values 0.0f, 2.0f and
                            // 1, then given 26.0f through d.f.
                            val cursorModifier = androidx.compose.foundation.layout.d.f(
                                androidx.compose.foundation.layout.a.k(modifierCompanion, 0.0f, 2.0f, 1), 26.0f
                            )
                            TextEditorKt.TextCursor(textStyle.b(), cursorModifier, composerImpl, 48)
                            // The p(true) closes the placeholder box opened by a0, and the
                            // following p(false) closes the group opened with W(1009706245).
                            composerImpl.p(true)
                            composerImpl.p(false)
                        } else {
                            composerImpl.W(1012011653)
                            // Non-empty text is shown through ocf.b with textStyle, the base
                            // modifier and the b7c.o(21) size.
                            ocf.b(
                                text, modifierCompanion, 0L, b7c.o(21), null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, textStyle, composerImpl, 3120, 0, 65524
                            )
                            composerImpl.p(false)
                        }
                        // Closes the group opened by W(-221549473) for the non-null text layer.
                        composerImpl.p(false)
                    }
                    // Closes the outer centered box opened before the null check on the text
                    // layer.
                    composerImpl.p(true)
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            // Forwards the five slots in slot order, followed by p1 as a String and p2 as a File,
            // and returns whatever compressAndSend returns; the nullable casts let null slots
            // through.
            2 -> FileUploadActivity.compressAndSend(
                first as FileUploadActivity?, second as File?, third as String?, fourth as String?,
                fifth as String?, p1 as String?, p2 as File?
            )
            // Reads onChange from fifth and onDismiss from fourth, matching the constructor that
            // selects case 3, and passes them to ColorEditorPanelDefault in the callee's order.
            3 -> {
                val viewModel = first as ToolViewModel
                val bitmap = second as Bitmap
                val modifier = third as hda
                val onChange = fifth as Function1<*, *>
                val onDismiss = fourth as Function0<*>
                val composer = p1 as j03
                p2 as Int
                ColorEditorKt.ColorEditorPanelDefault(viewModel, bitmap, modifier, onChange, onDismiss, composer, dyb.B(385))
                Unit
            }
            4 -> {
                val fieldStyle = first as FieldStyle
                val value = second as String
                val onValueChange = fifth as Function1<*, *>
                val interactionSource = third as uia
                val focusRequester = fourth as ea6
                val composer = p1 as j03
                val flags = p2 as Int
                // Same flag handling as case 1: changed is false only when the low two bits of
                // flags equal 2.
                val changed = (flags and 3) != 2
                val forceFlag = flags and 1
                val composerImpl = composer as u03
                if (composerImpl.N(forceFlag, changed)) {
                    val fieldModifier = androidx.compose.foundation.layout.d.u(hda.S0, null, 3)
                    val cursorBrush = lde(fieldStyle.cursorColor)
                    // Requests a number keyboard, while case 5 requests a text keyboard with the
                    // same second argument.
                    val keyboardOptions = f48(h48.b.getNumber_PjHm6EE(), 123)
                    // White text centered horizontally; case 5 builds the same style.
                    val textStyle = qef(
                        ym2.b.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, y5f.b.getCenter_e0LSkKk(),
                        0L, null, 16744446
                    )
                    // The stored ValueChangeLambda is rebuilt whenever onValueChange itself
                    // changes, so the field never calls an outdated callback.
                    val callbackChanged = composerImpl.f(onValueChange)
                    var onChange = composerImpl.I()
                    if (callbackChanged || onChange === composerCompanion.getEmpty()) {
                        onChange = ValueChangeLambda(4, onValueChange)
                        composerImpl.h0(onChange)
                    }
                    // Unlike case 5, this field gets a decoration lambda built through of1.Z
                    // around focusRequester.
                    f11.b(
                        value, onChange as Function1<Any?, Any?>, fieldModifier, false, false, textStyle, keyboardOptions,
                        null, true, 0, 0, null, null, interactionSource, cursorBrush,
                        of1.Z(961942194, composerImpl, DecorationLambda(focusRequester, 15)),
                        composerImpl, 102236544, 199680, 7832
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            // Here third holds onEdit and fourth holds interactionSource, while in case 4 those
            // slots hold interactionSource and focusRequester.
            5 -> {
                val fieldStyle = first as FieldStyle
                val value = second as String
                val onValueChange = fifth as Function1<*, *>
                val onEdit = third as Function1<*, *>
                val interactionSource = fourth as uia
                val composer = p1 as j03
                val flags = p2 as Int
                val changed = (flags and 3) != 2
                val forceFlag = flags and 1
                val composerImpl = composer as u03
                if (composerImpl.N(forceFlag, changed)) {
                    val fieldModifier = androidx.compose.foundation.layout.d.u(hda.S0, null, 3)
                    val cursorBrush = lde(fieldStyle.cursorColor)
                    val keyboardOptions = f48(h48.b.getText_PjHm6EE(), 123)
                    val textStyle = qef(
                        ym2.b.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, y5f.b.getCenter_e0LSkKk(),
                        0L, null, 16744446
                    )
                    // Both callbacks are checked, and the stored DualCallbackLambda is rebuilt if
                    // either one changes.
                    val callbackChanged = composerImpl.f(onValueChange) or composerImpl.f(onEdit)
                    var onChange = composerImpl.I()
                    if (callbackChanged || onChange === composerCompanion.getEmpty()) {
                        onChange = DualCallbackLambda(10, onValueChange, onEdit)
                        composerImpl.h0(onChange)
                    }
                    // No decoration lambda is passed here, so the field is drawn without the
                    // focus-aware wrapper used in case 4.
                    f11.b(
                        value, onChange as Function1<Any?, Any?>, fieldModifier, false, false, textStyle, keyboardOptions,
                        null, true, 0, 0, null, null, interactionSource, cursorBrush, null,
                        composerImpl, 102236544, 3072, 40600
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            // Forwards the five slots as nullable values together with p1 and p2 as Long values,
            // returning the callee's result.
            6 -> ReportExportFragment.onCustomRangeConfirmed(
                first as Function3<*, *, *, *>?, second as Function0<*>?, third as ika?, fourth as bja?,
                fifth as bja?, p1 as Long?, p2 as Long?
            )
            7 -> {
                val offsetState = first as ika
                val coordinates = third as lub
                val colorState = fourth as ika
                val colors = second as List<*>
                val onColorChange = fifth as Function2<Any?, Any?, Any?>
                val change = p1 as gub
                val dragAmount = p2 as l2b
                // Called before any bounds check, so it runs even when the drag is rejected below.
                change.a()
                // The offset and drag are packed longs with x in the high 32 bits and y in the low
                // 32 bits, each stored as float bits.
                val currentX = Float.fromBits(((offsetState.getValue() as l2b).a shr 32).toInt())
                val delta = dragAmount.a
                val deltaX = (delta shr 32).toInt()
                // Moves the selector only while it stays inside the measured area.
                if (!(Float.fromBits(deltaX) + currentX < 0.0f)) {
                    val currentY = Float.fromBits(((offsetState.getValue() as l2b).a and 0xffffffffL).toInt())
                    val deltaY = (delta and 0xffffffffL).toInt()
                    // A negative new y also leaves the offset, the color and the callback
                    // untouched.
                    if (!(Float.fromBits(deltaY) + currentY < 0.0f)) {
                        val startX = Float.fromBits(((offsetState.getValue() as l2b).a shr 32).toInt())
                        val newX = Float.fromBits(deltaX) + startX
                        val measured = coordinates as xve
                        // Upper bounds come from measured.x, with the high 32 bits compared as an
                        // integer width and the low 32 bits as an integer height. Example: offset
                        // (10, 20) with drag (-15, 5) gives x of -5 and stops at the first check;
                        // drag (5, 5) inside a 100 by 50 area passes all four checks.
                        if (!(newX > (measured.x shr 32).toInt())) {
                            val startY = Float.fromBits(((offsetState.getValue() as l2b).a and 0xffffffffL).toInt())
                            if (!(Float.fromBits(deltaY) + startY > (measured.x and 0xffffffffL).toInt())) {
                                // The new offset comes from l2b.j applied to the current offset
                                // and the drag, and is written back before the color is computed
                                // so the color uses the new position.
                                val moved = l2b.j((offsetState.getValue() as l2b).a, delta)
                                offsetState.setValue(l2b(moved))
                                // The color is picked from the colors list using the new offset
                                // and the size derived from measured.x.
                                val color = ColorPickerKt.ColorSelectorCallback(
                                    colors, (offsetState.getValue() as l2b).a, ColorEditorKt.toSize(measured.x)
                                )
                                colorState.setValue(ym2(color))
                                // colorState was just set on the line above, so the non-null
                                // assertion reads that new color.
                                val value = colorState.getValue()!!
                                // The callback receives the new color and the new offset, and only
                                // after a drag that passed every bounds check.
                                onColorChange.invoke(value, offsetState.getValue())
                                return Unit
                            }
                        }
                        // Every path through case 7 ends in Unit, whether the drag moved the
                        // selector or not.
                        return Unit
                    }
                }
                Unit
            }
            // Forwards the three strings, the two callbacks, the composer and the flags integer
            // unchanged.
            8 -> TransferChatAlertKt.alertDialogBox(
                first as String?, second as String?, third as String?, fourth as Function0<*>?,
                fifth as Function0<*>?, p1 as j03?, p2 as Int
            )
            // Same forwarding shape as case 8, with a TransferCallAlertType in the third slot and
            // Runnable callbacks in fourth and fifth.
            9 -> TransferChatBottomSheetKt.transferCallAlertTheme(
                first as String?, second as String?, third as TransferCallAlertType?, fourth as Runnable?,
                fifth as Runnable?, p1 as j03?, p2 as Int
            )
            else -> TransferChatComponentKt.searchFieldInputContent(
                third as hda?, first as ea6?, second as String?, fifth as Function1<*, *>?, fourth as qef?,
                p1 as j03?, p2 as Int
            )
        }
    }
}
