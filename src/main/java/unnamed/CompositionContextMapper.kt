/*
 * Turns a composition-local map into an edge-effect overscroll factory built from the Android
 * context, density and overscroll configuration read from that map. It returns null when no
 * overscroll configuration is provided.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

object CompositionContextMapper : (b23) -> ContextProviderHolder? {
    override fun invoke(b:b23) : ContextProviderHolder? {
        // The cast throws ClassCastException if the given b23 is not a LocalValueMap.
        val localMap = b as LocalValueMap
        val context = CompositionLocalAccess.read(localMap, AndroidCompositionLocals_androidKt.b_2) as Context
        val density = CompositionLocalAccess.read(localMap, CompositionLocals.densityLocal) as Density2
        // A nullable read; a null result is the only path that returns null.
        val overscroll = CompositionLocalAccess.read(localMap, OverscrollLocals.configurationLocal) as gdb?
        return if (overscroll == null) null
        else EdgeEffectOverscrollFactory(context, density, overscroll.a_3, overscroll.b)
    }
}
