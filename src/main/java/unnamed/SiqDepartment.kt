/*
 * Holds one department's fields; the secondary constructor sets only name and communicationMode
 * and leaves id, available and displayName null, isEngaged false and both queue sizes 0.
 */
package unnamed

data class SIQDepartment(
    val id: String?,
    val name: String?,
    val available: Boolean?,
    val displayName: String?,
    val isEngaged: Boolean,
    val queueSize: Long,
    val currentQueueSize: Long,
    val communicationMode: CommunicationMode?,
) {
    constructor(
        name: String?,
        communicationMode: CommunicationMode,
    ) : this(
        null,
        name,
        null,
        null,
        false,
        0L,
        0L,
        communicationMode,
    )
}
