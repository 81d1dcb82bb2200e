/*
 * Stores a composable call as a two-argument function object. The constructors keep two untyped
 * arguments, an integer and a variant selector. invoke(composer, changed) then picks one of
 * twenty-three branches by variant and casts the stored values to the types that branch needs.
 * Most branches forward number and changedArg to a recompose function of a screen or component, a
 * few build new changed flags from number, and variant 9 lays out a titled column of summary rows
 * inline. A stored value that does not fit its variant's casts fails only inside invoke, with
 * ClassCastException.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.domain.reports.entities.FeedBackItem
import com.zoho.salesiq.domain.transferChat.entitites.OperatorsData
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.mainActivity.composables.DialogBoxKt
import com.zoho.salesiq.presentation.mainActivity.composables.DrawerHeaderDpKt
import com.zoho.salesiq.presentation.mainActivity.composables.DrawerHeaderDpState
import com.zoho.salesiq.presentation.reassignChat.OperatorBottomSheet
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatComponentKt
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import com.zoho.zsiqavlibrary.ui.component.dialog.FloatingWindowPermissionKt
import com.zoho.zsiqavlibrary.ui.component.ripple.RippleAnimation
import com.zoho.zsiqavlibrary.ui.component.ripple.RippleKt
import java.io.Serializable

/**
 * first and second hold the call's arguments as Any?; number is either forwarded or folded into
 * changed flags, and variant selects the branch in invoke.
 */
