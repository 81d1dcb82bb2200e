/*
 * Exposes Mode values through read-only getters.
 */
package unnamed

/** Predefined [Mode] values. */
object ModeCompanion {
    val none: Mode get() = Mode.NONE

    val auto: Mode get() = Mode.AUTO

    val unspecified: Mode get() = Mode.UNSPECIFIED
}
