/*
 * Wraps the given source in a new SpeedState on each call.
 */
package unnamed

object SpeedStateFactory {
    @JvmStatic
    fun from(initialState: SpeedStateSource): SpeedState {
        return SpeedState(initialState)
    }
}
