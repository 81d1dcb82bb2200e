/*
 * Composable two-argument lambda whose mode field picks one of three renderings. Mode 0, set by
 * the first constructor, lays out a widget card: a header row with image or logo and name, then
 * the sections with dividers or an error message. Mode 1 forwards the same values to
 * WidgetRenderer.renderWidget; any other mode hands a list to ItemListContent.ItemList. Fields are
 * untyped, so each branch casts them back and values that do not fit the mode throw
 * ClassCastException.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.zoho.salesiq.domain.widgets.entities.Widget

class WidgetContentLambda : Function2<Any?, Any?, Any?> {

    /**
     * Read only by the when in invoke: 0 draws the card, 1 calls renderWidget, any other value
     * draws the item list.
     */
    @JvmField val mode: Int
    @JvmField val source: Any?
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val callback: UiCallback
    /**
     * A Function5 in modes 0 and 1, a Function1 otherwise; Function<*> lets both shapes share the
     * field.
     */
    @JvmField val firstAction: Function<*>
    @JvmField val secondAction: Function<*>
    /**
     * Holds the Function3 action in modes 0 and 1 and a UiCallback in other modes, so it is typed
     * Any?.
     */
    @JvmField val thirdArg: Any?
    @JvmField val lastAction: Function<*>

    /**
     * Always builds a mode 0 instance, so invoke draws the card layout from these values.
     */
    constructor(
        widget: Widget,
        serverUrl: String,
        appKey: String,
        actionCallback: WidgetActionCallback,
        onFirstAction: Function5<*, *, *, *, *, *>,
        onSecondAction: Function5<*, *, *, *, *, *>,
        onThirdAction: Function3<*, *, *, *>,
        onLastAction: Function4<*, *, *, *, *>
    ) {
        this.mode = 0
        this.source = widget
        this.firstArg = serverUrl
        this.secondArg = appKey
        this.callback = actionCallback
        this.firstAction = onFirstAction
        this.secondAction = onSecondAction
        this.thirdArg = onThirdAction
        this.lastAction = onLastAction
    }

    /**
     * Takes the mode last; changed is accepted but not stored, and the values must match the casts
     * made for that mode in invoke.
     */
    constructor(
        source: Any?,
        firstArg: Any?,
        secondArg: Any?,
        callback: UiCallback,
        firstAction: Function<*>,
        secondAction: Function<*>,
        thirdArg: Any?,
        lastAction: Function<*>,
        changed: Int,
        mode: Int
    ) {
        this.mode = mode
        this.source = source
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.callback = callback
        this.firstAction = firstAction
        this.secondAction = secondAction
        this.thirdArg = thirdArg
        this.lastAction = lastAction
    }

    /**
     * Every branch returns Unit; composerArg must be a Composer and changedArg an Int, otherwise
     * the casts throw before anything is drawn.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val widget = source as Widget
                val serverUrl = firstArg as String
                val appKey = secondArg as String
                val actionCallback = callback as WidgetActionCallback
                val onFirstAction = firstAction as Function5<*, *, *, *, *, *>
                val onSecondAction = secondAction as Function5<*, *, *, *, *, *>
                val onThirdAction = thirdArg as Function3<*, *, *, *>
                val onLastAction = lastAction as Function4<*, *, *, *, *>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The Composer is cast again to ComposerImpl, so any other Composer implementation
                // throws here.
                val composerImpl = composer as ComposerImpl
                // Arguments are bit 0 of changed and whether the low two bits differ from 2:
                // changed = 2 gives (0, false), changed = 3 gives (1, true). When N returns false,
                // only Q() runs.
                if (composerImpl.N(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier.S0
                    val fullWidth = SizeKt.e(companion, 1.0f)
                    val columnModifier = PaddingKt.q(fullWidth, 0.0f, 4.0f, 0.0f, 10.0f, 5)
                    val verticalArrangement = SpacingArrangements.Center
                    val alignment = Alignments.defaults
                    // Children stacked with the centred arrangement and start alignment; the
                    // sections column reuses both.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composerImpl, 0)
                    val columnKeyHash = composerImpl.R
                    val columnLocals = composerImpl.l()
                    val materializedColumn = ComposeNodeHelper.materializeModifier(composerImpl, columnModifier)
                    val nodeFactory = ComposeUiNode.a0
                    val columnConstructor = nodeFactory.getConstructor()
                    composerImpl.a0()
                    // Q decides between passing the constructor to k and calling k0 without it;
                    // the row and sections nodes repeat this branch.
                    if (composerImpl.Q) {
                        composerImpl.k(columnConstructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setColumnKeyHash = CommonHelpers.bindSetPolicyMq(nodeFactory, composerImpl, columnPolicy, composerImpl, columnLocals)
                    // The key-hash update runs when Q is set or when I() differs from the value of
                    // R read before this node.
                    if (composerImpl.Q || composerImpl.I() != columnKeyHash) {
                        ChatStatusHelper.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setColumnKeyHash)
                    }

                    // Header row with the widget's image and name
                    val rowModifier = PaddingKt.q(
                        SizeKt.f(CommonHelpers.applyLayoutWeight(nodeFactory, composerImpl, materializedColumn, companion, 1.0f), 56.0f),
                        16.0f, 0.0f, 15.0f, 0.0f, 10
                    )
                    val rowPolicy = RowPolicies.rowMeasurePolicy(SpacingArrangements.Start, alignment.getCenterVertically(), composerImpl, 54)
                    val rowKeyHash = composerImpl.R
                    val rowLocals = composerImpl.l()
                    val materializedRow = ComposeNodeHelper.materializeModifier(composerImpl, rowModifier)
                    val rowConstructor = nodeFactory.getConstructor()
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(rowConstructor)
                    } else {
                        composerImpl.k0()
                    }
                    // The row binds its policy through bindSetPolicy, the two columns through
                    // bindSetPolicyMq.
                    val setRowKeyHash = CommonHelpers.bindSetPolicy(nodeFactory, composerImpl, rowPolicy, composerImpl, rowLocals)
                    if (composerImpl.Q || composerImpl.I() != rowKeyHash) {
                        ChatStatusHelper.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
                    }
                    CallAnalytics.setModifier(composerImpl, materializedRow, nodeFactory.getSetModifier())
                    // imageKey takes priority over details.logoUrl: a null key, or one
                    // StringUtils3.isBlank accepts, falls through to the logo; if both fail, only
                    // the name is drawn.
                    val imageKey = widget.widget?.imageKey
                    if (imageKey != null && !StringUtils3.isBlank(imageKey)) {
                        // Each branch of the image choice, including the one drawing nothing,
                        // calls W with its own key and is matched by exactly one p(false).
                        composerImpl.W(-1082226471)
                        // The !! relies on the null check of imageKey above, since widget.widget
                        // is read again here.
                        val painter = ImagePainters.rememberImagePainter(
                            WidgetRenderer.imageUrl(
                                composerImpl.j(AndroidCompositionLocals_androidKt.b_2) as Context,
                                serverUrl,
                                appKey,
                                widget.widget!!.imageKey,
                                composerImpl
                            ),
                            composerImpl
                        )
                        // Only this branch passes a content scale; the logo branch passes null in
                        // that position.
                        val fillWidth = ContentScale.d0.getFillWidth()
                        ComposeNodeHelper.Image(
                            painter, null,
                            BundleArgsHelper.clip(SizeKt.m(PaddingKt.q(companion, 0.0f, 0.0f, 12.0f, 0.0f, 11), 36.0f), CornerShapes.circle),
                            null, fillWidth, 0.0f, null, composerImpl, 24624, 104
                        )
                        composerImpl.p(false)
                    } else {
                        val logoUrl = widget.details?.logoUrl
                        if (logoUrl != null && !StringUtils3.isBlank(logoUrl)) {
                            composerImpl.W(-1081475651)
                            ComposeNodeHelper.Image(
                                ImagePainters.rememberImagePainter(widget.details!!.logoUrl, composerImpl), null,
                                BundleArgsHelper.clip(SizeKt.m(PaddingKt.q(companion, 0.0f, 0.0f, 12.0f, 0.0f, 11), 36.0f), CornerShapes.circle),
                                null, null, 0.0f, null, composerImpl, 48, 120
                            )
                        } else {
                            // No image: only W runs, so the shared p(false) after it still has a
                            // matching call.
                            composerImpl.W(-1085145121)
                        }
                        composerImpl.p(false)
                    }
                    // A null widget or name shows as an empty string, drawn at 16 sp in medium
                    // weight with ellipsis on overflow.
                    val name = widget.widget?.name
                    CredentialContainer.Text(
                        name ?: "", null, 0L, StringNormalizer.sp(16), null, FontWeight.b.getMedium(), null, 0L, null,
                        null, 0L, TextOverflowValues.options.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composerImpl,
                        199680, 3120, 120790
                    )
                    composerImpl.p(true)

                    // isNullOrEmpty treats a null list and an empty one alike, so both reach the
                    // error message rather than the sections.
                    val sections = widget.details?.sections
                    if (!sections.isNullOrEmpty()) {
                        composerImpl.W(-1157228657)
                        val id = widget.widget?.id
                        // With sections but no id, nothing is drawn under the header and no error
                        // is shown either.
                        if (id != null) {
                            composerImpl.W(-1157143562)
                            val sectionsPolicy = ColumnPolicies.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composerImpl, 0)
                            val sectionsKeyHash = composerImpl.R
                            val sectionsLocals = composerImpl.l()
                            val materializedSections = ComposeNodeHelper.materializeModifier(composerImpl, companion)
                            val sectionsConstructor = nodeFactory.getConstructor()
                            composerImpl.a0()
                            if (composerImpl.Q) {
                                composerImpl.k(sectionsConstructor)
                            } else {
                                composerImpl.k0()
                            }
                            val setSectionsKeyHash = CommonHelpers.bindSetPolicyMq(nodeFactory, composerImpl, sectionsPolicy, composerImpl, sectionsLocals)
                            if (composerImpl.Q || composerImpl.I() != sectionsKeyHash) {
                                ChatStatusHelper.updateCompositeKeyHash(sectionsKeyHash, composerImpl, sectionsKeyHash, setSectionsKeyHash)
                            }
                            UiUtilHelpers.setModifierAndStartGroup(nodeFactory, composerImpl, materializedSections, 114940088)
                            // One entry per section, with a divider between neighbours
                            sections.forEachIndexed { index, section ->
                                WidgetSectionContent2.renderSection(
                                    widget.responseId, id, section, actionCallback, onFirstAction, onSecondAction,
                                    onThirdAction, onLastAction, composerImpl, 0
                                )
                                // A divider follows every section but the last: with 3 sections,
                                // indices 0 and 1 get one, index 2 none.
                                if (index < sections.size - 1) {
                                    composerImpl.W(-484828231)
                                    StringNormalizer.SectionDivider(composerImpl, 0)
                                } else {
                                    composerImpl.W(-489925623)
                                }
                                composerImpl.p(false)
                            }
                            CommonHelpers.endGroups(composerImpl, false, true, false)
                        } else {
                            // No id: W and p(false) run back to back so the group calls still pair
                            // up.
                            composerImpl.W(-1161671205)
                            composerImpl.p(false)
                        }
                        composerImpl.p(false)
                    } else {
                        composerImpl.W(-1156408366)
                        val error = widget.details?.error
                        // The text always begins with "Unable to load Widget. "; a null error
                        // appends nothing, leaving the trailing space.
                        ComposeNodeHelper.ErrorMessage("Unable to load Widget. " + (error ?: ""), composerImpl, 0)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    // Only call made when N returns false; no node, image or text is emitted.
                    composerImpl.Q()
                }
            }
            // Forwards the captured values unchanged to WidgetRenderer.renderWidget; the changed
            // value passed on is mixBits(1), not the incoming one.
            1 -> {
                val widget = source as Widget
                val serverUrl = firstArg as String
                val appKey = secondArg as String
                val actionCallback = callback as WidgetActionCallback
                val onFirstAction = firstAction as Function5<*, *, *, *, *, *>
                val onSecondAction = secondAction as Function5<*, *, *, *, *, *>
                val onThirdAction = thirdArg as Function3<*, *, *, *>
                val onLastAction = lastAction as Function4<*, *, *, *, *>
                val composer = composerArg as Composer
                changedArg as Int
                WidgetRenderer.renderWidget(
                    widget, serverUrl, appKey, actionCallback, onFirstAction, onSecondAction, onThirdAction,
                    onLastAction, composer, ComposeUtils.mixBits(1)
                )
            }
            else -> {
                val items = source as List<*>
                val firstCallback = firstArg as UiCallback
                val secondCallback = secondArg as UiCallback
                val onFirst = firstAction as Function1<*, *>
                val onSecond = secondAction as Function2<*, *, *>
                val thirdCallback = thirdArg as UiCallback
                val onLast = lastAction as Function1<*, *>
                val composer = composerArg as Composer
                changedArg as Int
                // Built from the constant 7, not from changedArg.
                val changed = ComposeUtils.mixBits(7)
                // this.callback goes in fourth position, beside the three UiCallback values taken
                // from firstArg, secondArg and thirdArg.
                ItemListContent.ItemList(
                    items, firstCallback, secondCallback, this.callback, onFirst, onSecond, thirdCallback, onLast,
                    composer, changed
                )
            }
        }
        return Unit
    }
}
