/*
 * Mutable snapshot state that keeps a chain of value records starting at head. Reads take the
 * record visible to the current snapshot. Writes skip values the policy deems equivalent;
 * otherwise they overwrite a writable record under the global lock and then report the write. A
 * merge of concurrent changes succeeds only when both sides hold equivalent values.
 */
package unnamed;

import kotlin.Unit;

public abstract class StateAccessor extends ObservableItem implements ObservableState {
    public final SnapshotMutationPolicy policy;
    public ValueStateRecord head;

    public StateAccessor(Object value, SnapshotMutationPolicy snapshotMutationPolicy) {
        this.policy = snapshotMutationPolicy;
        SnapshotManager2 currentSnapshot = ListenerRegistry.currentSnapshot();
        ValueStateRecord valueStateRecord = new ValueStateRecord(currentSnapshot.getSnapshotId(), value);
        // Outside the global snapshot, a second record with snapshot id 1 and the same value is
        // chained after the first.
        if (!(currentSnapshot instanceof GlobalSnapshot)) {
            valueStateRecord.next = new ValueStateRecord(1, value);
        }
        this.head = valueStateRecord;
    }

    @Override
    public final void assign(StateRecord stateRecord) {
        this.head = (ValueStateRecord) stateRecord;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.head;
    }

    @Override
    public final SnapshotMutationPolicy getPolicy() {
        return this.policy;
    }

    @Override
    public final StateRecord merge(StateRecord previous, StateRecord current, StateRecord applied) {
        ValueStateRecord previousRecord = (ValueStateRecord) previous;
        Object currentValue = ((ValueStateRecord) current).value;
        Object appliedValue = ((ValueStateRecord) applied).value;
        // If the current and applied values are equivalent, the current record is kept; otherwise
        // null is returned and no merged record is produced.
        if (this.policy.equivalent(currentValue, appliedValue)) {
            return current;
        }
        return null;
    }

    @Override
    public final Object getValue() {
        return ((ValueStateRecord) ListenerRegistry.readable(this.head, this)).value;
    }

    @Override
    public final void setValue(Object value) {
        SnapshotManager2 snapshotManager2;
        ValueStateRecord valueStateRecordFirstReadable = (ValueStateRecord) ListenerRegistry.firstReadable(this.head);
        // A value equivalent to the readable one returns early, so no record is written and no
        // write is reported.
        if (this.policy.equivalent(valueStateRecordFirstReadable.value, value)) {
            return;
        }
        ValueStateRecord valueStateRecord = this.head;
        // The writable record is chosen and its value set while the lock is held; the write is
        // reported only after the lock is released.
        synchronized (ListenerRegistry.lock) {
            snapshotManager2 = SnapshotManager2.threadLocal.getCurrent();
            ((ValueStateRecord) ListenerRegistry.overwritableRecord(valueStateRecord, this, snapshotManager2, valueStateRecordFirstReadable)).value = value;
            Unit unit = Unit.a;
        }
        ListenerRegistry.notifyWrites(snapshotManager2, this);
    }

    public final String toString() {
        return "MutableState(value=" + ((ValueStateRecord) ListenerRegistry.firstReadable(this.head)).value + ")@" + hashCode();
    }
}
