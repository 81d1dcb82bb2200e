package unnamed

/**
 * Lambda that always returns null.
 */
class NullResultLambda : Function0<KeyRegistry?> {
    /**
     * Never yields a registry; callers must handle the null result.
     */
    override fun invoke(): KeyRegistry? {
        return null
    }
}
