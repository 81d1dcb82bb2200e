/*
 * Wraps a proto message: clone returns copy() rather than Object's field copy, and getDelegate
 * exposes the wrapped message.
 */
package unnamed;

public final class WrappedCloneable extends BaseDescriptor implements Copyable {
    public WrappedCloneable(ProtoMessage message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final ProtoMessage getDelegate() {
        return this.message;
    }
}
