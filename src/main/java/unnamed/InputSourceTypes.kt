/*
 * Exposes the keyboard and touch codes from InputSourceConstants; its constructor is private.
 */
package unnamed

class InputSourceTypes private constructor() {
    val keyboard: Int
        get() = InputSourceConstants.KEYBOARD
    val touch: Int
        get() = InputSourceConstants.TOUCH
}
