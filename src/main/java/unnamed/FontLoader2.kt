/*
 * Resolves a font name to a typeface family through a lazily built map from name to path, loading
 * the file from the app's assets.
 */
package unnamed

import android.content.Context

object FontLoader2 {

    val fontMap = lazy(DispatchingSupplier(24))


    fun loadTypeface(context: Context, fontName: String): TypefaceFamily {

        // An unknown name returns TypefaceFamily.Default without touching the assets.
        val fontPath = (fontMap.value as Map<*, *>)[fontName] as String? ?: return TypefaceFamily.Default
        val assets = context.assets


        return ComposeNodeHelper.familyOf(AppGlobals2.font(
            fontPath,
            assets
        ))
    }

}
