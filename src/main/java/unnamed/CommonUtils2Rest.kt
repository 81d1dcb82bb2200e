/*
 * Helpers for a composer and a lazy list: intrinsic-size queries, sp and px conversions,
 * item-offset estimates, and node-factory setters. The eight intrinsic helpers share one pattern.
 * Each wraps the measurable in an IntrinsicMeasure recording min or max and width or height, and
 * builds constraints with the given size on one axis. It then runs the measure of the modifier or
 * node in a LayoutScope carrying the scope's layout direction, and keeps only the measured height
 * or width. spToPx and pxToSp mirror each other around the same 1.03 threshold and
 * FontScaleConverters lookup. Several helpers cast an interface to its implementation and throw
 * ClassCastException for any other.
 */
@file:JvmMultifileClass
@file:JvmName("CommonUtils2")

package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.util.Log
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.salesiq.SalesIQApplication

import java.io.IOException
import java.util.Hashtable
import java.util.logging.Level
import java.util.logging.Logger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun getEnterFlag(focusHandler: FocusHandler): Boolean {
    // The cast to FocusHandlerImpl makes any other FocusHandler throw ClassCastException. The
    // result is whatever moveFocus reports for the enter direction.
    return (focusHandler as FocusHandlerImpl).moveFocus(FocusDirection.enter)
}

fun findLayoutSpec(config: OptionConfig): DynamicRange {
    // Falls back to DynamicRange.DEFAULT when the option is unset.
    return config.retrieveOption(ImageInputOptions.OPTION_DYNAMIC_RANGE, DynamicRange.DEFAULT) as DynamicRange
}

fun maxIntrinsicHeight(
    modifier: LayoutMeasureModifier,
    scope: LayoutScopeWrapper,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    // Height queries put size in the first argument of ConstraintsFactory.create, and width
    // queries put it in the second. The modifier variants pass 1 as IntrinsicMeasure's last
    // argument, and the node variants pass 2.
    val intrinsicMeasure = IntrinsicMeasure(measurable, RangeBound.Max, IntrinsicDimension.Height, 1)
    val constraints = ConstraintsFactory.create(size, 0, 13)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return modifier.measure(layoutScope, intrinsicMeasure, constraints).height
}

fun maxIntrinsicHeightOfNode(
    node: LayoutModifierNode,
    scope: IntrinsicsScope,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    // Same steps as maxIntrinsicHeight, using the node enum families.
    val intrinsicMeasure = IntrinsicMeasure(measurable, NodeRangeBound.Max, NodeDimension.Height, 2)
    val constraints = ConstraintsFactory.create(size, 0, 13)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return node.measure(layoutScope, intrinsicMeasure, constraints).height
}

fun maxIntrinsicWidth(
    modifier: LayoutMeasureModifier,
    scope: LayoutScopeWrapper,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, RangeBound.Max, IntrinsicDimension.Width, 1)
    val constraints = ConstraintsFactory.create(0, size, 7)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return modifier.measure(layoutScope, intrinsicMeasure, constraints).width
}

fun maxIntrinsicWidthOfNode(
    node: LayoutModifierNode,
    scope: IntrinsicsScope,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, NodeRangeBound.Max, NodeDimension.Width, 2)
    val constraints = ConstraintsFactory.create(0, size, 7)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return node.measure(layoutScope, intrinsicMeasure, constraints).width
}

fun minIntrinsicHeight(
    modifier: LayoutMeasureModifier,
    scope: LayoutScopeWrapper,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    // Identical to maxIntrinsicHeight except that the bound is Min.
    val intrinsicMeasure = IntrinsicMeasure(measurable, RangeBound.Min, IntrinsicDimension.Height, 1)
    val constraints = ConstraintsFactory.create(size, 0, 13)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return modifier.measure(layoutScope, intrinsicMeasure, constraints).height
}

fun minIntrinsicHeightOfNode(
    node: LayoutModifierNode,
    scope: IntrinsicsScope,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, NodeRangeBound.Min, NodeDimension.Height, 2)
    val constraints = ConstraintsFactory.create(size, 0, 13)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return node.measure(layoutScope, intrinsicMeasure, constraints).height
}

fun minIntrinsicWidth(
    modifier: LayoutMeasureModifier,
    scope: LayoutScopeWrapper,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    // Same as maxIntrinsicWidth with a Min bound. Only the width of the measured result is
    // returned.
    val intrinsicMeasure = IntrinsicMeasure(measurable, RangeBound.Min, IntrinsicDimension.Width, 1)
    val constraints = ConstraintsFactory.create(0, size, 7)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return modifier.measure(layoutScope, intrinsicMeasure, constraints).width
}

fun minIntrinsicWidthOfNode(
    node: LayoutModifierNode,
    scope: IntrinsicsScope,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, NodeRangeBound.Min, NodeDimension.Width, 2)
    val constraints = ConstraintsFactory.create(0, size, 7)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return node.measure(layoutScope, intrinsicMeasure, constraints).width
}

fun spToPx(density: Density, textUnit: Long): Float {
    // Non-Sp units reach CheckUtils.throwIllegalState with the message before any conversion.
    if (!TextSpacingType.isSame(TextSpacing.getType(textUnit), TextSpacingType.sp)) {
        CheckUtils.throwIllegalState("Only Sp can convert to Px")
    }
    // Non-linear conversion only applies from this font scale upwards
    if (density.getDensity() >= 1.03f) {
        // If no converter exists for this scale, the code falls back to the linear formula, so a
        // result is always produced.
        val fontScaleConverter = FontScaleConverters.forScale(density.getDensity())
        return if (fontScaleConverter != null) {
            fontScaleConverter.convertSpToDp(TextSpacing.getValue(textUnit))
        } else {
            density.getDensity() * TextSpacing.getValue(textUnit)
        }
    }
    // Linear case: with getDensity() at 1.0, a 14 sp value gives 14.0.
    return density.getDensity() * TextSpacing.getValue(textUnit)
}

