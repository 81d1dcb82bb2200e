/*
 * Composes the content of an animated-visibility block for an article or FAQ row: a clickable
 * column holding an accent-styled title, a flow row of detail items, a divider and, in one state,
 * a centred progress indicator. The invoke method drives the composer directly. It remembers an
 * interaction source, a click handler and a mutable state across recompositions, then opens a
 * reusable layout node and emits the children into it. Group starts and ends must stay balanced:
 * each startReplaceGroup is closed by an endGroup, and the node opened first is closed by the
 * final endGroup(true).
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableValueState
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq

import java.util.ArrayList

/**
 * Holds the values captured for one composition of the block. spanStart and spanEnd bound the
 * accent span over title, and a null bound counts as 0.
 */
class ArticleVisibilityContent(
    @JvmField val expanded: Boolean,
    @JvmField val article: Article?,
    @JvmField val onClick: Function2<*, *, *>,
    @JvmField val faq: Faq?,
    @JvmField val showProgress: Boolean,
    @JvmField val loadingState: State<Boolean>,
    @JvmField val title: String?,
    @JvmField val spanStart: Int?,
    @JvmField val spanEnd: Int?,
    @JvmField val rowScope: RowScope,
    @JvmField val subtitle: String?,
    @JvmField val body: String?,
    @JvmField val footer: String?
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Builds the layout by hand through ComposerImpl calls; the i argument is not read.
     */
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        i: Int
    ) {
        val modifier = Modifier
        val mod = androidx.compose.foundation.layout.d.e(modifier, 1.0f)
        val indication = Ripples.ripple(0.0f, 3, AppTheme.current(composer).surfaceColors.rippleColor, false)
        val u = composer as ComposerImpl

        // Composer.Empty means nothing is stored yet in this slot, as on first composition, so an
        // interaction source is created; later passes reuse the stored one.
        val remembered = u.rememberedValue()
        val interactionSource = (if (remembered === Composer.Empty) {
            InteractionSources.createRemembered(u)
        } else {
            remembered
        }) as MutableInteractionSource

        val expanded = this.expanded
        // Every changed check runs on each pass and in the same order, joined with the
        // non-short-circuit or, so the composer's slot comparisons stay aligned from one pass to
        // the next.
        val changedExpanded = u.changed(expanded)
        val articleRef = this.article
        val changedArticle = changedExpanded or u.changedInstance(articleRef)
        val onClick = this.onClick
        val changedClick = changedArticle or u.changedInstance(onClick)
        val faq = this.faq
        val invalid = changedClick or u.changedInstance(faq)
        var clickable = u.rememberedValue()
        // The handler is rebuilt only on first composition or when expanded, article, onClick or
        // faq changed; otherwise the stored instance is kept, so its identity stays stable.
        if (invalid || clickable === Composer.Empty) {
            clickable = ArticleClickHandler(expanded, articleRef, faq, onClick)
            u.updateRememberedValue(clickable)
        }

        @Suppress("UNCHECKED_CAST")
        val modWithClick = androidx.compose.foundation.c.b(
            mod,
            interactionSource,
            indication,
            false,
            null,
            clickable as () -> Unit,
            28
        )

        val standard = RowArrangement.top
        val alignment = Alignment

        // Children are stacked with top arrangement and start alignment.
        val measurePolicy = RememberHelper.columnMeasurePolicy(standard, alignment.Start, u, 0)

        val keyHash = u.compoundKeyHash
        val localMap = u.currentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(u, modWithClick)

        val node = ComposeNode
        val rect = node.Constructor

        // While inserting, as on first composition here, a new node is built from the constructor;
        // otherwise the existing node is reused.
        u.startReusableNode()
        if (u.inserting) {
            u.createNode(rect)
        } else {
            u.useNode()
        }

        val updateDispatcher = ComposeNodeCreator.ensureFocusBroadcast(node, u, measurePolicy, u, localMap)

        // This step runs on insertion or when the stored value no longer matches the current
        // compound key hash.
        if (u.inserting || u.rememberedValue() != keyHash) {
            CompositeKeys.ProvideLocalViewConfiguration(keyHash, u, keyHash, updateDispatcher)
        }
        NodeUpdater.set(u, materialized, node.SetModifier)

        // This group wraps the annotated title and is closed by endGroup(false) below.
        u.startReplaceGroup(1585910261)

        // Inlined annotated string builder: one span over the title
        val textGroup = StringBuilder(16)
        ArrayList<Any>()
        val listStyled = ArrayList<MutableRange>()
        ArrayList<Any>()
        textGroup.append(title)

        val titleColorSpan = SpanStyleSpec(AppTheme.current(u).accentColor, TextUnits.sp(16))

        // Example: title "Hello" with spanStart 0 and spanEnd 3 puts the accent span over "Hel";
        // if both bounds are null the span runs from 0 to 0 and covers nothing.
        val startIdx = spanStart ?: 0
        val endIdx = spanEnd ?: 0

        listStyled.add(MutableRange(titleColorSpan, startIdx, endIdx))

        val strigifieldIn = textGroup.toString()
        val styledList = ArrayList<Any?>(listStyled.size)
        val count = listStyled.size
        // Each recorded range is converted using the final text length, which is 5 for "Hello".
        for (j in 0 until count) {
            styledList.add(listStyled[j].toRange(textGroup.length))
        }
        val annotatedString = StyledText(strigifieldIn, styledList)
        u.endGroup(false)

        val style = ObjectHolder(TextRole.TITLE, SizeClass.MEDIUM)
        val textColor = AppTheme.current(u).textColors.primary
        val ellipsis = TextStyleDefaults.Ellipsis
        val padding = 16f

        // The title uses the theme's primary text color and ellipsis overflow.
        ComposeUtils.text(
            annotatedString,
            androidx.compose.foundation.layout.a.q(modifier, padding, padding, padding, 0.0f, 8),
            textColor,
            null,
            null,
            ellipsis,
            false,
            2,
            null,
            null,
            null,
            style,
            u,
            48,
            3120,
            120824
        )

        // A mutable state starting at ModeValue(0) is created once and then handed to
        // DepartmentIconContent, so changes made there survive recomposition.
        var holderValue = u.rememberedValue()
        if (holderValue === Composer.Empty) {
            holderValue = States.mutableStateOf(ModeValue(0))
            u.updateRememberedValue(holderValue)
        }
        val expandedHolder = holderValue as MutableValueState

        val spacing = 8f
        // The flow row uses spacing 8 and centred cross-axis alignment, and its content lambda is
        // remembered under a fixed key.
        PermissionUtils.flowRow(
            androidx.compose.foundation.layout.a.q(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
            null,
            null,
            0.0f,
            CrossAxisAlignment.Center,
            spacing,
            null,
            ComposableLambdas.rememberLambda(
                -706234674,
                u,
                DepartmentIconContent(rowScope, expandedHolder, subtitle, expanded, body, footer)
            ),
            u,
            12804102,
            78
        )

        // The divider takes the theme's divider color.
        AppHelpers.divider(
            AppTheme.current(u).surfaceColors.dividerColor,
            androidx.compose.foundation.layout.a.q(modifier, padding, padding, padding, 0.0f, 8),
            0.0f,
            0.0f,
            u,
            0,
            12
        )

        // The spinner shows only when showProgress is true and loadingState is false; with
        // loadingState true it is hidden. Each branch opens a replace group with its own key so
        // the composer can tell them apart.
        if (showProgress && !loadingState.value) {
            u.startReplaceGroup(1923335159)
            val alignBox = androidx.compose.foundation.layout.d.f(androidx.compose.foundation.layout.d.e(modifier, 1.0f), 68f)

            // A nested node centres its child both vertically and horizontally.
            val boxMeasure = RememberHelper.columnMeasurePolicy(RowArrangement.center, alignment.CenterHorizontally, u, 54)
            val boxKeyHash = u.compoundKeyHash
            val boxLocalMap = u.currentCompositionLocalMap()
            val boxMaterialized = ModifierMaterializer.materialize(u, alignBox)

            val rectBox = node.Constructor
            u.startReusableNode()
            if (u.inserting) {
                u.createNode(rectBox)
            } else {
                u.useNode()
            }

            val updateDispatcherBox = ComposeNodeCreator.ensureFocusBroadcast(node, u, boxMeasure, u, boxLocalMap)
            if (u.inserting || u.rememberedValue() != boxKeyHash) {
                CompositeKeys.ProvideLocalViewConfiguration(boxKeyHash, u, boxKeyHash, updateDispatcherBox)
            }
            NodeUpdater.set(u, boxMaterialized, node.SetModifier)

            ProgressIndicators.circularIndicator(null, AppTheme.current(u).accentColor, 0.0f, 0L, 0, u, 0, 29)
            // This closes the nested node; the replace group opened by either branch is closed
            // right after.
            u.endGroup(true)
        } else {
            u.startReplaceGroup(1912850618)
        }

        u.endGroup(false)
        // This closes the outer node opened at the start of invoke.
        u.endGroup(true)
    }
}
