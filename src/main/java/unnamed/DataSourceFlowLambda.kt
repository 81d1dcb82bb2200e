/*
 * On each call, wraps the captured service in ConferenceServiceSource and passes it to
 * SourceWrappers.wrap.
 */
package unnamed

class DataSourceFlowLambda(val source: ConferenceService): () -> Any? {
  override operator fun invoke(): Any? = SourceWrappers.wrap(ConferenceServiceSource(source))
}
