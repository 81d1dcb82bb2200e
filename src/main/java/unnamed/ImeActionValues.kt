/*
 * Exposes IME action codes read from ImeActionBox, but unspecified always returns 0.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ImeActionValues private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()

    val default: Int
        get() = ImeActionBox.DEFAULT

    val phrase: Int
        get() = ImeActionBox.PHRASE

    val unspecified: Int
        get() {
            val companion = ImeActionBox.companion
            return 0
        }
}
