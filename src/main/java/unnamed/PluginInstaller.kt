/*
 * A function object that installs content negotiation on a given registry using sharedState.
 */
package unnamed

object PluginInstaller: (TypeRegistry) -> Unit {
    override fun invoke(p1: TypeRegistry) {
        ContentNegotiationInstaller.installContentNegotiation(p1, sharedState)
    }
}
