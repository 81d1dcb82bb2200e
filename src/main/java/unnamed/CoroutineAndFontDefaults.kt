/*
 * Exposes two shared defaults, an exception handler and a font matcher, each read from
 * CoroutineHolder on every access.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineAndFontDefaults {
    val dropExceptionHandler: CoroutineExceptionHandler
        get() = CoroutineHolder.defaultContext

    val fontMatcher: FontMatcher
        get() = CoroutineHolder.companion
}
