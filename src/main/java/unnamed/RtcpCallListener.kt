package unnamed

/**
 * Told once whether starting the call's media session succeeded.
 */
interface RtcpCallListener {
    fun onSuccess()

    fun onFailure(error: Throwable)
}
