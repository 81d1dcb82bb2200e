/*
 * Wraps a MessageInstance in a BaseDescriptor, exposes it through getMessage, and implements clone
 * by delegating to duplicate.
 */
package unnamed;

public final class CloneableWrapper2 extends BaseDescriptor implements Copyable {
    public CloneableWrapper2(MessageInstance messageInstance) {
        super(messageInstance);
    }

    @Override
    public final MessageInstance getMessage() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
