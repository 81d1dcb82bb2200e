/*
 * Turns a prefixed credential error-type string into a matching DOM error, wrapped in an exception
 * object. generateDomException compares the type with each known "androidx.credentials.TYPE_..."
 * name joined to the prefix. The matching branch creates the error and passes it to
 * generateException. That helper looks only at the runtime class of the sample argument t to
 * decide whether to build a CreatePublicKeyCredentialDomException or a PublicKeyCredentialOption
 * carrying the error and message. An unknown type string, or a sample of any other class, throws
 * InvalidRequestException.
 */
package unnamed

object DomExceptionFactory {
  /**
   * The sample t is used only for its class: a new object is built from domError and msg and cast
   * unchecked to T. For example, passing any CreatePublicKeyCredentialDomException as t yields a
   * new CreatePublicKeyCredentialDomException holding the given error and message.
   */
  @Throws(InvalidRequestException::class)
  private fun <T> generateException(domError: CredentialException, msg: String?, t: T): T {
    // The is-checks run in order, so the first class that t matches decides the result.
    when {
      t is CreatePublicKeyCredentialDomException -> return CreatePublicKeyCredentialDomException(
          errorType = domError, errorMessage = msg) as T

      t is PublicKeyCredentialOption -> return PublicKeyCredentialOption(errorType = domError,
          errorMessage = msg) as T

      else -> throw InvalidRequestException()
    }
  }

  /**
   * Matching is exact and case-sensitive on the whole string, so type must include the prefix. For
   * example, with prefix "x." the type "x.androidx.credentials.TYPE_ABORT_ERROR" selects
   * AbortError, while the bare "androidx.credentials.TYPE_ABORT_ERROR" matches nothing and throws
   * InvalidRequestException.
   */
  @Throws(InvalidRequestException::class)
  internal fun <T> generateDomException(
    type: String,
    prefix: String,
    msg: String?,
    t: T,
  ): T {
    // Branches are tried from top to bottom, and the first equal string returns. Each call creates
    // a fresh error instance rather than reusing one.
    when {
      type == "${prefix}androidx.credentials.TYPE_ABORT_ERROR" -> return generateException(domError =
          AbortError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_CONSTRAINT_ERROR" -> return generateException(domError =
          ConstraintError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_DATA_CLONE_ERROR" -> return generateException(domError =
          DataCloneError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_DATA_ERROR" -> return generateException(domError =
          DataError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_ENCODING_ERROR" -> return generateException(domError =
          EncodingError(), msg = msg, t = t)

      // Error class names do not always echo the type suffix. This type, and the network,
      // not-readable and not-supported types, map to differently named classes, so check the class
      // when adding or changing a branch.
      type == "${prefix}androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" -> return generateException(
          domError = CredentialHierarchyRequestError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" -> return generateException(domError
          = InUseAttributeError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" -> return generateException(domError
          = InvalidCharacterError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" -> return generateException(
          domError = InvalidModificationError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" -> return generateException(domError
          = InvalidNodeTypeError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_INVALID_STATE_ERROR" -> return generateException(domError =
          InvalidStateError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_NAMESPACE_ERROR" -> return generateException(domError =
          NamespaceError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_NETWORK_ERROR" -> return generateException(domError =
          NetworkErrorType(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" -> return generateException(
          domError = NoModificationAllowedError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_NOT_ALLOWED_ERROR" -> return generateException(domError =
          NotAllowedError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_NOT_FOUND_ERROR" -> return generateException(domError =
          NotFoundError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_NOT_READABLE_ERROR" -> return generateException(domError =
          TypeNotReadableError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" -> return generateException(domError =
          TypeNotSupportedError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_OPERATION_ERROR" -> return generateException(domError =
          OperationError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_OPT_OUT_ERROR" -> return generateException(domError =
          OptOutError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" -> return generateException(domError =
          QuotaExceededError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_READ_ONLY_ERROR" -> return generateException(domError =
          ReadOnlyError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_SECURITY_ERROR" -> return generateException(domError =
          SecurityError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_SYNTAX_ERROR" -> return generateException(domError =
          SyntaxError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_TIMEOUT_ERROR" -> return generateException(domError =
          TimeoutError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" -> return generateException(
          domError = TransactionInactiveError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_UNKNOWN_ERROR" -> return generateException(domError =
          UnknownError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_VERSION_ERROR" -> return generateException(domError =
          VersionError(), msg = msg, t = t)

      type == "${prefix}androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" -> return generateException(domError =
          WrongDocumentError(), msg = msg, t = t)

      else -> throw InvalidRequestException()
    }
  }
}
