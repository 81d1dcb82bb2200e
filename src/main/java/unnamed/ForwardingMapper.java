/*
 * Adapts the shared DefaultMapper.DEFAULT instance to the c86 interface, keeping a host reference
 * and forwarding both mapping calls to that delegate.
 */
package unnamed;

public final class ForwardingMapper implements c86 {
    public final MapperHost host;
    public final DefaultMapper delegate;

    public ForwardingMapper(MapperHost host) {
        this.host = host;
        this.delegate = DefaultMapper.DEFAULT;

        new MapperHelper(this);
        new IntegerSupplier(this);
    }

    @Override
    public final Modifier2 mapValue(final Modifier2 value, final float rating, final boolean ascending) {
        // The caller's ascending flag is not passed on; the delegate always receives true, while
        // value and rating go through unchanged.
        return delegate.mapValue(value, rating, true);
    }

    @Override
    public final Modifier2 mapEvent(final Modifier2 event, final VerticalAlignment alignment) {
        return delegate.mapEvent(event, alignment);
    }
}