fun pxToSp(f: Float, density: Density): Long {
    if (density.getDensity() >= 1.03f) {
        val fontScaleConverter = FontScaleConverters.forScale(density.getDensity())
        // Inverse of spToPx: the converter maps back, or the value is divided by getDensity().
        // Either way, the float is packed by CollectionUtils2.pack with the same second argument.
        return CollectionUtils2.pack(fontScaleConverter?.convertDpToSp(f) ?: (f / density.getDensity()), 4294967296L)
    }
    // Example: 28f packs the value 28.0 at getDensity() 1.0, and 56.0 at 0.5.
    return CollectionUtils2.pack(f / density.getDensity(), 4294967296L)
}

fun getItemOffset(
    itemProvider: LazyListItemProvider,
    i: Int
): Int {
    val currentINSTANCE = itemProvider as LazyListItemProviderImpl
    val measureResult = currentINSTANCE.state.layoutInfo()
    // With nothing visible there is no reference point, so the offset is 0.
    return if (measureResult.visibleItems.isEmpty()) {
        0
    } else {
        val startIndex = currentINSTANCE.firstVisibleIndex()
        // Inside the visible window, the real offset of the matching item is used, or 0 if no
        // visible item has that index.
        if (i <= currentINSTANCE.lastVisibleIndex() && startIndex <= i) {
            val visibleItem = measureResult.visibleItems.find { (it as MeasuredLazyItem).index == i } as MeasuredLazyItem?
            visibleItem?.offset ?: 0
        } else {
            // Outside the window, the offset is estimated from the average item size, counted from
            // the first visible item and shifted by the scroll offset. For example, first visible
            // 10, average 50, scroll offset 20 and i = 14 give 4*50-20 = 180. An index before the
            // first visible item gives a negative value.
            val averageItemSize = ChatStatusHelper.averageItemSize(measureResult)
            (i - currentINSTANCE.firstVisibleIndex()) * averageItemSize - currentINSTANCE.state.scrollPosition.scrollOffset.intValue()
        }
    }
}

fun addKeyedGroup(
    scope: LazyListScope,
    key: String?,
    composable: Function3<*, *, *, *>,
    j: Int
) {
    // Bit 0 of j drops the key: j = 1 gives an item with no key provider, while j = 0 keeps the
    // key.
    val itemKey = if (j and 1 != 0) null else key
    val intervals = (scope as LazyListScopeImpl).intervals
    val keyProvider = if (itemKey != null) ConstantKey(itemKey) else null
    val contentType = ConstantContentType(null)
    val itemContent = ItemContentAdapter(composable)
    val content = ComposableLambda2(itemContent, true, -1010194746)
    // Adds a single item (count 1) whose content type is a constant null and whose content wraps
    // composable.
    intervals.addInterval(1, LazyListInterval(keyProvider, contentType, content))
}

fun addGroupWithContent(
    scope: LazyListScope,
    i: Int,
    composable: Function1<*, *>?,
    function1: ComposableLambda2,
    j: Int
) {
    var composable = composable
    // Bit 1 of j clears composable: j = 2 or 3 passes null, while j = 0 or 1 passes it through.
    if (j and 2 != 0) {
        composable = null
    }
    val emptyContent = NullContentType
    (scope as LazyListScopeImpl).items(i, composable, emptyContent, function1)
}

fun applyHorizontalAnchor(
    anchor: LayoutAnchor,
    anchorIndex: HorizontalAnchorIndex
) {
    val x = 0f
    val y = 0f
    val stringBuilder = CharArrayBuilder(CharArray(0))
    val tString = StringEscapes.from(anchorIndex.anchorId.toString())
    stringBuilder.add(tString)
    // Index 0 names the top anchor and 1 names the bottom. Any other index is logged under tag CCL
    // and treated as top.
    val index1 = when (anchorIndex.index) {
        0 -> {
            StringEscapes.from("top")
        }

        1 -> {
            StringEscapes.from("bottom")
        }

        else -> {
            Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
            StringEscapes.from("top")
        }
    }
    stringBuilder.add(index1)
    // The array is always [anchorId, side name, 0, 0], and it is put under anchor.key in the
    // container.
    stringBuilder.add(FloatValue(x))
    stringBuilder.add(FloatValue(y))
    anchor.container.put(anchor.key, stringBuilder)
}

fun createAndRegister(
    i: Int,
    composer: ComposerImpl
): MutableIntState {
    val intState = MutableIntState(i)
    // The same instance is stored in the composer's remembered slot and returned to the caller.
    composer.updateRememberedValue(intState)
    return intState
}

fun applyViewConfig(
    factory: ComposeNodeFactory,
    composer: ComposerImpl,
    config: DelayConfig,
    composer2: ComposerImpl
): SkippableUpdater {
    ModifierUpdater.set(composer, config, factory.setViewConfiguration)
    // reusing is set from reusingGroup after the view configuration is written: a reusingGroup of
    // 0 or more turns it on, and a negative one turns it off. The updater wraps composer2, not
    // composer.
    composer.reusing = composer.reusingGroup >= 0
    return SkippableUpdater(composer2)
}

fun applyModifierAndReturn(
    factory: ComposeNodeFactory,
    composer: ComposerImpl,
    modifier: Modifier2,
    i: Int
): Int {
    ModifierUpdater.set(composer, modifier, factory.setModifier)
    // i is returned unchanged; only the modifier write has an effect.
    return i
}
