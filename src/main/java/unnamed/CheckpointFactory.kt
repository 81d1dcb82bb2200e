package unnamed

/**
 * The private constructor blocks outside instantiation.
 */
class CheckpointFactory private constructor() {

    companion object {
        /**
         * Creates a custom checkpoint identified by [key].
         */
        fun customCheckpoint(key: String): Checkpoint = Checkpoint(key)
    }
}
