package unnamed

/**
 * Default factory for LocalDensity; reports the missing value and fails.
 */
object LocalDensityDefault : Function0<Density> {
    /**
     * The non-null assertion on null always throws, so no Density is returned.
     */
    override fun invoke(): Density {
        ComposeErrors.reportMissing("LocalDensity")
        return null!!
    }
}