class DelegatingComposable(
    val first: Any?,
    val second: Any?,
    val number: Int,
    val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Same four fields in a different argument order, with second typed as Serializable.
     */
    constructor(number: Int, first: Any?, second: Serializable?, variant: Int) : this(first, second, number, variant)

    /**
     * Its last argument is ignored and variant is always 10, the summary-section branch, which
     * casts first to ArrayList and second to UiModifier.
     */
    constructor(number: Int, first: ArrayList<*>?, second: UiModifier?, unused: Int) : this(first, second, number, 10)

    /**
     * Always selects variant 15; that branch passes second before first, matching this
     * constructor's parameter order.
     */
    constructor(second: UiModifier?, first: RippleAnimation?, number: Int) : this(first, second, number, 15)

    /**
     * changedArg must be an Int in every branch that reads it; composerArg is cast to UiComposer,
     * or to UiComposerImpl in variant 9.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Branches that hand off to a recompose function return its result; the others return Unit
        // explicitly.
        return when (variant) {
            // Variants 0–2, 6–8, 11–15 and 17–21 pass number and changedArg through unchanged, so
            // number supplies the target's own integer argument.
            0 -> ConversationTagsBottomSheet.recomposeTagsContent(
                first as ConversationTagsBottomSheet, second as UiModifier, number, composerArg as UiComposer,
                changedArg as Int
            )
            1 -> DialogBoxKt.recomposeDialogBox(
                first as Int?, second as Function1<*, *>, number, composerArg as UiComposer, changedArg as Int
            )
            2 -> DrawerHeaderDpKt.recomposeDrawerHeaderDp(
                first as LayoutScope, second as DrawerHeaderDpState, number, composerArg as UiComposer,
                changedArg as Int
            )
            3 -> {
                // Variants 3, 4, 5, 16 and the else branch ignore changedArg and build flags from
                // number with its lowest bit forced on before updateChangedFlags, e.g. number 0
                // gives 1 and number 6 gives 7.
                SectionComposables.section(
                    first as SectionModel, second as Function3<*, *, *, *>, composerArg as UiComposer,
                    ComposeUi.updateChangedFlags(1 or number)
                )
                Unit
            }
            4 -> {
                FeedbackComposables.feedbackItem(
                    first as FeedBackItem, second as Function1<*, *>, composerArg as UiComposer,
                    ComposeUi.updateChangedFlags(1 or number)
                )
                Unit
            }
            5 -> {
                FeedbackComposables.feedbackList(
                    first as List<*>, second as Function1<*, *>, composerArg as UiComposer,
                    ComposeUi.updateChangedFlags(1 or number)
                )
                Unit
            }
            6 -> FloatingWindowPermissionKt.recomposePermissionDialog(
                first as Context, second as Function0<*>, number, composerArg as UiComposer, changedArg as Int
            )
            7 -> ImageEditorLayout.recomposeEditorContent(
                first as ImageEditorLayout, second as ObservableState, number, composerArg as UiComposer,
                changedArg as Int
            )
            8 -> OperatorBottomSheet.recomposeOperatorContent(
                first as OperatorBottomSheet, second as OperatorsData, number, composerArg as UiComposer,
                changedArg as Int
            )
            // Variant 9 draws inline: a column holding a title and one summary row per item, or
            // skips the whole group.
            9 -> {
                val colors = first as AppColors
                val items = second as ArrayList<*>
                val changed = changedArg as Int
                val composer = composerArg as UiComposerImpl
                // Only the two low bits of changed matter: a masked value of 2 passes false as the
                // second argument, any other value passes true; when shouldExecute returns false
                // the else branch calls skipToGroupEnd instead.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = UiModifier.COMPANION
                    val dpCompanion = DpUnits.COMPANION
                    val columnModifier = androidx.compose.foundation.layout.a.q(modifier, 0.0f, 12f, 0.0f, 0.0f, 13)
                    // Top arrangement and start alignment give the column measure policy that is
                    // applied to the node below.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.TOP, Alignments.COMPANION.getStart(), composer, 0
                    )
                    // The key hash and the local map are read before startReusableNode and applied
                    // to the node after it is created or reused.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val nodeCompanion = UiNode.COMPANION
                    val constructor = nodeCompanion.getConstructor()
                    // When inserting, a new node comes from the companion's constructor, otherwise
                    // useNode takes the existing one; every path must reach end(true) below to
                    // close it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = NodeUpdates.applyPolicyAndLocals(
                        nodeCompanion, composer, measurePolicy, composer, localMap
                    )
                    // The key hash is applied only on insert or when the remembered value differs
                    // from keyHash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeSetters.applyModifier(composer, materialized, nodeCompanion.getSetModifier())
                    // number is the string resource id of the title, drawn with large label
                    // typography in the primary text colour.
                    val title = StringResources.stringResource(composer, number)
                    val token = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
                    val titleColor = colors.textColors.primary
                    ComposeUi.tokenText(
                        title, androidx.compose.foundation.layout.a.q(modifier, 14f, 0.0f, 0.0f, 0.0f, 14),
                        titleColor, null, null, null, null, null, null, null, null, 0, false, 0, null, null, token,
                        composer, 48, 0, 65528
                    )
                    composer.startReplaceGroup(2031530990)
                    // Each item must be a SummaryItem; the Boolean is true for all but the last
                    // item, e.g. three items pass true, true, false.
                    items.forEachIndexed { index, item ->
                        SummaryComposables.summaryRow(item as SummaryItem, index < items.size - 1, composer, 0)
                    }
                    // These two calls close, innermost first, the replace group opened above and
                    // the node started by startReusableNode.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                // Here number is the first argument and the flags are a constant 1, taken from
                // neither number nor changedArg.
                SummaryComposables.summarySection(
                    number, first as ArrayList<*>, second as UiModifier, composerArg as UiComposer,
                    ComposeUi.updateChangedFlags(1)
                )
                Unit
            }
            11 -> ReassignChatBottomSheet.recomposeReassignTitle(
                first as ReassignChatBottomSheet, second as String, number, composerArg as UiComposer,
                changedArg as Int
            )
            12 -> ReassignChatBottomSheet.recomposeReassignState(
                first as ReassignChatBottomSheet, second as ObservableState, number, composerArg as UiComposer,
                changedArg as Int
            )
            13 -> ReassignChatBottomSheet.recomposeReassignAction(
                first as ReassignChatBottomSheet, second as Function0<*>, number, composerArg as UiComposer,
                changedArg as Int
            )
            14 -> ReportFragment.recomposeReportContent(
                first as ReportFragment, second as LayoutScope, number, composerArg as UiComposer, changedArg as Int
            )
            15 -> RippleKt.recomposeRipple(
                second as UiModifier, first as RippleAnimation, number, composerArg as UiComposer, changedArg as Int
            )
            16 -> {
                PanelComposables.panel(
                    first as PanelModel, second as Function0<*>, composerArg as UiComposer,
                    ComposeUi.updateChangedFlags(1 or number)
                )
                Unit
            }
            17 -> TransferChatBottomSheet.recomposeTransferTitle(
                first as TransferChatBottomSheet, second as String, number, composerArg as UiComposer,
                changedArg as Int
            )
            18 -> TransferChatBottomSheet.recomposeTransferState(
                first as TransferChatBottomSheet, second as ObservableState, number, composerArg as UiComposer,
                changedArg as Int
            )
            19 -> TransferChatBottomSheet.recomposeTransferAction(
                first as TransferChatBottomSheet, second as Function0<*>, number, composerArg as UiComposer,
                changedArg as Int
            )
            // In this target, number comes before the colour and text arguments.
            20 -> TransferChatComponentKt.recomposeTransferLabel(
                number, first as UiColor, second as String, composerArg as UiComposer, changedArg as Int
            )
            21 -> TransferChatComponentKt.recomposeTransferColumn(
                first as LayoutScope, second as UiColor, number, composerArg as UiComposer, changedArg as Int
            )
            else -> {
                // Any variant outside 0–21, negatives included, lands here and expects a template
                // view model and a zero-argument callback.
                WhatsappTemplateComposables.templateScreen(
                    first as WhatsappTemplatesViewModel, second as Function0<*>, composerArg as UiComposer,
                    ComposeUi.updateChangedFlags(1 or number)
                )
                Unit
            }
        }
    }
}
