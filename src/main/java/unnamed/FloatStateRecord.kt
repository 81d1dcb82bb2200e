package unnamed

/**
 * Snapshot state record holding a single float value.
 */
private class FloatStateRecord(l: Long, var value: Float) : StateRecord(l) {
    /**
     * Copies only the value and keeps this record's snapshot id.
     */
    override fun assign(other: StateRecord) {
        value = (other as FloatStateRecord).value
    }

    override fun create(snapshotId: Long): FloatStateRecord =
        FloatStateRecord(snapshotId, value)
}
