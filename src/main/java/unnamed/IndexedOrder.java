/*
 * Sorts entries by order and breaks ties by index; for example, order 1 index 5 sorts after order
 * 1 index 3, since 5 minus 3 is positive.
 */
package unnamed;

public final class IndexedOrder implements Comparable {
    public int index;
    public int order;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        IndexedOrder indexedOrder = (IndexedOrder) obj;
        int i = this.order;
        int i2 = indexedOrder.order;
        return i != i2 ? i - i2 : this.index - indexedOrder.index;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Order{order=");
        sb.append(this.order);
        sb.append(", index=");
        return ChatStatusHelper.appendWithSuffix(sb, this.index, '}');
    }
}
