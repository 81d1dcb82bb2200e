/*
 * Installs content negotiation on the given registry, using HttpResponseUtils' shared state.
 */
package unnamed

import kotlin.jvm.functions.Function1

object PluginInstaller2 : Function1<TypeRegistry, Unit> {
    override fun invoke(install: TypeRegistry) {
        ContentNegotiationInstaller.installContentNegotiation(install, HttpResponseUtils.sharedState)
    }
}
