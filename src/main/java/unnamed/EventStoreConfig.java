/*
 * Holds immutable settings for an event store: a storage size cap, a load batch size, a
 * critical-section entry timeout, an event clean-up age and a per-row blob size cap. equals,
 * hashCode and toString all use these five fields, so two configs built from the same values act
 * as equal keys.
 */
package unnamed;

public final class EventStoreConfig extends AbstractEventStoreConfig {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * The argument order differs from the field order: maxBlobByteSizePerRow comes fourth and
     * eventCleanUpAge last, so positional callers must follow this signature.
     */
    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, int maxBlobByteSizePerRow, long eventCleanUpAge) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractEventStoreConfig) {
            EventStoreConfig other = (EventStoreConfig) obj;
            if (this.maxStorageSizeInBytes == other.maxStorageSizeInBytes && this.loadBatchSize == other.loadBatchSize && this.criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == other.eventCleanUpAge && this.maxBlobByteSizePerRow == other.maxBlobByteSizePerRow) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.maxStorageSizeInBytes;
        // Each long is folded to an int by XOR of its high and low 32 bits; for example, 2^32 + 5
        // becomes 5 XOR 1 = 4. Each step multiplies by 1000003 and XORs in the next field in
        // declaration order, and maxBlobByteSizePerRow is XORed in last.
        int i = (((((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003) ^ ((int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge))) * 1000003;
        return this.maxBlobByteSizePerRow ^ i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        sb.append(this.maxBlobByteSizePerRow);
        sb.append("}");
        return sb.toString();
    }
}
