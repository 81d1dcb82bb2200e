/*
 * Holds wmsUrl and an optional session provider. On first access, lazyHelper builds a single
 * WmsDrmHelper from this config and reuses it afterwards.
 */
package unnamed

internal class WmsConfig(
  val wmsUrl: String,
  val sessionProvider: SessionProviderCallback?) {
  internal val lazyHelper by lazy {
    WmsDrmHelper(this)
  }
}
