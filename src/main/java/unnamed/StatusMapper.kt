/*
 * Maps a nullable integer code to a RequestState: 1 gives ACTIVE, 2 gives WAITING, and null or any
 * other value gives INACTIVE.
 */
package unnamed

class StatusMapper {
    companion object {
        @JvmStatic
        fun from(value: Int?): RequestState {
            return when (value) {
                1 -> RequestState.ACTIVE
                2 -> RequestState.WAITING
                else -> RequestState.INACTIVE
            }
        }
    }
}
