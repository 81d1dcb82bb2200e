/*
 * Function object that returns a new default FeatureConfig on each call.
 */
package unnamed

internal object DefaultConfigFactory : () -> FeatureConfig {
    override fun invoke(): FeatureConfig {
        return FeatureConfig()
    }
}
