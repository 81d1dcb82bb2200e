/*
 * Holds one BundleArgs value, exposed as the read-only credential property.
 */
package unnamed

class CredentialHolder (val credential: BundleArgs)
