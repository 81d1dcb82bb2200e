/*
 * Outgoing content that takes its headers, length, type and properties from another holder but
 * serves its body from the given channel.
 */
package unnamed

class ForwardingOutgoingContent(
  originalContent: AbstractHolder,
  channel: ContentByteChannel,
) : OutgoingContentBase() {
  public override val headers: HeaderValues = originalContent.headers

  public override val contentLength: Long? = originalContent.contentLength

  public override val contentType: ContentTypeValue = originalContent.contentType

  public override val properties: Headers2 = originalContent.properties

  public override val delegate: DeferredValue = channel
}
