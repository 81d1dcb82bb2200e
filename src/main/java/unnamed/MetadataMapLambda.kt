/*
 * Returns the client session's metadata, or a new empty HashMap when it is null.
 */
package unnamed

class MetadataMapLambda(val client: MeetingClientImpl) : () -> Map<*, *>
{
	override fun invoke(): Map<*, *>
	{
		return client.session.metadata ?: HashMap<Any, Any>()
	}
}
