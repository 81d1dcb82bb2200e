/*
 * Loads a Typeface through outer.loader, which must be a FontLoader3, and a LoadSuccess yields its
 * value directly.
 */
package unnamed

import android.graphics.Typeface

class TypefaceResultMapper(private val outer: TypefaceFontFamily) {
    operator fun invoke(fontFamily: FontFamily, fontWeight: FontWeight, fontStyle: Int, synthesis: Int): Typeface = (outer.loader as FontLoader3).load(fontFamily, fontWeight, fontStyle, synthesis).let {
        // Any other result is wrapped with the current outer.holder into a ResourceHolder3. That
        // holder replaces outer.holder, and its second is returned as the Typeface.
        if (it !is LoadSuccess) { ResourceHolder3(it, outer.holder).also { holder -> outer.holder = holder }.second as Typeface } else it.value as Typeface
    }
}
