/*
 * Lays out two groups, each an icon followed by a one-line text, or forwards to OptionsList, when
 * invoked with a composer and change flags. The secondary constructors pack their arguments into
 * the generic first to fifth slots and flag. invoke casts them back from the same slots, so the
 * slot order in each constructor must match the casts in its branch. In the first branch, each
 * group gets a WidthTracker layout callback built from density and widthState. The width read back
 * from widthState decides whether a thin divider is emitted between the two groups.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.zoho.salesiq.R

// Two composable bodies share this class; variant picks which one runs.
class DepartmentIconContent private constructor(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val flag: Boolean,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Slot mapping for variant 0: density to first, widthState to second, departmentName to third,
     * liked to flag, likeText to fourth and categoryText to fifth. This must match the casts in
     * invoke's variant 0 branch.
     */
    constructor(
        density: uo4,
        widthState: ika,
        departmentName: String,
        liked: Boolean,
        likeText: String,
        categoryText: String
    ) : this(0, density, widthState, departmentName, liked, likeText, categoryText)

    /**
     * Slot mapping for the other variant: items, selection, modifier, padding and onSelect fill
     * first to fifth, and enabled fills flag. changed is not stored, so invoke's OptionsList
     * branch gets its flags another way.
     */
    constructor(
        enabled: Boolean,
        items: List<*>,
        selection: OptionItem,
        modifier: hda,
        padding: xw4,
        onSelect: Function1<*, *>,
        changed: Int
    ) : this(1, items, selection, modifier, enabled, padding, onSelect)

    /**
     * Any variant other than 0 takes the OptionsList branch. Both branches return Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val density = first as uo4
                val widthState = second as ika
                val departmentName = third as String
                val likeText = fourth as String
                val categoryText = fifth as String
                val composer = composerArg as u03
                val changed = changedArg as Int
                // Runs the body unless the group can be skipped
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val alignment = ci.a
                    val centerVertically = alignment.getCenterVertically()
                    val modifier = hda.S0
                    // A new WidthTracker is built only when density differs from what the composer
                    // last saw, or when nothing is stored yet. h0 then stores it for later passes;
                    // otherwise the stored callback is reused. Its last argument is 0 here and 1
                    // for the second group.
                    val densityChanged = composer.f(density)
                    var firstCallback = composer.I()
                    val composerCompanion = j03.a
                    if (densityChanged || firstCallback === composerCompanion.getEmpty()) {
                        firstCallback = WidthTracker(density, widthState, 0)
                        composer.h0(firstCallback)
                    }
                    val firstRowModifier = androidx.compose.ui.layout.a.d(modifier, firstCallback as Function1<*, *>)
                    val rowArrangement = s90.a
                    val firstRowPolicy = s5d.a(rowArrangement, centerVertically, composer, 48)
                    val firstKeyHash = com.zoho.salesiq.R
                    val firstLocalMap = composer.l()
                    val firstMaterialized = hgi.E(composer, firstRowModifier)
                    val nodeFactory = qz2.a0
                    val firstConstructor = nodeFactory.getConstructor()
                    // When composer.Q is set, the node is created from the factory constructor;
                    // otherwise k0 runs instead. In both cases, the measure policy and locals are
                    // set right after.
                    composer.a0()
                    if (composer.Q) {
                        composer.k(firstConstructor)
                    } else {
                        composer.k0()
                    }
                    val firstKeyHashSetter = NodeOutlines.setMeasurePolicyAndLocals(nodeFactory, composer, firstRowPolicy, composer, firstLocalMap)
                    if (composer.Q || composer.I() != firstKeyHash) {
                        KeyHashOutlines.applyCompositeKeyHash(firstKeyHash, composer, firstKeyHash, firstKeyHashSetter)
                    }
                    c6c.s(composer, firstMaterialized, nodeFactory.getSetModifier())
                    // Department icon is tinted with the theme's iconTint and sized 18 after the
                    // shared spacing padding.
                    val departmentIcon = cyb.N(R.drawable.department_icon, composer, 54)
                    // These two spacing values are reused for every icon and text in both groups,
                    // so the groups keep matching gaps.
                    val smallSpacing = 10f
                    val largeSpacing = 16f
                    val iconModifier = androidx.compose.foundation.layout.d.c(
                        androidx.compose.foundation.layout.a.q(modifier, largeSpacing, 0.0f, smallSpacing, 0.0f, 10),
                        1.0f
                    )
                    val iconSize = 18f
                    hd7.a(
                        departmentIcon,
                        "Department icon",
                        androidx.compose.foundation.layout.d.r(iconModifier, iconSize),
                        AppTheme.current(composer).content.iconTint,
                        composer,
                        432,
                        0
                    )
                    val textRole = TextRole.BODY
                    val textWeight = TextWeight.MEDIUM
                    val departmentStyle = TextStyleToken(textRole, textWeight)
                    val departmentColor = AppTheme.current(composer).content.text
                    val departmentModifier = androidx.compose.foundation.layout.d.c(
                        androidx.compose.foundation.layout.a.q(modifier, 0.0f, 0.0f, largeSpacing, 0.0f, 11),
                        1.0f
                    )
                    // Ellipsis overflow cuts off a long department name instead of letting it
                    // widen the group. The second text uses the same setting.
                    val textOverflow = tdf.a
                    dyb.b(
                        departmentName, departmentModifier, departmentColor,
                        null, null, null, null, null, null, null, null,
                        textOverflow.getEllipsis_gIe3tQ8(), false, 1, null, null, departmentStyle,
                        composer, 48, 3120, 55288
                    )
                    composer.p(true)
                    // Divider appears only if the width read from widthState plus the divider's
                    // width fits the screen width in dp. Example: 359 + 1 = 360 against a 360
                    // screen compares as 0, so it is drawn. 360 + 1 = 361 is greater, so it is
                    // skipped.
                    val measuredWidth = (widthState.getValue() as yz4).a
                    val dividerWidth = 1f
                    val configuration = composer.j(AndroidCompositionLocals_androidKt.a_3) as Configuration
                    if ((measuredWidth + dividerWidth).compareTo(configuration.screenWidthDp.toFloat()) <= 0) {
                        composer.W(1609157182)
                        // The same dividerWidth used in the fit check is applied here, so the
                        // check and the drawn divider agree.
                        val dividerModifier = androidx.compose.foundation.layout.d.r(
                            androidx.compose.foundation.layout.d.f(modifier, 20f),
                            dividerWidth
                        )
                        rp7.b(AppTheme.current(composer).stroke.divider, dividerModifier, 0.0f, 0.0f, composer, 6, 12)
                    } else {
                        composer.W(1600764180)
                    }
                    composer.p(false)
                    val secondCenterVertically = alignment.getCenterVertically()
                    // The second group repeats the first group's cached-callback and node setup,
                    // using its own stored slot and tracker index 1.
                    val secondDensityChanged = composer.f(density)
                    var secondCallback = composer.I()
                    if (secondDensityChanged || secondCallback === composerCompanion.getEmpty()) {
                        secondCallback = WidthTracker(density, widthState, 1)
                        composer.h0(secondCallback)
                    }
                    val secondRowModifier = androidx.compose.ui.layout.a.d(modifier, secondCallback as Function1<*, *>)
                    val secondRowPolicy = s5d.a(rowArrangement, secondCenterVertically, composer, 48)
                    val secondKeyHash = com.zoho.salesiq.R
                    val secondLocalMap = composer.l()
                    val secondMaterialized = hgi.E(composer, secondRowModifier)
                    val secondConstructor = nodeFactory.getConstructor()
                    composer.a0()
                    if (composer.Q) {
                        composer.k(secondConstructor)
                    } else {
                        composer.k0()
                    }
                    val secondKeyHashSetter = NodeOutlines.setMeasurePolicyAndLocals(nodeFactory, composer, secondRowPolicy, composer, secondLocalMap)
                    if (composer.Q || composer.I() != secondKeyHash) {
                        KeyHashOutlines.applyCompositeKeyHash(secondKeyHash, composer, secondKeyHash, secondKeyHashSetter)
                    }
                    c6c.s(composer, secondMaterialized, nodeFactory.getSetModifier())
                    // flag picks both the icon resource and its description: true gives like_icon
                    // with "Like icon", false gives category_icon with "Category icon".
                    val liked = flag
                    val secondIcon = cyb.N(if (liked) R.drawable.like_icon else R.drawable.category_icon, composer, 6)
                    val secondDescription = if (liked) "Like icon" else "Category icon"
                    hd7.a(
                        secondIcon,
                        secondDescription,
                        androidx.compose.foundation.layout.d.r(
                            androidx.compose.foundation.layout.d.c(
                                androidx.compose.foundation.layout.a.q(modifier, largeSpacing, 0.0f, smallSpacing, 0.0f, 10),
                                1.0f
                            ),
                            iconSize
                        ),
                        AppTheme.current(composer).content.iconTint,
                        composer,
                        384,
                        0
                    )
                    // The same flag picks likeText or categoryText, so the icon and the text
                    // always belong together.
                    val secondText = if (liked) likeText else categoryText
                    val secondStyle = TextStyleToken(textRole, textWeight)
                    val secondColor = AppTheme.current(composer).content.text
                    dyb.b(
                        secondText,
                        androidx.compose.foundation.layout.d.c(
                            androidx.compose.foundation.layout.a.q(modifier, 0.0f, 0.0f, largeSpacing, 0.0f, 11),
                            1.0f
                        ),
                        secondColor,
                        null, null, null, null, null, null, null, null,
                        textOverflow.getEllipsis_gIe3tQ8(), false, 1, null, null, secondStyle,
                        composer, 48, 3120, 55288
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                // Casts the slots back as the second constructor stored them and passes flag as
                // OptionsList's first argument. The flags come from dyb.B(1) rather than from
                // changedArg.
                val items = first as List<*>
                val selection = second as OptionItem
                val modifier = third as hda
                val padding = fourth as xw4
                val onSelect = fifth as Function1<*, *>
                val composer = composerArg as j03
                val changedFlags = dyb.B(1)
                OptionsListKt.OptionsList(flag, items, selection, modifier, padding, onSelect, composer, changedFlags)
                return Unit
            }
        }
    }
}
