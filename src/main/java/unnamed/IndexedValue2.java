package unnamed;

/**
 * A value paired with an index.
 */
public final class IndexedValue2 {
    public final Object value;
    public final int index;

    /**
     * Stores the pair as given; neither value nor index is checked.
     */
    public IndexedValue2(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
