/*
 * Exposes two g10 values that are read from xod on each access.
 */
package unnamed

object TransitionDefaults {
    val target1: g10
        get() = xod.u

    val zeroVelocity: g10
        get() = xod.t
}
