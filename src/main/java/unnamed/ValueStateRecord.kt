/*
 * A snapshot state record holding one value; create always stamps the current snapshot's id.
 */
package unnamed

class ValueStateRecord(snapshotId: Long, var value: Any?) : StateRecord(snapshotId) {

    override fun assign(value: StateRecord) {
        // The cast means only another ValueStateRecord can be assigned.
        this.value = (value as ValueStateRecord).value
    }

    override fun create(snapshotId: Long): StateRecord {
        return ValueStateRecord(ListenerRegistry.currentSnapshot().snapshotId(), this.value)
    }
}
