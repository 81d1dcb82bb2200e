/*
 * Sets a HeaderMatcherBuilder's header listener and mode, then registers the default header
 * predicate on it.
 */
package unnamed

object ContentNegotiationInstaller2 : Function1<HeaderMatcherBuilder, Unit> {
    override operator fun invoke(builder: HeaderMatcherBuilder) {
        builder.headerListener = RtcpClientCallbacks
        builder.mode = LogLevel2.ALL

        HeaderMatcherBuilder.addPredicate(builder, DefaultHeaderPredicate)
    }
}
