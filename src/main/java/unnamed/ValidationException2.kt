package unnamed

/**
 * Exception that carries only a message string, passed straight to Exception.
 */
class ValidationException2 constructor(message: String) : Exception(message)
