/*
 * Packs thirty small behaviours into one two-argument function object: numbered cases 0 to 28,
 * plus a fallback for every other value, chosen by the slot fixed at construction. Most cases cast
 * the first argument to j03 and then to u03, take the second as an Int flag word, and pass its
 * lowest bit and a check on its two lowest bits to N. They then either build content or only call
 * Q. Case 1 forwards a dialog click, case 2 joins coroutine context elements into text, and
 * several cases hand both arguments to functions on ComposableSingletons classes in other
 * packages. Because slot is final, one instance always takes the same branch, and arguments of
 * other types fail at the cast with ClassCastException.
 */
package unnamed

import android.content.DialogInterface
import android.content.res.Configuration

import androidx.compose.ui.platform.LocalConfiguration

import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.`ComposableSingletons$BottomSheetFragmentKt`
import com.zoho.salesiq.presentation.mainActivity.composables.`ComposableSingletons$DialogBoxKt`
import com.zoho.salesiq.presentation.mainActivity.composables.`ComposableSingletons$SnackBarKt`
import com.zoho.salesiq.presentation.reports.fragment.`ComposableSingletons$ReportExportFragmentKt`
import com.zoho.salesiq.presentation.reports.fragment.`ComposableSingletons$ReportFragmentKt`
import com.zoho.zsiqavlibrary.ui.component.dialog.`ComposableSingletons$OptionalMenuBottomSheetKt`
import com.zoho.zsiqavlibrary.ui.component.pip.`ComposableSingletons$LocalFloatingWindowKt`

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/** Composable and callback lambdas, selected by [slot]. */
class ComposableSlotLambda : Function2<Any?, Any?, Any?> {

    @JvmField
    val slot: Int

