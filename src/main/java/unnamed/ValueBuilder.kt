/*
 * Builds Headers by running a configuration block on a fresh HeadersBuilder and wrapping its
 * values in HeadersImpl. empty returns one shared default instance.
 */
package unnamed

object ValueBuilder {
  private val Empty: Headers = HeadersDefaults.EMPTY

  fun build(builder: HeadersBuilder.() -> Unit): Headers {
    val headerBuilder = HeadersBuilder()
    headerBuilder.builder()
    return HeadersImpl(headerBuilder.values)
  }

  val empty: Headers
    get() = Empty
}
