/*
 * Holds five captured values and a case number, and implements a three-argument function whose
 * body is picked by caseIndex each time invoke runs. The first two constructors fix the case at 0
 * and 1. The third takes the case from its caller, and any value other than 0, 1 or 2 falls
 * through to the last branch. invoke casts the captured fields and its three arguments to the
 * types each branch expects, so pairing the wrong values with a case fails with a
 * ClassCastException. Case 0 builds the chat input bar and content animated by input type, case 1
 * hands off to the reassign sheet, case 2 lays out a translation banner, and the last case shows
 * WhatsApp templates, with callbacks kept between runs and rebuilt only when their inputs report a
 * change or the stored value equals the empty marker.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel

/**
 * Composable lambda shared by several screens; [caseIndex] selects which body [invoke] runs.
 */
class MultiSwitchComposeLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Set once by a constructor. The typed constructors give 0 and 1, and the general one gives
     * any value. invoke treats every value outside 0 to 2, negatives included, like the last case.
     */
    @JvmField
    val caseIndex: Int

    /**
     * The five slots hold a different type in each case. invoke casts them without checks, so the
     * constructor that fills them must match the caseIndex it sets.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(first: qje, second: ChatInputState, third: ika, fifth: Context, fourth: ika) {
        // Case 0 takes its parameters in a different order from the fields: fifth receives the
        // Context and fourth the second ika, which matches the casts in invoke.
        caseIndex = 0
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }

    /**
     * Case 1 stores the String in second and the ika in third. invoke passes them on to
     * sheetContent in the order first, second, fourth, fifth, third.
     */
    constructor(first: ReassignChatBottomSheet, second: String, fourth: qv3, fifth: Function0<*>, third: ika) {
        caseIndex = 1
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
    }

    /**
     * Used for case 2 and the last case, which have no typed constructor. Nothing here checks that
     * the five values suit the caseIndex given.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * p2 is cast to j03 and p3 to Int in every branch. p1 is cast to DisplayMode, wz, wz or df8 by
     * case, and only cases 0 and 1 use it. Cases 0, 2 and the last return Unit, and case 1 returns
     * whatever sheetContent returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Supplies the empty marker that every cached-callback check below compares against.
        val composerCompanion = j03.a
        return when (caseIndex) {
            0 -> {
                val offsetState = first as qje
                val inputState = second as ChatInputState
                val expandedState = third as ika
                val context = fifth as Context
                val actionState = fourth as ika
                val displayMode = p1 as DisplayMode
                val composer = p2 as j03
                var changed = p3 as Int
                // When bits 1 and 2 of changed are both clear, the displayMode ordinal goes to the
                // composer's d, and 4 is merged in if that returns true, 2 otherwise. Example:
                // changed 0 with d true becomes 4.
                if ((changed and 6) == 0) {
                    val ordinal = displayMode.ordinal
                    changed = changed or if ((composer as u03).d(ordinal)) 4 else 2
                }
                // Example: changed 18 (bits 1 and 4) gives 18 and 0x13 = 18, so shouldCompose is
                // false; changed 4 gives 0, so it is true. Bit 0 goes with it to u.N, whose result
                // decides whether the body runs.
                val shouldCompose = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val u = composer as u03
                if (u.N(skipFlag, shouldCompose)) {
                    val modifierCompanion = hda.S0
                    val keyboardHidden: Boolean
                    // keyboardHidden is true only when ImeVisibility is supported and its visible
                    // state reads false. When unsupported it stays false, so the offset lambda
                    // built with 4 is chosen.
                    if (ImeVisibility.isSupported(u)) {
                        u.W(49657176)
                        keyboardHidden = !(ImeVisibility.visibleState(u).value as Boolean)
                        u.p(false)
                    } else {
                        u.W(1539373693)
                        u.p(false)
                        keyboardHidden = false
                    }
                    // The offset state's value is read as a Number, turned into a float, converted
                    // with DensityUtils.toDp, and handed to FloatOffsetLambda with 3 when the
                    // keyboard is hidden and 4 otherwise.
                    val offsetValue = (offsetState.value as Number).toFloat()
                    val offsetDp = DensityUtils.toDp(offsetValue, u)
                    val offsetModifier = if (keyboardHidden)
                        androidx.compose.foundation.layout.a.i(modifierCompanion, FloatOffsetLambda(offsetDp, 3))
                    else androidx.compose.foundation.layout.a.i(modifierCompanion, FloatOffsetLambda(offsetDp, 4))
                    val currentType = inputState.inputType()
                    val textType = MessageType.Text
                    // hasContent is true for any input type other than Text, or for Text with an
                    // attachment selected. Example: Text with no attachment gives false.
                    // showExpand needs Text type, no send in progress and expandedState false.
                    val hasContent = currentType != textType || inputState.selectedAttachment() != null
                    val showExpand = inputState.inputType() == textType && !inputState.isSending() &&
                            !(expandedState.value as Boolean)
                    val inputColor = inputState.backgroundColor()
                    // The callback is rebuilt when inputState reports a change or nothing is
                    // stored yet. A change to actionState alone keeps the callback built with the
                    // earlier one.
                    val inputChanged = u.h(inputState)
                    var onAction = u.I()
                    if (inputChanged || onAction == composerCompanion.getEmpty()) {
                        onAction = InputActionLambda(inputState, actionState)
                        u.h0(onAction)
                    }
                    val actionCallback = onAction as Function1<*, *>
                    // Only an empty slot creates this lambda, so once stored it keeps the
                    // expandedState it first captured.
                    var onToggle = u.I()
                    if (onToggle == composerCompanion.getEmpty()) {
                        onToggle = StateToggleLambda(expandedState, 11)
                        u.h0(onToggle)
                    }
                    val toggleCallback = onToggle as Function0<*>
                    // Kotlin's or evaluates both checks on every run, not stopping at the first
                    // true. A change in either context or inputState rebuilds the context
                    // callback.
                    val contextChanged = u.h(context) or u.h(inputState)
                    var onContextAction = u.I()
                    if (contextChanged || onContextAction == composerCompanion.getEmpty()) {
                        onContextAction = ContextActionLambda(19, context, inputState)
                        u.h0(onContextAction)
                    }
                    // The last argument shifts changed left by 9, keeps bits 10 to 12 through mask
                    // 0x1c00, and adds 0x180000. With changed 4 that is 0x800 or 0x180000, giving
                    // 0x180800.
                    MessageInputBar.inputBar(inputColor, showExpand, offsetModifier, displayMode, hasContent,
                            actionCallback, toggleCallback, onContextAction as Function0<*>, u,
                            ((changed shl 9) and 0x1c00) or 0x180000)
                    // Keyboard visibility is read again here for the enter transition, and once
                    // more below for the exit one. As before, false is used whenever ImeVisibility
                    // is unsupported.
                    val enterHidden: Boolean
                    if (ImeVisibility.isSupported(u)) {
                        u.W(49690648)
                        enterHidden = !(ImeVisibility.visibleState(u).value as Boolean)
                        u.p(false)
                    } else {
                        u.W(1540411325)
                        u.p(false)
                        enterHidden = false
                    }
                    val enterTransition: xm5
                    // Each branch holds its own SlideOffsetLambda(15), created only when its slot
                    // is empty. The hidden case passes it with 1 to c.o, and the visible case
                    // passes it alone to c.p.
                    if (enterHidden) {
                        u.W(1540441741)
                        var slideOffset = u.I()
                        if (slideOffset == composerCompanion.getEmpty()) {
                            slideOffset = SlideOffsetLambda(15)
                            u.h0(slideOffset)
                        }
                        enterTransition = androidx.compose.animation.c.o(1, slideOffset as Function1<*, *>)
                        u.p(false)
                    } else {
                        u.W(1540505167)
                        var slideOffset = u.I()
                        if (slideOffset == composerCompanion.getEmpty()) {
                            slideOffset = SlideOffsetLambda(15)
                            u.h0(slideOffset)
                        }
                        enterTransition = androidx.compose.animation.c.p(slideOffset as Function1<*, *>)
                        u.p(false)
                    }
                    val exitHidden: Boolean
                    if (ImeVisibility.isSupported(u)) {
                        u.W(49697336)
                        exitHidden = !(ImeVisibility.visibleState(u).value as Boolean)
                        u.p(false)
                    } else {
                        u.W(1540618653)
                        u.p(false)
                        exitHidden = false
                    }
                    val exitTransition: ir5
                    // The exit side mirrors the enter side: c.q with 1 when hidden, c.r otherwise,
                    // each with its own cached SlideOffsetLambda(15).
                    if (exitHidden) {
                        u.W(1540649100)
                        var slideOffset = u.I()
                        if (slideOffset == composerCompanion.getEmpty()) {
                            slideOffset = SlideOffsetLambda(15)
                            u.h0(slideOffset)
                        }
                        exitTransition = androidx.compose.animation.c.q(1, slideOffset as Function1<*, *>)
                        u.p(false)
                    } else {
                        u.W(1540713518)
                        var slideOffset = u.I()
                        if (slideOffset == composerCompanion.getEmpty()) {
                            slideOffset = SlideOffsetLambda(15)
                            u.h0(slideOffset)
                        }
                        exitTransition = androidx.compose.animation.c.r(slideOffset as Function1<*, *>)
                        u.p(false)
                    }
                    val targetType = inputState.inputType()
                    // The transition spec is rebuilt when u.f reports a change for either
                    // transition object or the slot is empty. TransitionLambda captures both
                    // transitions.
                    val transitionChanged = u.f(enterTransition) or u.f(exitTransition)
                    var transitionSpec = u.I()
                    if (transitionChanged || transitionSpec == composerCompanion.getEmpty()) {
                        transitionSpec = TransitionLambda(11, enterTransition, exitTransition)
                        u.h0(transitionSpec)
                    }
                    // The animated content is keyed on the current inputState.inputType(), with
                    // the spec from above. AnimatedInputContentLambda supplies the body and
                    // captures inputState, displayMode and actionState.
                    androidx.compose.animation.a.b(targetType, null, transitionSpec as Function1<*, *>, null, null, null,
                            of1.Z(1544946567, u, AnimatedInputContentLambda(inputState, 1, displayMode, actionState)),
                            u, 1572864, 58)
                } else {
                    // When u.N returns false, only u.Q() runs, and none of the bar, transitions or
                    // content above are built in this pass.
                    u.Q()
                }
                Unit
            }
            // Case 1 does no work of its own. sheetContent receives the captured values plus all
            // three arguments, with p1 cast to wz.
            1 -> ReassignChatBottomSheet.sheetContent(first as ReassignChatBottomSheet, second as String, fourth as qv3,
                    fifth as Function0<*>, third as ika, p1 as wz, p2 as j03, p3 as Int)
            2 -> {
                // Case 2 nests boxes, a column with the progress bar, a header row with icon,
                // texts and dismiss button, and an action row unless the integration reports a key
                // failure. bannerState may be null, and most checks below treat null as no key
                // failure and not detecting. p1 and p3 are only cast.
                val conversation = first as Conversation
                val modifier = second as hda
                val bannerState = third as TranslationBannerState?
                val model = fourth as TranscriptViewModel
                val onDismiss = fifth as Function0<*>
                p1 as wz
                val composer = p2 as j03
                p3 as Int
                // status is derived from conversation.translationStatus. It drives the title, the
                // description, the error icon and both action buttons below.
                val status = TranslationStatus.Companion.from(conversation.translationStatus)
                // The outer box fills modifier with the light surface color on light themes and
                // the dark surface color otherwise, using the rectangle shape from u69.g.
                val outerColor = if (AppTheme.colors(composer).isLight) AppColors.INSTANCE.getLightThemeSurface_0d7_KjU()
                else AppColors.INSTANCE.getDarkSurface_0d7_KjU()
                val rectangleShape = u69.g
                val outerModifier = androidx.compose.foundation.a.b(modifier, outerColor, rectangleShape)
                val alignment = ci.a
                val outerPolicy = qa1.d(alignment.getTopStart(), false)
                val u = composer as u03
                val outerKeyHash = u.R
                val outerLocals = u.l()
                val outerMaterialized = hgi.E(u, outerModifier)
                val node = qz2.a0
                val outerConstructor = node.getConstructor()
                // Each layout node below repeats the same steps: read the key hash and locals,
                // materialize the modifier, create the node when u.Q is true or take the k0 path
                // otherwise, set the measure policy, and update the composite key hash when u.Q is
                // true or the stored value differs from the key hash.
                u.a0()
                if (u.Q) {
                    u.k(outerConstructor)
                } else {
                    u.k0()
                }
                val outerSetKeyHash = ComposeOutlines.setBoxMeasurePolicy(node, u, outerPolicy, u, outerLocals)
                if (u.Q || u.I() != outerKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(outerKeyHash, u, outerKeyHash, outerSetKeyHash)
                }
                c6c.s(u, outerMaterialized, node.getSetModifier())
                val modifierCompanion = hda.S0
                // The inner box keeps the light surface on light themes. On dark themes it uses
                // white passed to ym2.b with 0.11f.
                val innerModifier = androidx.compose.foundation.a.b(modifierCompanion,
                        if (AppTheme.colors(u).isLight) AppColors.INSTANCE.getLightThemeSurface_0d7_KjU()
                        else ym2.b(ym2.b.getWhite_0d7_KjU(), 0.11f, 0.0f, 0.0f, 0.0f, 14), rectangleShape)
                val innerPolicy = qa1.d(alignment.getTopStart(), false)
                val innerKeyHash = u.R
                val innerLocals = u.l()
                val innerMaterialized = hgi.E(u, innerModifier)
                val innerConstructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(innerConstructor)
                } else {
                    u.k0()
                }
                val innerSetKeyHash = ComposeOutlines.setBoxMeasurePolicy(node, u, innerPolicy, u, innerLocals)
                if (u.Q || u.I() != innerKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(innerKeyHash, u, innerKeyHash, innerSetKeyHash)
                }
                // The column under the inner box fills the full width, and smallSpacing (4) goes
                // into one of its padding slots.
                val innerFill = ComposeOutlines.setModifierThenFillMaxWidth(node, u, innerMaterialized, modifierCompanion, 1.0f)
                val smallSpacing = 4f
                val columnModifier = androidx.compose.foundation.layout.a.q(innerFill, 0.0f, 0.0f, 0.0f, smallSpacing, 7)
                val verticalArrangement = s90.c
                val columnPolicy = kq2.a(verticalArrangement, alignment.getStart(), u, 0)
                val columnKeyHash = u.R
                val columnLocals = u.l()
                val columnMaterialized = hgi.E(u, columnModifier)
                val columnConstructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(columnConstructor)
                } else {
                    u.k0()
                }
                val columnSetKeyHash = ComposeOutlines.setColumnMeasurePolicy(node, u, columnPolicy, u, columnLocals)
                if (u.Q || u.I() != columnKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(columnKeyHash, u, columnKeyHash, columnSetKeyHash)
                }
                // Progress bar stays in the layout and is only made visible while loading.
                w24.a(androidx.compose.foundation.layout.d.f(hgi.l(ComposeOutlines.setModifierThenFillMaxWidth(node, u,
                        columnMaterialized, modifierCompanion, 1.0f),
                        if (bannerState != null && bannerState.isLoading) 1.0f else 0.0f), smallSpacing),
                        AppTheme.colors(u).accent, 0L, u, 0)
                // The header row fills the width and spreads its two children, the icon-and-text
                // group and the dismiss button, with the spaceBetween arrangement.
                val spaceBetween = s90.g
                val headerModifier = androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.a.q(
                        modifierCompanion, 0.0f, 0.0f, smallSpacing, 0.0f, 11), 1.0f)
                val headerPolicy = s5d.a(spaceBetween, alignment.getTop(), u, 6)
                val headerKeyHash = u.R
                val headerLocals = u.l()
                val headerMaterialized = hgi.E(u, headerModifier)
                val headerConstructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(headerConstructor)
                } else {
                    u.k0()
                }
                val headerSetKeyHash = ComposeOutlines.setRowMeasurePolicy(node, u, headerPolicy, u, headerLocals)
                if (u.Q || u.I() != headerKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(headerKeyHash, u, headerKeyHash, headerSetKeyHash)
                }
                c6c.s(u, headerMaterialized, node.getSetModifier())
                val startArrangement = s90.a
                // On key failure the icon row aligns to the top and gets 16 of bottom padding; in
                // every other case it centers vertically with none. The same key-failure test
                // later allows four description lines.
                val iconRowAlignment = if (bannerState?.integration?.isKeyFailure() == true) {
                    alignment.getTop()
                } else {
                    alignment.getCenterVertically()
                }
                val iconRowStart = androidx.compose.foundation.layout.a.q(modifierCompanion, smallSpacing, 0.0f, 0.0f, 0.0f, 14)
                val iconRowBottom = if (bannerState?.integration?.isKeyFailure() == true) 16f else 0f
                val iconRowModifier = androidx.compose.foundation.layout.d.v(androidx.compose.foundation.layout.a.q(
                        iconRowStart, 0.0f, 0.0f, 0.0f, iconRowBottom, 7), null, 3)
                if (!(0.1f > 0.0)) {
                    tm7.a("invalid weight; must be greater than zero")
                }
                // The icon-and-text row takes a layout weight of 0.1f inside the header row, next
                // to the fixed 48-size dismiss button.
                val weightedModifier = iconRowModifier.then(LayoutWeightElement(0.1f, false))
                val iconRowPolicy = s5d.a(startArrangement, iconRowAlignment, u, 6)
                val iconRowKeyHash = u.R
                val iconRowLocals = u.l()
                val iconRowMaterialized = hgi.E(u, weightedModifier)
                val iconRowConstructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(iconRowConstructor)
                } else {
                    u.k0()
                }
                val iconRowSetKeyHash = ComposeOutlines.setRowMeasurePolicy(node, u, iconRowPolicy, u, iconRowLocals)
                if (u.Q || u.I() != iconRowKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(iconRowKeyHash, u, iconRowKeyHash, iconRowSetKeyHash)
                }
                c6c.s(u, iconRowMaterialized, node.getSetModifier())
                val mediumSpacing = 12f
                val iconBoxPadding = androidx.compose.foundation.layout.a.q(modifierCompanion, mediumSpacing, mediumSpacing,
                        0.0f, 0.0f, 12)
                // The icon box is 42 in size with the theme's surface color and the k5d.b(21)
                // shape. mediumSpacing (12) goes into its first two padding slots.
                val iconSize = 42f
                val iconBoxModifier = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.d.m(iconBoxPadding,
                        iconSize),
                        if (AppTheme.colors(u).isLight) AppColors.INSTANCE.getLightThemeSurface_0d7_KjU()
                        else AppColors.INSTANCE.getDarkSurface_0d7_KjU(),
                        k5d.b(21))
                val iconBoxPolicy = qa1.d(alignment.getTopStart(), false)
                val iconBoxKeyHash = u.R
                val iconBoxLocals = u.l()
                val iconBoxMaterialized = hgi.E(u, iconBoxModifier)
                val iconBoxConstructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(iconBoxConstructor)
                } else {
                    u.k0()
                }
                val iconBoxSetKeyHash = ComposeOutlines.setBoxMeasurePolicy(node, u, iconBoxPolicy, u, iconBoxLocals)
                if (u.Q || u.I() != iconBoxKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(iconBoxKeyHash, u, iconBoxKeyHash, iconBoxSetKeyHash)
                }
                c6c.s(u, iconBoxMaterialized, node.getSetModifier())
                val circleSize = androidx.compose.foundation.layout.d.m(modifierCompanion, iconSize)
                val circleColor: Long
                // The 42-size circle inside centers its content. It uses the accent passed to
                // ym2.b with 0.08f on light themes and white with 0.05f on dark themes, shaped by
                // k5d.b(100).
                if (AppTheme.colors(u).isLight) {
                    u.W(-738299075)
                    circleColor = ym2.b(AppTheme.colors(u).accent, 0.08f, 0.0f, 0.0f, 0.0f, 14)
                    u.p(false)
                } else {
                    u.W(-738027546)
                    u.p(false)
                    circleColor = ym2.b(ym2.b.getWhite_0d7_KjU(), 0.05f, 0.0f, 0.0f, 0.0f, 14)
                }
                val circleModifier = androidx.compose.foundation.a.b(circleSize, circleColor, k5d.b(100))
                val circlePolicy = qa1.d(alignment.getCenter(), false)
                val circleKeyHash = u.R
                val circleLocals = u.l()
                val circleMaterialized = hgi.E(u, circleModifier)
                val circleConstructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(circleConstructor)
                } else {
                    u.k0()
                }
                val circleSetKeyHash = ComposeOutlines.setBoxMeasurePolicy(node, u, circlePolicy, u, circleLocals)
                if (u.Q || u.I() != circleKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(circleKeyHash, u, circleKeyHash, circleSetKeyHash)
                }
                c6c.s(u, circleMaterialized, node.getSetModifier())
                val glyphModifier = androidx.compose.foundation.layout.d.m(modifierCompanion, 24f)
                val glyph: dgb
                // The glyph is the outlined error icon on key failure and the translate icon
                // otherwise. It is drawn at 24 in the accent color, and both glyphs carry the same
                // content description.
                if (bannerState?.integration?.isKeyFailure() == true) {
                    u.W(26745392)
                    glyph = pmi.v(com.zoho.salesiq.R.drawable.ic_error_icon_outlined, u, 6)
                    u.p(false)
                } else {
                    u.W(26900826)
                    glyph = pmi.v(com.zoho.salesiq.R.drawable.ic_translate, u, 6)
                    u.p(false)
                }
                hd7.b(glyph, "Translate Icon", glyphModifier, AppTheme.colors(u).accent, u, 432, 0)
                u.p(true)
                u.p(true)
                // The text column sits after the icon box in the icon row, with 10 and
                // mediumSpacing in its first two padding slots.
                val textColumnModifier = androidx.compose.foundation.layout.d.v(androidx.compose.foundation.layout.a.q(
                        modifierCompanion, 10f, mediumSpacing, 0.0f, 0.0f, 12), null, 3)
                val textColumnPolicy = kq2.a(verticalArrangement, alignment.getStart(), u, 0)
                val textColumnKeyHash = u.R
                val textColumnLocals = u.l()
                val textColumnMaterialized = hgi.E(u, textColumnModifier)
                val textColumnConstructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(textColumnConstructor)
                } else {
                    u.k0()
                }
                val textColumnSetKeyHash = ComposeOutlines.setColumnMeasurePolicy(node, u, textColumnPolicy, u,
                        textColumnLocals)
                if (u.Q || u.I() != textColumnKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(textColumnKeyHash, u, textColumnKeyHash,
                            textColumnSetKeyHash)
                }
                c6c.s(u, textColumnMaterialized, node.getSetModifier())
                val title: String
                // A key failure wins over every status, then any non-ACTIVE status picks among
                // several texts, and ACTIVE has its own. Example: WAITING with isDetecting true
                // shows the waiting title, because WAITING is tested before detecting.
                if (bannerState?.integration?.isKeyFailure() == true) {
                    title = ComposeOutlines.groupedStringResource(u, 52582123, 2132085330, u, false)
                } else if (status != TranslationStatus.ACTIVE) {
                    u.W(53073318)
                    val groupKey: Int
                    val titleRes: Int
                    if (status == TranslationStatus.WAITING) {
                        groupKey = 53190095
                        titleRes = 2132085325
                    } else if (bannerState != null && bannerState.isDetecting) {
                        groupKey = 53463856
                        titleRes = 2132085333
                    } else if (conversation.translationLanguage != null &&
                            model.detectedLanguageCode != LocaleUtils.getUserLocale() &&
                            (bannerState == null || bannerState.isSupported)) {
                        // "und" is the code for a language that could not be detected.
                        if (model.detectedLanguageCode == "und") {
                            groupKey = 54164425
                            titleRes = 2132085340
                        } else {
                            groupKey = 54403249
                            titleRes = 2132085327
                        }
                    } else {
                        groupKey = 53854673
                        titleRes = 2132085332
                    }
                    title = ComposeOutlines.groupedStringResource(u, groupKey, titleRes, u, false)
                    u.p(false)
                } else {
                    title = ComposeOutlines.groupedStringResource(u, 52825287, 2132085339, u, false)
                }
                // The title is capped at one line, cut with an ellipsis, in the primary text color
                // and the small title style.
                val titleColor = AppTheme.colors(u).textColors.primary
                val titleStyle = TypographyStyle(TypographyRole.TITLE, TypographySize.SMALL)
                val overflow = tdf.a
                dyb.b(title, null, titleColor, null, null, null, null, null, null, null, null, overflow.getEllipsis_gIe3tQ8(),
                        false, 1, null, null, titleStyle, u, 0, 3120, 55290)
                dyb.d(u, androidx.compose.foundation.layout.d.f(modifierCompanion, smallSpacing))
                // The status row aligns its children to the bottom. It holds the optional error
                // icon followed by the description text.
                val statusRowPolicy = s5d.a(startArrangement, alignment.getBottom(), u, 48)
                val statusRowKeyHash = u.R
                val statusRowLocals = u.l()
                val statusRowMaterialized = hgi.E(u, modifierCompanion)
                val statusRowConstructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(statusRowConstructor)
                } else {
                    u.k0()
                }
                val statusRowSetKeyHash = ComposeOutlines.setRowMeasurePolicy(node, u, statusRowPolicy, u, statusRowLocals)
                if (u.Q || u.I() != statusRowKeyHash) {
                    CompositeKeyOutlines.updateCompositeKeyHash(statusRowKeyHash, u, statusRowKeyHash, statusRowSetKeyHash)
                }
                c6c.s(u, statusRowMaterialized, node.getSetModifier())
                val inactive = TranslationStatus.INACTIVE
                // The error icon shows only for an INACTIVE status with a non-null, unsupported
                // bannerState whose integration is null or not a key failure. Both paths without
                // the icon use the same group key value.
                if (status == inactive && bannerState != null && !bannerState.isSupported) {
                    val integration = bannerState.integration
                    if (integration == null || !integration.isKeyFailure()) {
                        u.W(-208446632)
                        val errorIcon = pmi.v(com.zoho.salesiq.R.drawable.ic_error_icon_outlined, u, 6)
                        val errorColor = AppTheme.colors(u).textColors.error
                        hd7.b(errorIcon, "Error Icon",
                                androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.a.q(
                                        modifierCompanion, 0.0f, 0.0f, smallSpacing, 0.0f, 11), 18f),
                                errorColor, u, 432, 0)
                    } else {
                        u.W(-221442855)
                    }
                } else {
                    u.W(-221442855)
                }
                u.p(false)
                // The description stays empty while bannerState is detecting. Otherwise it comes
                // from one of three sources: key failure, ACTIVE status, or the banner's message.
                var description: String = ""
                if (bannerState != null && bannerState.isDetecting) {
                    u.W(-207619025)
                    u.p(false)
                } else {
                    if (bannerState?.integration?.isKeyFailure() == true) {
                        description = ComposeOutlines.groupedStringResource(u, -207400692, 2132085331, u, false)
                    } else if (status == TranslationStatus.ACTIVE) {
                        u.W(-207103898)
                        val format = o8c.r(u, 2132085321)
                        val translationLanguage = conversation.translationLanguage
                        // fromLanguage falls back to description, which is still empty here, when
                        // getLanguage returns null. It is null when the conversation has no
                        // translation language.
                        val fromLanguage: String? = if (translationLanguage != null) {
                            model.getLanguage(translationLanguage) ?: description
                        } else {
                            null
                        }
                        val userLocale = LocaleUtils.getUserLocale()
                        // The format resource is filled with the source language name and then the
                        // name that getLanguage gives for the user locale.
                        description = String.format(format, fromLanguage, model.getLanguage(userLocale))
                        u.p(false)
                    } else {
                        u.W(-206162118)
                        u.p(false)
                        // For any other status the banner's own message is used when present. A
                        // null bannerState or null message leaves the description empty.
                        if (bannerState != null) {
                            val message = bannerState.message
                            if (message != null) {
                                description = message
                            }
                        }
                    }
                }
                val descriptionColor = AppTheme.colors(u).textColors.secondary
                val descriptionStyle = TypographyStyle(TypographyRole.BODY, TypographySize.MEDIUM)
                // A key failure allows up to four description lines. Every other case is cut to
                // one line with an ellipsis, in the secondary text color.
                val descriptionLines = if (bannerState?.integration?.isKeyFailure() == true) 4 else 1
                dyb.b(description, null, descriptionColor, null, null, null, null, null, null, null, null,
                        overflow.getEllipsis_gIe3tQ8(), false, descriptionLines, null, null, descriptionStyle, u, 0, 48, 55290)
                u.p(true)
                u.p(true)
                u.p(true)
                // The dismiss callback is rebuilt when model or onDismiss changes, and it captures
                // both. It is shown as a 48-size button with dismissButtonContent as its body.
                val dismissChanged = u.h(model) or u.f(onDismiss)
                var dismissAction = u.I()
                if (dismissChanged || dismissAction == composerCompanion.getEmpty()) {
                    dismissAction = PairLambda(21, model, onDismiss)
                    u.h0(dismissAction)
                }
                of1.i(dismissAction as Function0<*>, androidx.compose.foundation.layout.d.m(modifierCompanion, 48f), false,
                        p2d.b(0.0f, 3, ym2.b(AppTheme.colors(u).contentColors.primary, 0.12f, 0.0f, 0.0f, 0.0f, 14), false),
                        null, null, null, null, TranslationBannerContent.dismissButtonContent, u, 48, 1012)
                u.p(true)
                // A key failure leaves out the whole action row. Otherwise a full-width row with
                // the end arrangement s90.b and 8 in one padding slot holds the buttons.
                if (bannerState?.integration?.isKeyFailure() == true) {
                    u.W(-315644773)
                    u.p(false)
                } else {
                    u.W(-298012283)
                    val endArrangement = s90.b
                    val actionRowFill = androidx.compose.foundation.layout.d.e(modifierCompanion, 1.0f)
                    val actionSpacing = 8f
                    val actionRowModifier = androidx.compose.foundation.layout.a.q(actionRowFill, 0.0f, 0.0f, actionSpacing,
                            0.0f, 11)
                    val actionRowPolicy = s5d.a(endArrangement, alignment.getTop(), u, 6)
                    val actionRowKeyHash = u.R
                    val actionRowLocals = u.l()
                    val actionRowMaterialized = hgi.E(u, actionRowModifier)
                    val actionRowConstructor = node.getConstructor()
                    u.a0()
                    if (u.Q) {
                        u.k(actionRowConstructor)
                    } else {
                        u.k0()
                    }
                    val actionRowSetKeyHash = ComposeOutlines.setRowMeasurePolicy(node, u, actionRowPolicy, u,
                            actionRowLocals)
                    if (u.Q || u.I() != actionRowKeyHash) {
                        CompositeKeyOutlines.updateCompositeKeyHash(actionRowKeyHash, u, actionRowKeyHash,
                                actionRowSetKeyHash)
                    }
                    c6c.s(u, actionRowMaterialized, node.getSetModifier())
                    // The enable button appears only for an INACTIVE status and is enabled only
                    // when bannerState exists and is not loading, so a null bannerState shows it
                    // disabled. An 8-wide spacer follows it.
                    if (status == inactive) {
                        u.W(59285611)
                        val enableChanged = u.h(conversation) or u.h(model)
                        var enableAction = u.I()
                        if (enableChanged || enableAction == composerCompanion.getEmpty()) {
                            enableAction = PairLambda(22, conversation, model)
                            u.h0(enableAction)
                        }
                        of1.i(enableAction as Function0<*>, null, bannerState != null && !bannerState.isLoading, null, null,
                                null, null, null, TranslationBannerContent.enableButtonContent, u, 0, 1018)
                        SpacerOutlines.spacerWidthThenEnd(modifierCompanion, actionSpacing, u, false)
                    } else {
                        u.W(41362620)
                        u.p(false)
                    }
                    // The status callback captures status, model and conversation, and is rebuilt
                    // when the status ordinal, model or conversation changes.
                    val statusChanged = u.d(status.ordinal) or u.h(model) or u.h(conversation)
                    var statusAction = u.I()
                    if (statusChanged || statusAction == composerCompanion.getEmpty()) {
                        statusAction = StatusActionLambda(status, 2, model, conversation)
                        u.h0(statusAction)
                    }
                    // The status button needs no loading, a detected code other than the user
                    // locale, and either a supported banner with a status other than WAITING, or
                    // ACTIVE. Example: ACTIVE, null bannerState, detected code not the locale
                    // gives enabled. WAITING with a supported banner gives disabled. Its label
                    // comes from StatusContentLambda with the current status.
                    of1.i(statusAction as Function0<*>, null,
                            (bannerState == null || !bannerState.isLoading) &&
                                    model.detectedLanguageCode != LocaleUtils.getUserLocale() &&
                                    (bannerState != null && bannerState.isSupported && status != TranslationStatus.WAITING ||
                                            status == TranslationStatus.ACTIVE),
                            null, null, null, null, null, of1.Z(929690559, u, StatusContentLambda(status, 20)), u, 0, 1018)
                    u.p(true)
                    u.p(false)
                }
                ComposeOutlines.endNodes(u, true, true, true)
                Unit
            }
            else -> {
                // This branch handles every caseIndex other than 0, 1 and 2. p1 is only cast to
                // df8 and never used.
                val model = first as WhatsappTemplatesViewModel
                val onTemplateSelected = second as Function1<*, *>
                val templates = third as Map<*, *>
                val scope = fourth as qv3
                val sheetState = fifth as gae
                p1 as df8
                val composer = p2 as j03
                val changed = p3 as Int
                // Example: changed 16 gives 16 and 0x11 = 16, so shouldCompose is false. changed
                // 17 gives 17, so it is true. Bit 0 goes to u.N with it.
                val shouldCompose = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val u = composer as u03
                if (u.N(skipFlag, shouldCompose)) {
                    // The templates callback is rebuilt when model or templates change, and it
                    // captures both.
                    val modelChanged = u.h(model) or u.h(templates)
                    var templatesAction = u.I()
                    if (modelChanged || templatesAction == composerCompanion.getEmpty()) {
                        templatesAction = PairLambda(27, model, templates)
                        u.h0(templatesAction)
                    }
                    val templatesCallback = templatesAction as Function0<*>
                    // Only a change of scope or an empty slot rebuilds this lambda, so it keeps
                    // the sheetState it was created with.
                    val scopeChanged = u.h(scope)
                    var sheetAction = u.I()
                    if (scopeChanged || sheetAction == composerCompanion.getEmpty()) {
                        sheetAction = ScopeLambda(1, scope, sheetState)
                        u.h0(sheetAction)
                    }
                    // The composable receives the model, onTemplateSelected exactly as captured,
                    // and the two cached callbacks.
                    WhatsappTemplateComposables.WhatsappTemplateV3Composable(model, onTemplateSelected, templatesCallback,
                            sheetAction as Function1<*, *>, u, 0)
                } else {
                    u.Q()
                }
                Unit
            }
        }
    }
}
