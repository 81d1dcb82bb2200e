/*
 * One Function3 that holds several composable or callback bodies and picks one from caseIndex.
 * Cases 0 through 15 each have a branch, and any other index falls to the last one. first and
 * second are cast to the types that branch expects, as are the three call arguments, so a
 * mismatched index throws ClassCastException. Cases 2, 13 and the last branch each emit one layout
 * node with the same composer steps: a0, then create or k0, the key-hash check, c6c.s with the
 * modifier, and p(true). Most other cases forward straight to a named function.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import com.zoho.zsiqavlibrary.ui.component.dialog.DropdownMenuContent
import com.zoho.zsiqavlibrary.ui.component.dialog.invokeReplayChatItem
import com.zoho.zsiqavlibrary.ui.component.icon.ActionButtonSizeConfig
import com.zoho.zsiqavlibrary.ui.component.statusBar.CallStatusBar
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.moreActionItem
import com.zoho.zsiqavlibrary.ui.main.invokeRejectAction
import com.zoho.zsiqavlibrary.ui.main.state.CallState

/** Several composable lambda bodies sharing one class; [caseIndex] selects the body. */
class ComposeContentLambda6(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every branch returns either Unit or the forwarded function's result.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val firstArg = first as wfb
                val secondArg = second as wce
                val items = p1 as List<*>
                val composer = p2 as j03
                val flags = p3 as Int
                // Keeps bits 1 to 3 of the caller's flags and ORs in 0xd80. For example, flags =
                // 0x13 gives 0x2 or 0xd80 = 0xd82.
                pv6.I(items, firstArg, secondArg, 150, composer, (flags and 0xe) or 0xd80)
                return Unit
            }
            1 -> return CallStatusBar.animatedStatusBarContent(first as CallStatusBar, second as CallState, p1 as wz, p2 as j03, p3 as Int)
            2 -> {
                // Case 2 reads p2 and p3 only for the composer; p1 and p3 are not used.
                val image = first as dgb
                val style = second as we9
                val composer = p2 as j03
                val center = ci.a.getCenter()
                val modifierCompanion = hda.S0
                val measurePolicy = qa1.d(center, false)
                val composerImpl = composer as u03
                val compoundKeyHash = composerImpl.R
                val localMap = composerImpl.l()
                val materialized = hgi.E(composer, modifierCompanion)
                val nodeCompanion = qz2.a0
                val constructor: Function0<qz2> = nodeCompanion.getConstructor()
                composerImpl.a0()
                if (composerImpl.Q) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.k0()
                }
                // Case 2 sets the measure policy through r4.u; the column wrapper and the last
                // branch use bo2.y and bo2.z.
                val setKeyHash = r4.u(nodeCompanion, composer, measurePolicy, composer, localMap)
                if (composerImpl.Q || composerImpl.I() != compoundKeyHash) {
                    r4.w(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                c6c.s(composer, materialized, nodeCompanion.getSetModifier())
                // The image is sized 32 and clipped to shape k5d.a. A second child sized 28 reuses
                // the same shape.
                val iconModifier = androidx.compose.foundation.layout.d.m(modifierCompanion, 32f)
                val shape = k5d.a
                hgi.d(image, null, wni.n(iconModifier, shape), null, null, 0.0f, null, composer, 48, 120)
                // Second child: a modifier sized 28, then passed through a.d with 1.0f, then given
                // style.a and the shape through foundation a.b.
                qa1.a(
                    androidx.compose.foundation.a.b(
                        androidx.compose.foundation.layout.a.d(androidx.compose.foundation.layout.d.m(modifierCompanion, 28f), 1.0f),
                        style.a,
                        shape,
                    ),
                    composer,
                    0,
                )
                // Closes the node opened by a0 above; each node branch needs this pairing.
                composerImpl.p(true)
                return Unit
            }
            3 -> return invokeReplayChatItem(first as Context, second as Function1<Any?, Unit>, p1 as df8, p2 as j03, p3 as Int)
            4 -> {
                // Case 4 is not composable: p1, p2 and p3 are two l2b values and a Float.
                val state = first as ve5
                val scope = second as qv3
                val firstPoint = p1 as l2b
                val secondPoint = p2 as l2b
                val amount = p3 as Float
                // Launches db5 with both points and the amount only while state.m holds false;
                // otherwise the call does nothing.
                if (!(state.m.getValue() as Boolean)) {
                    kmi.F(scope, null, null, db5(state, firstPoint, secondPoint, amount, null), 3)
                }
                return Unit
            }
            5 -> return MainActivity.fragmentContainer(first as Fragment, second as ika, p1 as hda, p2 as j03, p3 as Int)
            6 -> return MainActivity.mainContent(first as tia, second as MainActivity, p1 as hda, p2 as j03, p3 as Int)
            7 -> return invokeRejectAction(first as Function0<Unit>, second as CallViewModel, p1 as va1, p2 as j03, p3 as Int)
            8 -> return moreActionItem(first as ActionButtonSizeConfig, second as Function0<Unit>, p1 as df8, p2 as j03, p3 as Int)
            9 -> return DropdownMenuContent(first as CallViewModel, second as Context, p1 as nq2, p2 as j03, p3 as Int)
            10 -> {
                val items = first as List<*>
                val onSelect = second as Function1<*, *>
                val composer = p2 as j03
                val modifierCompanion = hda.S0
                val padding = 16f
                // Padding 16 goes into the second and third slots; the two zero slots are paired
                // with mask 9.
                val paddedModifier = androidx.compose.foundation.layout.a.q(modifierCompanion, 0.0f, padding, padding, 0.0f, 9)
                val cornerRadius = 12f
                val cardModifier = androidx.compose.foundation.a.b(
                    wni.n(xyb.q(paddedModifier, cornerRadius, k5d.b(cornerRadius), 0L, 0L, 28), k5d.b(cornerRadius)),
                    agf.b(composer).f.c,
                    u69.g,
                )
                val composerImpl = composer as u03
                // Uses a non-short-circuit or, so h and f both run and both record their value
                // even when the first already reports a change.
                val changed = composerImpl.h(items) or composerImpl.f(onSelect)
                var content = composerImpl.I()
                // The lma(8, items, onSelect) lambda is rebuilt and stored with h0 only when an
                // input changed or the slot is empty. Otherwise the stored lambda is reused.
                if (changed || content == j03.a.getEmpty()) {
                    content = lma(8, items, onSelect)
                    composerImpl.h0(content)
                }
                e49.g(cardModifier, null, null, false, null, null, null, false, null, content as Function1<*, *>, composerImpl, 12582912, 382)
                return Unit
            }
            11 -> {
                // Case 11 is a measure block: p1 is the scope, p2 the measurable and p3 the
                // constraints.
                val directionState = first as ika
                val widthState = second as ika
                val measureScope = p1 as cb9
                val measurable = p2 as qa9
                val constraints = p3 as b83
                // The child is measured with constraints.a unchanged, so the layout takes exactly
                // the child's size.
                val placeable = measurable.J(constraints.a)
                // Both states are written during measurement, before layout. Readers of these
                // states see the latest direction and width.
                directionState.setValue(measureScope.getLayoutDirection())
                widthState.setValue(placeable.width)
                // k44(placeable, 1) is handed to q39.j as the placement block.
                return q39.j(measureScope, placeable.width, placeable.height, k44(placeable, 1))
            }
            12 -> return ReassignChatBottomSheet.reassignListContent(first as List<Nothing>, second as ReassignChatBottomSheet, p1 as c86, p2 as j03, p3 as Int)
            13 -> {
                // A null style falls back to xz5.Outline when passed to cyb.i.
                val iconStyle = first as xz5?
                val onChange = second as Function1<Any?, Unit>
                val composer = p2 as j03
                val fullWidth = androidx.compose.foundation.layout.d.e(hda.S0, 1.0f)
                // The row is full width (fraction 1.0) and 48 high, with content centered by
                // qa1.d.
                val rowModifier = androidx.compose.foundation.layout.d.f(fullWidth, 48f)
                val measurePolicy = qa1.d(ci.a.getCenter(), false)
                val composerImpl = composer as u03
                val compoundKeyHash = composerImpl.R
                val localMap = composerImpl.l()
                val materialized = hgi.E(composer, rowModifier)
                val nodeCompanion = qz2.a0
                val constructor: Function0<qz2> = nodeCompanion.getConstructor()
                composerImpl.a0()
                if (composerImpl.Q) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.k0()
                }
                val setKeyHash = r4.u(nodeCompanion, composer, measurePolicy, composer, localMap)
                if (composerImpl.Q || composerImpl.I() != compoundKeyHash) {
                    r4.w(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                c6c.s(composer, materialized, nodeCompanion.getSetModifier())
                cyb.i(null, iconStyle ?: xz5.Outline, onChange, composer, 0)
                composerImpl.p(true)
                return Unit
            }
            14 -> return TransferChatBottomSheet.transferListContent(first as List<Nothing>, second as TransferChatBottomSheet, p1 as c86, p2 as j03, p3 as Int)
            15 -> return TransferChatBottomSheet.transferSheetItem(first as TransferChatBottomSheet, second as Function2<Any?, Any?, Unit>, p1 as df8, p2 as j03, p3 as Int)
            else -> {
                val layoutInfo = first as a1c
                val model = second as WhatsappTemplatesViewModel
                val composer = p2 as j03
                val flags = p3 as Int
                // Composes unless bits 0 and 4 of flags read exactly 16. For example, flags = 16
                // gives 16, so N may skip; flags = 17 gives 17, so it composes.
                val shouldCompose = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val composerImpl = composer as u03
                if (composerImpl.N(forceFlag, shouldCompose)) {
                    val modifierCompanion = hda.S0
                    val sizeInfo = layoutInfo.a
                    val limited = sizeInfo.c
                    val availableHeight = sizeInfo.d
                    val maxHeight: Float
                    // The height cap depends on sizeInfo.c and sizeInfo.a. With availableHeight
                    // 800: limited and sizeInfo.a gives 236.8; limited without it gives 380; not
                    // limited gives 584.
                    if (limited) {
                        maxHeight = availableHeight * (if (sizeInfo.a) 0.296f else 0.475f)
                    } else {
                        maxHeight = availableHeight * 0.73f
                    }
                    // maxHeight is the second argument, with 0 as the first and mask 1.
                    val sizedModifier = androidx.compose.foundation.layout.d.s(modifierCompanion, 0.0f, maxHeight, 1)
                    val measurePolicy = qa1.d(ci.a.getTopStart(), false)
                    val compoundKeyHash = composerImpl.R
                    val localMap = composerImpl.l()
                    val materialized = hgi.E(composerImpl, sizedModifier)
                    val nodeCompanion = qz2.a0
                    val constructor: Function0<qz2> = nodeCompanion.getConstructor()
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setKeyHash = bo2.z(nodeCompanion, composerImpl, measurePolicy, composerImpl, localMap)
                    if (composerImpl.Q || composerImpl.I() != compoundKeyHash) {
                        r4.w(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                    }
                    c6c.s(composerImpl, materialized, nodeCompanion.getSetModifier())
                    // The template card is the node's only child, placed with a top-start
                    // alignment.
                    showTemplateCard(model, composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    // Skip path: no node is opened, so no p(true) is needed.
                    composerImpl.Q()
                }
                return Unit
            }
        }
    }
}
