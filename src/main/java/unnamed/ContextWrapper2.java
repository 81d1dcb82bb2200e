/*
 * Message-backed descriptor whose clone returns whatever copy() yields, so cloning goes through
 * the Copyable contract.
 */
package unnamed;

public final class ContextWrapper2 extends BaseDescriptor implements Copyable {
    public ContextWrapper2(MessageData message) {
        super(message);
    }

    @Override
    public final MessageData getMessage() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
