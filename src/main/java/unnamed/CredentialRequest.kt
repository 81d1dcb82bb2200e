/*
 * Bundles credential options with the caller package, component name and provider flags;
 * construction throws IllegalArgumentException when credentialOptions is empty.
 */
package unnamed

import android.content.ComponentName

public class CredentialRequest(
  public val credentialOptions: List<*>,
  public val callerPackage: String?,
  public val isSystemProviderRequired: Boolean,
  public val componentName: ComponentName?,
  public val priority: Boolean,
) {
  init {
    require(credentialOptions.isNotEmpty()) { "credentialOptions should not be empty" }
  }

  public companion object
}
