package unnamed;

/**
 * Wraps a ResultData, answers whether any of several bit indices is set in it, and bases equality
 * and hashing on the wrapped value.
 */
public final class EventFlags {

    public final ResultData flags;

    public EventFlags(ResultData flags) {
        this.flags = flags;
    }

    public final boolean anyBitSet(int... flagIndices) {
        // Checks indices in the order given and returns true at the first set bit. With no indices
        // it returns false.
        for (int flag : flagIndices) {
            if (flags.bits.get(flag)) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EventFlags)) return false;
        EventFlags eventFlags = (EventFlags) obj;
        return flags.equals(eventFlags.flags);
    }

    @Override public int hashCode() {
        return flags.hashCode();
    }
}
