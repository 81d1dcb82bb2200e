package unnamed

/**
 * Matrix callback that does nothing.
 */
internal object FloatArrayIgnorer : (MatrixUtils) -> Unit {
    /**
     * Stateless singleton, so one shared instance serves every caller.
     */
    override fun invoke(it: MatrixUtils) {
    }
}
