/*
 * Holds a long in a chain of state records accessed through ListenerRegistry. Reads take the
 * record readable for the caller. A write compares against the head record; only a changed value
 * takes the registry lock, gets a writable record for the thread's current snapshot and stores
 * into it. The write is announced after the lock is released. The boxed getValue and setValue
 * forward to the long accessors, and merging keeps the current record only when it agrees with the
 * applied one.
 */
package unnamed;

import kotlin.Unit;

public abstract class MutableLongStateImpl extends ObservableItem implements LongStateHolder, MutableLongState {
    public LongStateRecord stateRecord;

    public final long getCurrentValue() {
        return ((LongStateRecord)ListenerRegistry.readable(this.stateRecord, this)).value;
    }

    public final void setCurrentValue(long new_value) {
        final LongStateRecord record = (LongStateRecord)ListenerRegistry.head(this.stateRecord);
        // An equal value skips the lock and notification, so writing the same number raises no
        // write event.
        if(record.value != new_value) {
            final LongStateRecord it = this.stateRecord;
            final Object ld = ListenerRegistry.lock;
            SnapshotManager2 current;
            synchronized(ld) {
                current = SnapshotManager2.threadSnapshot.getCurrent();
                ((LongStateRecord)ListenerRegistry.writable(it, this, current, record)).value = new_value;
                Unit unused = Unit.INSTANCE;
            }
            // Uses the snapshot captured inside the lock but notifies outside it.
            ListenerRegistry.notifyWrite(current, this);
        }
    }

    @Override
    public final Object getValue() {
        return (long)this.getCurrentValue();
    }

    @Override
    public final void setFirstStateRecord(StateRecord record) {
        this.stateRecord = (LongStateRecord)record;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.stateRecord;
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        // Example: current 5 and applied 5 merge to current; 5 and 6 give null. The previous
        // record is never read.
        return ((LongStateRecord)current).value == ((LongStateRecord)applied).value ? current : null;
    }

    @Override
    public final SnapshotMutationPolicy getPolicy() {
        return ApiAdapterRest.VARIANT_16;
    }

    @Override
    public final void setValue(Object object0) {
        // Any Number is accepted and narrowed by longValue, so 2.9 stores 2.
        this.setCurrentValue(((Number)object0).longValue());
    }

    @Override
    public final String toString() {
        // Reads the head record directly rather than the record readable for the current snapshot.
        return "MutableLongState(value=" + ((LongStateRecord)ListenerRegistry.head(this.stateRecord)).value + ")@" + this.hashCode();
    }
}
