package unnamed

/**
 * Kinds of scroll source: drag, fling, relocate, side effect, user input and wheel.
 */
object GestureTypes {
    @Deprecated("")
    val Drag: zqa
        get() = zqa.d

    @Deprecated("")
    val Fling: zqa
        get() = zqa.e

    @Deprecated("")
    val Relocate: zqa
        get() = zqa.f

    /**
     * SideEffect and UserInput are the only kinds here not deprecated.
     */
    val SideEffect: zqa
        get() = zqa.c

    val UserInput: zqa
        get() = zqa.b

    @Deprecated("")
    val Wheel: zqa
        get() = zqa.g
}
