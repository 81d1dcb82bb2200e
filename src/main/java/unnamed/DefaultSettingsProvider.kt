/*
 * Supplies the shared NoIndicationFactory instance whenever an IndicationFactory is requested.
 */
package unnamed

object DefaultSettingsProvider : () -> IndicationFactory {

    override operator fun invoke(): IndicationFactory {
        return NoIndicationFactory.INSTANCE
    }
}
