/*
 * unknown_CS__XNY always returns 0; keyDown_CS__XNY and keyUp_CS__XNY return v28.c and v28.b.
 */
package unnamed

class KeyEventCodes private constructor() {
    val unknown_CS__XNY: Int
        get() {
            val companion = v28.a
            return 0
        }

    val keyDown_CS__XNY: Int
        get() = v28.c

    val keyUp_CS__XNY: Int
        get() = v28.b
}
