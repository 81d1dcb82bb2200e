/*
 * Small helpers over a composer, a layout density and a config merge. Three binders push a measure
 * policy and composition locals into the node factory's setters through ModifierUpdater. They then
 * hand back the composite-key-hash setter for the caller to apply. The density helpers unpack and
 * repack sizes held as two 32-bit floats in one Long, with the width in the high half and the
 * height in the low half. mergeProperties copies the extra config and then walks the base config's
 * keys through mergeEntry, so base entries overwrite extra ones.
 */
@file:JvmMultifileClass
@file:JvmName("CommonHelpers")

package unnamed

import androidx.compose.runtime.MutableState as MutableValueState
import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.res.TypedArray
import android.database.Cursor
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.LayoutWeightElement
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.util.HashMap
import java.util.Hashtable
import java.util.concurrent.ExecutorService

/**
 * Binds SetMeasurePolicy and SetResolvedCompositionLocals to the layout node.
 */
fun bindSetPolicy(
    s: ComposeNodeFactory,
    p: GroupComposer,
    policy: RowMeasurePolicy2,
    c: GroupComposer,
    locals: LocalValues
): Function2<*, *, *> {
    // The policy goes to composer p and the locals go to composer c. The returned setter is not
    // called here, so applying the key hash is left to the caller.
    ModifierUpdater.set(p, policy, s.setMeasurePolicy)
    ModifierUpdater.set(c, locals, s.setResolvedCompositionLocals)
    return s.setCompositeKeyHash
}

fun setLongState(offset: Long, state: MutableValueState<in PackedValue>) {
    state.value = PackedValue(offset)
}

fun setThreeFlags(c: GroupComposer, a: Boolean, b: Boolean, c2: Boolean) {
    // Flags are recorded in argument order: a, then b, then c2.
    c.recordFlag(a)
    c.recordFlag(b)
    c.recordFlag(c2)
}

// Closes, shuts down, recycles or releases the resource depending on its type.
fun closeResource(cursor: Cursor?) {
    // The checks run in a fixed order and the first match wins. A resource that is AutoCloseable
    // is closed even if it also matches a later type.
    if (cursor is AutoCloseable) {
        cursor.close()
        return
    }
    if (cursor is ExecutorService) {
        LocaleCompat.shutdownExecutor(cursor)
        return
    }
    if (cursor is TypedArray) {
        cursor.recycle()
        return
    }
    if (cursor is MediaMetadataRetriever) {
        cursor.release()
        return
    }
    val resource: Any? = cursor
    if (resource is MediaDrm) {
        resource.release()
        return
    }
    if (cursor is DrmManagerClient) {
        cursor.release()
        return
    }
    if (cursor !is ContentProviderClient) {
        // Any value that matches none of the handled types ends here, including null.
        throw IllegalArgumentException()
    }
    cursor.release()
}

fun mergeProperties(base: PropertySource?, extra: PropertySource?): PropertySnapshot {
    // When both sources are null, the shared EMPTY snapshot is returned and no config is built.
    if (base == null && extra == null) {
        return PropertySnapshot.EMPTY
    }
    // Seeding from extra first means every extra key survives unless base also has that key; in
    // that case mergeEntry overwrites it below.
    val result: MutableConfig = if (extra != null) MutableConfig.from(extra) else MutableConfig.create()
    if (base != null) {
        val keys = base.keys()
        for (key in keys) {
            // Each key is cast to NamedItem, so a key of another type throws ClassCastException.
            val jKey = key as NamedItem
            mergeEntry(result, extra, base, jKey)
        }
    }
    return PropertySnapshot.of(result)
}

fun mergeEntry(result: MutableConfig, extra: PropertySource?, base: PropertySource, key: NamedItem) {
    // Only the strategy option is merged field by field. Every other key takes base's value and
    // policy outright.
    if (key == CaptureOptions.STRATEGY_OPTION) {
        val baseValue = base.getOrDefault(key, null)
        val primary = baseValue as MediaStrategyPair?
        val extraMediaStrategiesValue = extra?.getOrDefault(key, null)
        val extraMediaStrategies = extraMediaStrategiesValue as MediaStrategyPair?
        val basePolicy = base.policyOf(key)
        // Base (primary) wins per field: a non-null first or second, or a non-zero mode, is kept,
        // and extra only fills the gaps. For example, primary (null, P, 0) with extra (L, Q, 30)
        // merges to (L, P, 30). If either side is missing, the other side is used whole.
        val merged: MediaStrategyPair? = if (primary != null) {
            if (extraMediaStrategies != null) {
                val primaryLibrary = primary.first
                val extraLibrary = extraMediaStrategies.first
                val finalLibrary = primaryLibrary ?: extraLibrary
                val primaryPlatform = primary.second
                val extraPlatform = extraMediaStrategies.second
                val finalPlatform = primaryPlatform ?: extraPlatform
                val primaryFrameRate = primary.mode
                val extraFrameRate = extraMediaStrategies.mode
                val finalFrameRate = if (primaryFrameRate != 0) primaryFrameRate else extraFrameRate
                MediaStrategyPair(finalLibrary, finalPlatform, finalFrameRate)
            } else {
                primary
            }
        } else {
            extraMediaStrategies
        }
        // The stored policy is always base's, even when the merged value came wholly from extra.
        result.set(key, basePolicy, merged)
    } else {
        val basePolicy = base.policyOf(key)
        val value = base.getValue(key)
        result.set(key, basePolicy, value)
    }
}

