package unnamed

/**
 * Identifies a group by its parent's identity and its index.
 */
internal data class GroupIdentity(
    val parentIdentity: Any,
    val index: Int
) {
    override fun toString(): String {
        // The text names SourceInformationSlotTableGroupIdentity, not GroupIdentity.
        return "SourceInformationSlotTableGroupIdentity(parentIdentity=" + this.parentIdentity + ", index=" + this.index + ")"
    }
}
