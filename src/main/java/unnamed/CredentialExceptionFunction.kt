/*
 * Adapts the mapper into a two-argument function, so callers pass a type and message and get back
 * its GetCredentialException.
 */
package unnamed

import androidx.credentials.exceptions.GetCredentialException

internal class CredentialExceptionFunction(private val receiver: CredentialExceptionMapper) :
	Function2<String, String, GetCredentialException> {
	override operator fun invoke(type: String, message: String): GetCredentialException {
		return receiver.getCredentialExceptionTypeToException(type, message)
	}
}