fun applyModifierNode(
    receiver: FilterContext,
    modifier: Modifier2
): Modifier2 {
    // Any FilterContext other than ModifierContextImpl makes this cast throw ClassCastException.
    val ctx = receiver as ModifierContextImpl
    return ctx.applyTo(modifier, true)
}

// The following only accept the owner; they do nothing else.
fun requireLifecycleOwner(owner: LifecycleOwnerRef) {
}

fun requireViewModelOwner(owner: LifecycleOwnerRef) {
}

fun requireSavedStateOwner(owner: LifecycleOwnerRef) {
}

fun requireRegistryOwner(owner: LifecycleOwnerRef) {
}

fun requireStoreOwner(owner: LifecycleOwnerRef) {
}

fun toRoundedPx(dp: Float, density: DensityScope): Int {
    val px = density.toPx(dp)
    // Both positive and negative infinity map to Int.MAX_VALUE. Finite values go through
    // Math.round, which returns 0 for NaN and clamps to the Int range; for example, 12.5f gives
    // 13.
    if (px.isInfinite()) {
        return Int.MAX_VALUE
    }
    return Math.round(px)
}

// 9205357640488583168L is the packed pair of NaN floats that marks an unspecified size.
fun sizeToDpSize(density: DensityScope, size: Long): Long =
    if (size != 9205357640488583168L) {
        // The high 32 bits hold the width's float bits and the low 32 bits hold the height's. Each
        // is converted to dp separately.
        DpSizeFactory.of(
            density.toDp(Float.fromBits((size shr 32).toInt())),
            density.toDp(Float.fromBits((size and 0xFFFFFFFFL).toInt()))
        )
    } else {
        PackedDpSize.Unspecified
    }

fun spToPx(density: DensityScope, sp: Long): Float {
    // Units other than Sp reach PreconditionUtils.check with the message. The conversion then goes
    // from sp to dp through unitToDp, and from dp to px.
    if (!TextUnitTypes.isSame(TextSpacing.typeOf(sp), TextUnitTypes.Sp)) PreconditionUtils.check("Only Sp can convert to Px")
    return density.toPx(density.unitToDp(sp))
}

fun dpSizeToSize(density: DensityScope, dpSize: Long): Long {
    if (dpSize != 9205357640488583168L) {
        val width = density.toPx(PackedDpSize.width(dpSize))
        val height = density.toPx(PackedDpSize.height(dpSize))
        // The height's bits are masked to 32 bits before the or, because toLong sign-extends a
        // negative Int. For example, -1f has bits 0xBF800000, which would otherwise fill the
        // width's half with ones.
        val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
        return packed
    } else {
        return PackedSize.Unspecified
    }
}

fun weightModifier(weight: Float, fill: Boolean, companion: ModifierCompanion): Modifier2 =
    companion.then(LayoutWeightElement(weight, fill))

fun setModifierAndApply(factory: ComposeNodeFactory, composer: GroupComposer, modifier: Modifier2, companion: ModifierCompanion, value: Float): Modifier2 {
    // Only the modifier is written to the node here. The returned modifier comes from the separate
    // call on companion and value.
    ModifierUpdater.set(composer, modifier, factory.setModifier)
    return androidx.compose.foundation.layout.d.e(companion, value)
}

/**
 * owner and index are bundled into one IndexedStateSource, which StateFactory turns into the
 * handle.
 */
fun createIntState(owner: StateOwner, index: Int): StateHandle =
    StateFactory.create(IndexedStateSource(owner, index))

fun unwrapFailure(value: Any?, factory: SiqResult.Companion): Any? {
    // The !! throws NullPointerException when value holds no error, so callers must pass a failed
    // result.
    val exception: SiqError = SiqResult.errorOrNull_impl(value)!!
    return factory.failure_C32_KK0(exception)
}

fun formatSafe(c: GroupComposer, groupKey: Int, resId: Int, resourceComposer: GroupComposer, value: Boolean): String {
    // The group start, the resource lookup and the flag record happen in this order. The string is
    // read through resourceComposer, which may be a different composer from c.
    c.startGroup(groupKey)
    val result = CoercionUtils.stringResource(resourceComposer, resId)
    c.recordFlag(value)
    return result
}

fun noWhenBranch(c: GroupComposer, groupKey: Int, flag: Boolean): NoWhenBranchMatchedException {
    c.startGroup(groupKey)
    c.recordFlag(flag)
    // The exception is returned, not thrown, so the caller decides where to throw it once the
    // group and flag are recorded.
    return NoWhenBranchMatchedException()
}

fun bindLayoutPolicy(
    s: ComposeNodeFactory,
    p: GroupComposer,
    policy: LayoutMeasurePolicy,
    c: GroupComposer,
    locals: LocalValues
): Function2<*, *, *> {
    // Same steps as bindSetPolicy, but for a LayoutMeasurePolicy.
    ModifierUpdater.set(p, policy, s.setMeasurePolicy)
    ModifierUpdater.set(c, locals, s.setResolvedCompositionLocals)
    return s.setCompositeKeyHash
}

fun bindContentPolicy(
    s: ComposeNodeFactory,
    p: GroupComposer,
    policy: ContentMeasurePolicy,
    c: GroupComposer,
    locals: LocalValues
): Function2<*, *, *> {
    // Same steps again, this time for a ContentMeasurePolicy.
    ModifierUpdater.set(p, policy, s.setMeasurePolicy)
    ModifierUpdater.set(c, locals, s.setResolvedCompositionLocals)
    return s.setCompositeKeyHash
}
