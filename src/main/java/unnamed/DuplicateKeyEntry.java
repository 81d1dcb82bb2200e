/*
 * Holds a key and the two values found for it, and builds the exception reporting the clash.
 * Example: key a with values 1 and 2 gives "Multiple entries with same key: a=1 and a=2".
 */
package unnamed;

public final class DuplicateKeyEntry {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyEntry(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException buildDuplicateKeyException() {
        Object key = this.key;
        StringBuilder message = new StringBuilder("Multiple entries with same key: ");
        message.append(key).append("=").append(firstValue).append(" and ").append(key).append("=").append(secondValue);
        // The exception is returned, not thrown; the caller decides when to throw it.
        return new IllegalArgumentException(message.toString());
    }
}
