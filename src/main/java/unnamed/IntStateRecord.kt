/*
 * A snapshot record that holds one Int. assignFrom copies the value from another IntStateRecord,
 * and createRecord clones the current value under a new snapshot id.
 */
package unnamed

class IntStateRecord(
    snapshotId: Long,
    @JvmField var value: Int
) : StateRecord(snapshotId) {

    override fun assignFrom(value: StateRecord) {
        this.value = (value as IntStateRecord).value
    }

    override fun createRecord(snapshotId: Long): StateRecord {
        return IntStateRecord(snapshotId, this.value)
    }
}
