/*
 * Holds three optional millisecond timeouts for request, connect and socket, where null means
 * unset. Equality and hashing are by value over all three. The companion supplies a StorageKey for
 * this config and a check that rejects non-positive timeouts.
 */
package unnamed

class HttpTimeoutConfig {
  var requestTimeoutMillis: Long? = null
  var connectTimeoutMillis: Long? = null
  var socketTimeoutMillis: Long? = null

  companion object {
    @JvmField
    val logger: StorageKey<HttpTimeoutConfig> = StorageKey("TimeoutConfiguration")

    /**
     * Null passes. 0 and -5 throw IllegalArgumentException, and 1 passes.
     */
    fun validateTimeout(l: Long?) {
      if (l != null && l <= 0L) {
        throw IllegalArgumentException("Only positive timeout values are allowed, for infinite timeout use HttpTimeout.INFINITE_TIMEOUT_MS")
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
      // Requires the exact class, so an instance of a subclass never equals a HttpTimeoutConfig.
      if (other == null || HttpTimeoutConfig::class.java != other.javaClass) return false
      val otherConfig: HttpTimeoutConfig = other as HttpTimeoutConfig
      if (requestTimeoutMillis != otherConfig.requestTimeoutMillis) return false
      if (connectTimeoutMillis != otherConfig.connectTimeoutMillis) return false
        if (socketTimeoutMillis != otherConfig.socketTimeoutMillis) return false
      return true
  }

  /**
   * Combines the three hashes with multiplier 31, counting null as 0. For request=1 with the
   * others null, this gives (1*31+0)*31+0 = 961, and all null gives 0.
   */
  override fun hashCode(): Int {
    val a = requestTimeoutMillis
    val i = (a?.hashCode() ?: 0) * 31
    val b = connectTimeoutMillis
    var i2 = (i + (b?.hashCode() ?: 0)) * 31
    val c = socketTimeoutMillis
    return i2 + (c?.hashCode() ?: 0)
  }

  /**
   * Each field is set to 0 and then to null, so every new instance starts with all three timeouts
   * null.
   */
  init {
    val l = 0L
    requestTimeoutMillis = l
    connectTimeoutMillis = l
    socketTimeoutMillis = l
    requestTimeoutMillis = null
    connectTimeoutMillis = null
    socketTimeoutMillis = null
  }
}
