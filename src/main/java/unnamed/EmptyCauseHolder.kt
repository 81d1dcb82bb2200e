package unnamed

/**
 * Provides access to the shared empty [FailureCause].
 */
class EmptyCauseHolder {
    /**
     * Every read returns FailureCause.EMPTY, the shared empty cause.
     */
    val emptyCause: FailureCause
        get() = FailureCause.EMPTY
}
