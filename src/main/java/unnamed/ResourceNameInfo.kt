/*
 * Serializable holder for a resource key, a name and a collective name, each nullable.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ResourceNameInfo(
    val resourceKey: String?,
    val name: String?,
    val collectiveName: String?
)
