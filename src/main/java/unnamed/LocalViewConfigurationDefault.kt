/*
 * Default factory returning ComposeErrors.fail's result for LocalViewConfiguration.
 */
package unnamed

internal object LocalViewConfigurationDefault : Function0<SelectionConfig> {
    override fun invoke(): SelectionConfig {
        return ComposeErrors.fail("LocalViewConfiguration")
    }
}
