package unnamed;

/**
 * Gives counted entries value semantics based only on element and count, so any CountEntry
 * implementation with the same pair compares equal.
 */
public abstract class CountedElement implements CountEntry {
    public CountedElement() {
    }

    public CountedElement(int i) {
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CountEntry)) {
            return false;
        }
        CountEntry entry = (CountEntry) obj;
        if (getCount() != entry.getCount()) {
            return false;
        }
        // Counts are compared first and elements second, through ByteOrder2.areEqual.
        return ByteOrder2.areEqual(getElement(), entry.getElement());
    }

    @Override
    public int hashCode() {
        int i;
        Object element = getElement();
        // A null element hashes as 0, so the hash is just the count.
        if (element == null) {
            i = 0;
        } else {
            i = element.hashCode();
        }
        // Example: element "a" with hash 97 and count 3 gives 97 ^ 3 = 98.
        return i ^ getCount();
    }

    @Override
    public String toString() {
        Object element = getElement();
        int count = getCount();
        // A count of 1 prints only the element; count 3 of "a" prints "a x 3".
        if (count == 1) {
            return String.valueOf(element);
        }
        return String.valueOf(element) + " x " + count;
    }
}