    /**
     * The marker byte is never read. It only gives this constructor a signature distinct from the
     * one-Int overload below, so that any slot, including values past 28, can be chosen.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Byte, slot: Int) {
        this.slot = slot
    }

    // The argument is ignored; this constructor always selects slot 0.
    @Suppress("UNUSED_PARAMETER")
    constructor(unusedSlot: Int) {
        this.slot = 0
    }

    /**
     * Returns Unit from every inline composing case, a String from case 2, and whatever the called
     * function returns in cases 1, 5 to 7, 13, 14, 20, 21 and 24 to 27. Casts come before any
     * work, so a null or wrongly typed argument throws before anything is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read on every call, whatever the slot. Only cases 16 and 18 use it, to call align on the
        // padded inner modifier with the centre alignment.
        val boxScope = androidx.compose.foundation.layout.b.a
        return when (slot) {
            0 -> {
                // Here p2 is cast only so that a non-Int argument fails; its value is never read.
                // No N or Q check runs before ov6.E is called with dyb.B(1).
                val composer = p1 as j03
                p2 as Int
                ov6.E(composer, dyb.B(1))
                Unit
            }
            1 -> {
                val dialog = p1 as DialogInterface
                val which = p2 as Int
                // The handler's result is returned unchanged; which is the value the
                // DialogInterface reported for the clicked button.
                ChatTranscriptFragment.onDialogButtonClick(dialog, which)
            }
            2 -> {
                val left = p1 as String
                val element = p2 as CoroutineContext.Element
                // Matches the operation shape of CoroutineContext.fold with a String accumulator.
                // Starting from an empty string, elements A and then B give "A" and then "A, B",
                // so no leading separator appears.
                if (left.isEmpty()) element.toString() else "$left, $element"
            }
            3 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                // With changed = 2 the two low bits equal 2, so skipping is false; with 0, 1 or 3
                // it is true. This flag and changed's lowest bit are the pair that every composing
                // case below passes to N.
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                // Case 3 emits nothing in either branch: Q runs only when N returns false, and
                // when N returns true the case simply returns Unit.
                if (!defaultsInvalid) {
                    composerImpl.Q()
                }
                Unit
            }
            4 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                // Case 4 builds content only when N returns true and otherwise calls Q, the same
                // split used by most cases below.
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    // RefContentLambda receives this holder itself, so it reads ref.element
                    // exactly as the clamping steps below leave it.
                    val ref = Ref.IntRef()
                    // The value j returns for LocalConfiguration is cast to Configuration; any
                    // other type would throw here.
                    val context = composerImpl.j(LocalConfiguration)
                    val config = context as Configuration
                    // The height is divided by 80 with integer division and then adjusted by the
                    // clamp below. For example, 640 gives 8 and becomes 6, 240 gives 3 and becomes
                    // 1, 200 gives 2 and stays 2, 100 gives 1 and stays 1, and 50 gives 0 and
                    // becomes 1. abs is taken of the height before dividing, so a negative height
                    // counts like its positive value.
                    var value = Math.abs(Math.abs(config.screenHeightDp) / 80)
                    ref.element = value

                    // Zero is raised to 1, values above 2 drop by 2, and 1 or 2 pass unchanged, so
                    // the stored count is never below 1.
                    if (ref.element == 0) {
                        ref.element = 1
                    } else if (ref.element > 2) {
                        ref.element = ref.element - 2
                    }
                    // Besides composerImpl, the only non-null argument before the trailing
                    // integers is the tenth, a RefContentLambda built from ref with 13. All the
                    // others are null, false or 0, apart from the final 511.
                    e49.g(
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        null,
                        RefContentLambda(ref, 13),
                        composerImpl,
                        0,
                        511
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            // Cases 5, 6 and 7 call b, c and a of the BottomSheetFragmentKt singletons in that
            // order. The mapping is not alphabetical, so renumbering has to keep each case paired
            // with its function.
            5 -> `ComposableSingletons$BottomSheetFragmentKt`.b(p1 as j03, p2 as Int)
            6 -> `ComposableSingletons$BottomSheetFragmentKt`.c(p1 as j03, p2 as Int)
            7 -> `ComposableSingletons$BottomSheetFragmentKt`.a(p1 as j03, p2 as Int)
            8 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    // hda.S0 is the starting modifier that every layout case below builds on.
                    val modifier = hda.S0
                    // kq2.a receives s90.c and the start alignment; its result is handed to bo2.y
                    // as the layout argument.
                    val boxResult = kq2.a(
                        s90.c,
                        ci.a.getStart(),
                        composerImpl,
                        0
                    )

                    // R and l() are captured before a0(). R is later compared with I() after
                    // bo2.y, and the value from l() is passed into bo2.y.
                    val parent = composerImpl.R
                    val ref = composerImpl.l()

                    val modifierFromScope = hgi.E(composerImpl, modifier)

                    val ui = qz2.a0
                    val factory = ui.getConstructor()
                    composerImpl.a0()

                    // Q selects between k with the factory and k0. Either way the section then
                    // goes through bo2.y.
                    if (composerImpl.Q) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.k0()
                    }

                    // bo2.y receives the ui object, composerImpl twice, the kq2.a result and the
                    // ref from l(). Cases 16 and 18 use bo2.z and bo2.A in this position.
                    val layoutResult = bo2.y(
                        ui,
                        composerImpl,
                        boxResult,
                        composerImpl,
                        ref
                    )

                    // r4.w runs when Q is set or when I() no longer equals the R captured above;
                    // otherwise it is skipped.
                    if (composerImpl.Q || composerImpl.I() != parent) {
                        r4.w(
                            parent,
                            composerImpl,
                            parent,
                            layoutResult
                        )
                    }

                    val finalModifier = modifierFromScope
                    c6c.s(composerImpl, finalModifier, ui.getSetModifier())

                    // Three le3.a calls with 0 come before the single p(true) that follows this
                    // case's one a0().
                    le3.a(composerImpl, 0)
                    le3.a(composerImpl, 0)
                    le3.a(composerImpl, 0)

                    composerImpl.p(true)
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            9 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    // The first argument is o8c.r's result for the constant id, set in the label
                    // medium typography. Every other content argument is null, 0 or false.
                    dyb.b(
                        o8c.r(composerImpl, 2132085002),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        null,
                        null,
                        TypographyToken(
                            TypographyRole.LABEL,
                            TypographySize.MEDIUM
                        ),
                        composerImpl,
                        0,
                        0,
                        65534
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            10 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    val text = o8c.r(composerImpl, 2132084903)
                    val modifier = hda.S0

                    // Of the four floats given to a.q, only the second, 24, is non-zero, with 13
                    // as the trailing argument.
                    val textModifier = androidx.compose.foundation.layout.a.q(
                        modifier,
                        0.0f,
                        24f,
                        0.0f,
                        0.0f,
                        13
                    )

                    val textStyle = TypographyToken(
                        TypographyRole.HEADLINE,
                        TypographySize.SMALL
                    )

                    // Differs from case 9 in passing the padded modifier and the theme's primary
                    // text colour, in its 48 and 65528 trailing arguments, and in using the
                    // headline small token.
                    dyb.b(
                        text,
                        textModifier,
                        AppTheme.current(composerImpl).text.primary,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        null,
                        null,
                        textStyle,
                        composerImpl,
                        48,
                        0,
                        65528
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            11 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    // npe.I is called with 20 and "W". Its result is passed to dyb.b as the text,
                    // with the transparent colour and the style lff builds from b7c.o(14).
                    val text = npe.I(20, "W")

                    val fontSize = b7c.o(14)
                    val style = lff(fontSize)

                    dyb.b(
                        text,
                        null,
                        ym2.b.getTransparent_0d7_KjU(),
                        style,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        null,
                        null,
                        null,
                        composerImpl,
                        3456,
                        0,
                        131058
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            12 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    // Like case 11, but with the fixed text "No." and the medium font family in
                    // the sixth argument.
                    val fontFamily = nd6.b.getMedium()

                    val fontSize = b7c.o(14)
                    val style = lff(fontSize)

                    dyb.b(
                        "No.",
                        null,
                        ym2.b.getTransparent_0d7_KjU(),
                        style,
                        null,
                        fontFamily,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        null,
                        null,
                        null,
                        composerImpl,
                        200070,
                        0,
                        131026
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            13 -> `ComposableSingletons$DialogBoxKt`.a(p1 as j03, p2 as Int)
            14 -> `ComposableSingletons$LocalFloatingWindowKt`.a(p1 as j03, p2 as Int)
            15 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    // I() is read once. Only when it equals j03.a.getEmpty() is xxb.x(true)
                    // created and handed to h0, so a new value always starts as true.
                    var rememberedValue = composerImpl.I()

                    if (rememberedValue == j03.a.getEmpty()) {
                        rememberedValue = xxb.x(true)
                        composerImpl.h0(rememberedValue)
                    }

                    // The value is cast to ika, and its value is then cast to Boolean; any other
                    // type throws at either cast.
                    val isDialogVisible = rememberedValue as ika

                    if (isDialogVisible.value as Boolean) {
                        // Each branch calls W with its own constant, and both branches then reach
                        // the single p(false) after the if.
                        composerImpl.W(2100432913)
                        val companion = ThemePreferences.Companion

                        val themeColor = companion.getThemeColorPref()
                        // Only a stored mode of 1 sets the dark flag, and only a font type of 1
                        // sets the bold flag. Every other value, including 0, leaves the flag
                        // false.
                        val isDarkTheme = companion.getThemeMode() == 1
                        val isBoldFont = companion.getFontType() == 1

                        // of1.Z receives the constant key and a StateContentLambda built over the
                        // same ika object that this case reads.
                        val provider = of1.Z(
                            1263285494,
                            composerImpl,
                            StateContentLambda(isDialogVisible, 0)
                        )

                        AppTheme.Theme(
                            themeColor,
                            isDarkTheme,
                            isBoldFont,
                            provider,
                            composerImpl,
                            3072
                        )
                    } else {
                        composerImpl.W(1944825964)
                    }

                    composerImpl.p(false)
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            16 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    // Builds two nested sections. The outer one is measured by qa1.d with the
                    // top-start alignment and the inner one by s5d.a. Each is opened by its own
                    // a0(), and the two p(true) calls at the end match them. Case 18 repeats this
                    // layout with a different icon, tint and text.
                    val modifierBase = hda.S0
                    val rootModifier = wni.n(
                        androidx.compose.foundation.layout.d.t(androidx.compose.foundation.layout.d.e(modifierBase, 1.0f)),
                        k5d.a(8)
                    )

                    val alignment = ci.a.getTopStart()
                    val boxMeasurePolicy = qa1.d(alignment, false)

                    val parent = composerImpl.R
                    val ref = composerImpl.l()
                    val boxModifier = hgi.E(composerImpl, rootModifier)

                    // getConstructor and getSetModifier of qz2.a0 provide the factory passed to k
                    // and the setter passed to c6c.s, for both sections.
                    val ui = qz2.a0
                    val factory = ui.getConstructor()
                    composerImpl.a0()

                    if (composerImpl.Q) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.k0()
                    }

                    val boxLayout = bo2.z(ui, composerImpl, boxMeasurePolicy, composerImpl, ref)

                    if (composerImpl.Q || composerImpl.I() != parent) {
                        r4.w(parent, composerImpl, parent, boxLayout)
                    }

                    c6c.s(composerImpl, boxModifier, ui.getSetModifier())

                    // The same 16 goes to a.m on the base modifier for the inner section, and as
                    // the first value to a.n, alongside 14, for its final modifier.
                    val paddingSize = 16f

                    val paddedModifier = androidx.compose.foundation.layout.a.m(modifierBase, paddingSize)
                    val centeredModifier = boxScope.align(paddedModifier, ci.a.getCenter())
                    // The fixed values 328 and 48 are applied after align. After them comes wni.n
                    // with k5d.a(8), the same pair used on the outer modifier.
                    val widthModifier = androidx.compose.foundation.layout.d.r(centeredModifier, 328f)
                    val heightModifier = androidx.compose.foundation.layout.d.f(widthModifier, 48f)

                    val clippedModifier = wni.n(heightModifier, k5d.a(8))

                    val colors = AppColors.palette

                    val surfaceColor = colors.getSurfaceDark_0d7_KjU()
                    val shape = u69.g
                    // Two a.b calls use the same shape u69.g: the first with the surface dark
                    // colour, the second with the surface elevated colour passed through ym2.b
                    // with 0.14 and 14.
                    val backgroundModifier = androidx.compose.foundation.a.b(clippedModifier, surfaceColor, shape)

                    val bgGlowColor = ym2.b(colors.getSurfaceElevated_0d7_KjU(), 0.14f, 0.0f, 0.0f, 0.0f, 14)

                    val rowModifier = androidx.compose.foundation.a.b(backgroundModifier, bgGlowColor, shape)

                    val finalModifier = androidx.compose.foundation.layout.a.n(rowModifier, paddingSize, 14f)

                    val verticalPolicy = s5d.a(s90.a, ci.a.getTop(), composerImpl, 0)

                    // The inner section captures its own R and l() and repeats the outer pattern,
                    // comparing I() against this second R.
                    val currentParent = composerImpl.R
                    val currentRef = composerImpl.l()
                    val rowModifierWithScope = hgi.E(composerImpl, finalModifier)

                    val factoryRow = ui.getConstructor()
                    composerImpl.a0()

                    if (composerImpl.Q) {
                        composerImpl.k(factoryRow)
                    } else {
                        composerImpl.k0()
                    }

                    val rowLayout = bo2.A(ui, composerImpl, verticalPolicy, composerImpl, currentRef)

                    if (composerImpl.Q || composerImpl.I() != currentParent) {
                        r4.w(currentParent, composerImpl, currentParent, rowLayout)
                    }

                    c6c.s(composerImpl, rowModifierWithScope, ui.getSetModifier())

                    // ic_warning is loaded with flag 54 and passed with the coral orange light
                    // tint and the content description "check circle".
                    val icon = cyb.N(com.zoho.salesiq.R.drawable.ic_warning, composerImpl, 54)

                    val descWarning = "check circle"

                    val iconTint = colors.getCoralOrangeLight_0d7_KjU()
                    hd7.a(
                        icon,
                        descWarning,
                        null,
                        iconTint,
                        composerImpl,
                        3120,
                        4
                    )

                    // The text for this id is passed after the icon, with start padding 10, left
                    // text alignment and the body medium token.
                    val textStr = o8c.r(composerImpl, 2132084113)

                    val paddingStart = 10f
                    val textMod = androidx.compose.foundation.layout.a.q(modifierBase, paddingStart, 0f, 0f, 0f, 14)

                    dyb.b(
                        textStr,
                        textMod,
                        colors.getPrimaryTextDark_0d7_KjU(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        y5f(
                            y5f.b.getLeft_e0LSkKk()
                        ),
                        null,
                        0,
                        false,
                        0,
                        null,
                        null,
                        TypographyToken(
                            TypographyRole.BODY,
                            TypographySize.MEDIUM
                        ),
                        composerImpl,
                        432,
                        0,
                        65016
                    )

                    // Two p(true) calls, one for each of the two a0() calls above.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            17 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    val companion = ThemePreferences.Companion

                    val themeColor = companion.getThemeColorPref()
                    val isDarkTheme = companion.getThemeMode() == 1
                    val isBoldFont = companion.getFontType() == 1

                    // Same theme flags as case 15, but the content is the fixed e49.c, with no
                    // remembered state and no W call.
                    val provider = e49.c
                    AppTheme.Theme(
                        themeColor,
                        isDarkTheme,
                        isBoldFont,
                        provider,
                        composerImpl,
                        3072
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            18 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val added = (changed and 1)
                val defaultsInvalid = composerImpl.N(added, skipping)

                if (defaultsInvalid) {
                    // Same steps as case 16 line for line. Only the drawable ic_like, the sea
                    // green dark tint and text id 2132084321 differ, and the lowest bit reaches N
                    // through the added variable.
                    val modifierBase = hda.S0
                    val rootModifier = wni.n(
                        androidx.compose.foundation.layout.d.t(androidx.compose.foundation.layout.d.e(modifierBase, 1.0f)),
                        k5d.a(8)
                    )

                    val alignment = ci.a.getTopStart()
                    val boxMeasurePolicy = qa1.d(alignment, false)

                    val parent = composerImpl.R
                    val ref = composerImpl.l()
                    val boxModifier = hgi.E(composerImpl, rootModifier)

                    val ui = qz2.a0
                    val factory = ui.getConstructor()
                    composerImpl.a0()

                    if (composerImpl.Q) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.k0()
                    }

                    val boxLayout = bo2.z(ui, composerImpl, boxMeasurePolicy, composerImpl, ref)

                    if (composerImpl.Q || composerImpl.I() != parent) {
                        r4.w(parent, composerImpl, parent, boxLayout)
                    }

                    c6c.s(composerImpl, boxModifier, ui.getSetModifier())

                    val paddingSize = 16f

                    val paddedModifier = androidx.compose.foundation.layout.a.m(modifierBase, paddingSize)
                    val centeredModifier = boxScope.align(paddedModifier, ci.a.getCenter())
                    val widthModifier = androidx.compose.foundation.layout.d.r(centeredModifier, 328f)
                    val heightModifier = androidx.compose.foundation.layout.d.f(widthModifier, 48f)

                    val clippedModifier = wni.n(heightModifier, k5d.a(8))

                    val colors = AppColors.palette

                    val surfaceColor = colors.getSurfaceDark_0d7_KjU()
                    val shape = u69.g
                    val backgroundModifier = androidx.compose.foundation.a.b(clippedModifier, surfaceColor, shape)

                    val bgGlowColor = ym2.b(colors.getSurfaceElevated_0d7_KjU(), 0.14f, 0.0f, 0.0f, 0.0f, 14)

                    val rowModifier = androidx.compose.foundation.a.b(backgroundModifier, bgGlowColor, shape)
                    val finalModifier = androidx.compose.foundation.layout.a.n(rowModifier, paddingSize, 14f)

                    val verticalPolicy = s5d.a(s90.a, ci.a.getTop(), composerImpl, 0)

                    val currentParent = composerImpl.R
                    val currentRef = composerImpl.l()
                    val rowModifierWithScope = hgi.E(composerImpl, finalModifier)

                    val factoryRow = ui.getConstructor()
                    composerImpl.a0()

                    if (composerImpl.Q) {
                        composerImpl.k(factoryRow)
                    } else {
                        composerImpl.k0()
                    }

                    val rowLayout = bo2.A(ui, composerImpl, verticalPolicy, composerImpl, currentRef)

                    if (composerImpl.Q || composerImpl.I() != currentParent) {
                        r4.w(currentParent, composerImpl, currentParent, rowLayout)
                    }

                    c6c.s(composerImpl, rowModifierWithScope, ui.getSetModifier())

                    // ic_like with the sea green tint takes the place of case 16's warning icon;
                    // the description string "check circle" is the same in both.
                    val icon = cyb.N(com.zoho.salesiq.R.drawable.ic_like, composerImpl, 54)

                    val descWarning = "check circle"

                    val iconTint = colors.getSeaGreenDark_0d7_KjU()
                    hd7.a(
                        icon,
                        descWarning,
                        null,
                        iconTint,
                        composerImpl,
                        3120,
                        4
                    )

                    val textStr = o8c.r(composerImpl, 2132084321)

                    val paddingStart = 10f
                    val textMod = androidx.compose.foundation.layout.a.q(modifierBase, paddingStart, 0f, 0f, 0f, 14)

                    dyb.b(
                        textStr,
                        textMod,
                        colors.getPrimaryTextDark_0d7_KjU(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        y5f(
                            y5f.b.getLeft_e0LSkKk()
                        ),
                        null,
                        0,
                        false,
                        0,
                        null,
                        null,
                        TypographyToken(
                            TypographyRole.BODY,
                            TypographySize.MEDIUM
                        ),
                        composerImpl,
                        432,
                        0,
                        65016
                    )

                    // As in case 16, there is one p(true) for each a0() section.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            19 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val added = (changed and 1)
                val defaultsInvalid = composerImpl.N(added, skipping)

                if (defaultsInvalid) {
                    val companion = ThemePreferences.Companion

                    val themeColor = companion.getThemeColorPref()
                    val isDarkTheme = companion.getThemeMode() == 1
                    val isBoldFont = companion.getFontType() == 1

                    // Same as case 17, except that the content is f49.f.
                    val provider = f49.f
                    AppTheme.Theme(
                        themeColor,
                        isDarkTheme,
                        isBoldFont,
                        provider,
                        composerImpl,
                        3072
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            // Cases 20 and 21 call d and a of the OptionalMenuBottomSheetKt singletons, and cases
            // 24 to 27 call the report export, report and snack bar singletons. Each returns the
            // callee's result.
            20 -> `ComposableSingletons$OptionalMenuBottomSheetKt`.d(p1 as j03, p2 as Int)
            21 -> `ComposableSingletons$OptionalMenuBottomSheetKt`.a(p1 as j03, p2 as Int)
            22 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val added = (changed and 1)
                val defaultsInvalid = composerImpl.N(added, skipping)

                if (defaultsInvalid) {
                    // e49.L supplies the icon, passed with d.m at 18, the theme's primary icon
                    // colour and the description "Done icon".
                    val icon = e49.L()
                    val modifierBase = hda.S0

                    val modifier = androidx.compose.foundation.layout.d.m(modifierBase, 18.0f)

                    hd7.a(
                        icon,
                        "Done icon",
                        modifier,
                        AppTheme.current(composerImpl).icon.primary,
                        composerImpl,
                        432,
                        0
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            23 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val defaultsInvalid = composerImpl.N(changed and 1, skipping)

                if (defaultsInvalid) {
                    // Cases 23 and 28 differ only in the drawable, color picker versus close icon.
                    // Both load it with pmi.v and 0, and pass a white tint and no content
                    // description.
                    val icon = pmi.v(com.zoho.salesiq.R.drawable.media_editor_color_picker, composerImpl, 0)

                    val tint = ym2.b.getWhite_0d7_KjU()

                    gd7.b(
                        icon,
                        null,
                        null,
                        tint,
                        composerImpl,
                        3120,
                        4
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            24 -> `ComposableSingletons$ReportExportFragmentKt`.a(p1 as j03, p2 as Int)
            25 -> `ComposableSingletons$ReportExportFragmentKt`.c(p1 as j03, p2 as Int)
            26 -> `ComposableSingletons$ReportFragmentKt`.a(p1 as j03, p2 as Int)
            27 -> `ComposableSingletons$SnackBarKt`.a(p1 as j03, p2 as Int)
            28 -> {
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val added = (changed and 1)
                val defaultsInvalid = composerImpl.N(added, skipping)

                if (defaultsInvalid) {
                    val icon = pmi.v(com.zoho.salesiq.R.drawable.media_editor_close_icon, composerImpl, 0)

                    val tint = ym2.b.getWhite_0d7_KjU()

                    gd7.b(
                        icon,
                        null,
                        null,
                        tint,
                        composerImpl,
                        3120,
                        4
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            else -> {
                // Fallback for every slot outside 0 to 28. It can be reached only through the
                // marker constructor, because the one-Int constructor fixes slot 0.
                val composer = p1 as j03
                val changed = (p2 as Int)
                val skipping = (changed and 3) != 2

                val composerImpl = composer as u03

                val added = (changed and 1)
                val defaultsInvalid = composerImpl.N(added, skipping)

                if (defaultsInvalid) {
                    // This branch passes 6 to pmi.v where cases 23 and 28 pass 0, and sizes the
                    // icon with d.m at 24.
                    val icon = pmi.v(com.zoho.salesiq.R.drawable.ic_action_back, composerImpl, 6)

                    val modifierBase = hda.S0
                    val modifier = androidx.compose.foundation.layout.d.m(modifierBase, 24f)

                    val tintColorId = com.zoho.salesiq.R.attr.textColorPrimary

                    // The tint starts from the textColorPrimary attribute resolved by l6c.d, then
                    // goes through rn2's default tint helper with sn2.b, 0 and 2.
                    val resolvedColor = l6c.d(tintColorId, null, composerImpl, 2)
                    val tint = rn2.`tint_xETnrds$default`(
                        sn2.b,
                        resolvedColor,
                        0,
                        2,
                        null
                    )

                    // hgi.d receives the icon, no description, the 24 modifier, and the tint in
                    // the seventh position.
                    hgi.d(
                        icon,
                        null,
                        modifier,
                        null,
                        null,
                        0.0f,
                        tint,
                        composerImpl,
                        432,
                        56
                    )
                } else {
                    composerImpl.Q()
                }
                Unit
            }
        }
    }
}
