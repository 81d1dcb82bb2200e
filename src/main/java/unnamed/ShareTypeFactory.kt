/*
 * Maps a string to the matching ViewType, and any unrecognised string falls back to USER.
 */
package unnamed

class ShareTypeFactory private constructor() {
    fun actualValueOf(value: String): ViewType {
        return when (value) {
            ViewType.USER.value -> ViewType.USER
            ViewType.SCREEN_SHARE.value -> ViewType.SCREEN_SHARE
            else -> ViewType.USER
        }

    }
}
