/*
 * BackingMapView presents one backing map as an indexed sequence, either of its keys (kind 0) or
 * of entry objects (any other kind). Each lookup reads owner2.backingMap again, so the view
 * follows whatever map the holder holds at that moment. It checks the index against that map's
 * size before reading.
 */
package unnamed;

public final class BackingMapView extends IndexIterator {
    public final int kind;
    public final BackingMapHolder owner2;

    public BackingMapView(BackingMapHolder backingMapHolder, int kind) {
        super(backingMapHolder);
        this.kind = kind;
        this.owner2 = backingMapHolder;
    }

    @Override
    public final Object valueAt(int i) {
        // Kind 0 returns the raw key stored at slot i. Every other kind returns a new MapEntry for
        // slot i, so two calls give two distinct objects.
        switch (this.kind) {
            case 0:
                BackingMap backingMap = this.owner2.backingMap;
                // This rejects any i outside 0..size-1 before the keys array is read.
                ParcelWriter.checkElementIndex(i, backingMap.size);
                return backingMap.keys[i];
            default:
                BackingMap backingMap2 = this.owner2.backingMap;
                ParcelWriter.checkElementIndex(i, backingMap2.size);
                return new MapEntry(backingMap2, i);
        }
    }
}
