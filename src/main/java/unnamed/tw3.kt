/*
 * Represents a failure to create a public-key credential that carries a DOM error, with a type
 * string made of a fixed prefix, a slash and the DOM error's own type. createFrom works the other
 * way: it matches a full type string against the known DOM error names and creates the matching
 * error object. DomErrorConverter.shared then builds the exception, with a tw3 holding
 * UnknownDomError as the fallback. Strings it does not recognize come back as CustomCreateError
 * with the original type and message.
 */
package unnamed

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * domError stays readable on the instance, and its type completes the type string: if
 * domError.type were "androidx.credentials.TYPE_ABORT_ERROR", the type would be the prefix
 * constant, a slash, then that string. errorMessage defaults to null, and JvmOverloads adds a
 * one-argument constructor for Java callers.
 */
class tw3 @JvmOverloads constructor(
    val domError: cy4,
    errorMessage: CharSequence? = null
) : CredentialCreationRequest(
    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/${domError.type}",
    errorMessage
) {
    companion object {

        /**
         * The constructor and every branch of createFrom share this prefix, and if they disagree,
         * created errors no longer map back to their DOM error.
         */
        const val TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION =
            "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION"

        /**
         * Rebuilds a typed error from a type string and a message, and JvmStatic exposes it as a
         * static method to Java callers.
         */
        @JvmStatic
        fun createFrom(
            type: String,
            errorMessage: String?
        ): fw3 {
            // The try covers both matching and conversion. An InvalidRequestException from the
            // else branch or from generateException therefore ends in the same catch, while any
            // other exception, including a failed cast to fw3, propagates.
            return try {
                // The same shared converter builds the result in every matched branch.
                val factory = DomErrorConverter.shared
                // The fallback is built on every call before matching, even when the type ends in
                // the else branch.
                val fallback = tw3(UnknownDomError())
                // Matching uses exact string equality against the prefix, a slash and a DOM error
                // name. Each branch creates a fresh error object and passes the same message and
                // fallback. For example, the prefix followed by
                // "/androidx.credentials.TYPE_TIMEOUT_ERROR" selects TimeoutDomError, while a
                // trailing space or a lowercase name falls to else. The constraint-error name
                // selects d63 and the opt-out name selects oab.
                when (type) {
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR" ->
                        factory.generateException(AbortDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR" ->
                        factory.generateException(d63(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR" ->
                        factory.generateException(DataCloneDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR" ->
                        factory.generateException(DataDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR" ->
                        factory.generateException(EncodingDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" ->
                        factory.generateException(
                            CredentialHierarchyRequestError(),
                            errorMessage, fallback
                        )
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" ->
                        factory.generateException(InUseAttributeDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" ->
                        factory.generateException(InvalidCharacterDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" ->
                        factory.generateException(InvalidModificationDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" ->
                        factory.generateException(InvalidNodeTypeDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR" ->
                        factory.generateException(InvalidStateDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR" ->
                        factory.generateException(NamespaceDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR" ->
                        factory.generateException(NetworkErrorType(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" ->
                        factory.generateException(NoModificationAllowedDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR" ->
                        factory.generateException(NotAllowedDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR" ->
                        factory.generateException(NotFoundDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR" ->
                        factory.generateException(TypeNotReadableError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" ->
                        factory.generateException(TypeNotSupportedError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR" ->
                        factory.generateException(OperationDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR" ->
                        factory.generateException(oab(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" ->
                        factory.generateException(dac(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR" ->
                        factory.generateException(ReadOnlyDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR" ->
                        factory.generateException(SecurityDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR" ->
                        factory.generateException(SyntaxDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR" ->
                        factory.generateException(TimeoutDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" ->
                        factory.generateException(hof(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR" ->
                        factory.generateException(UnknownDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR" ->
                        factory.generateException(VersionDomError(), errorMessage, fallback)
                    "$TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" ->
                        factory.generateException(WrongDocumentDomError(), errorMessage, fallback)
                    else -> throw InvalidRequestException()
                } as fw3
            } catch (e: InvalidRequestException) {
                // An unrecognized type still gives the caller a result: a CustomCreateError that
                // keeps the raw type and message and is returned as fw3.
                CustomCreateError(type, errorMessage)
            }
        }
    }
}
