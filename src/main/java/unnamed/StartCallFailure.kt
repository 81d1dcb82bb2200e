package unnamed

/**
 * Why a call could not start, handed to the host's start-call listener; the message lists the
 * permissions that were not granted (empty when the user declined the call).
 */
class StartCallFailure(message: String) : Exception(message)
