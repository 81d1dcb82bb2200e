/*
 * Wraps a generated message: clone returns a duplicate, and getSource exposes the message held by
 * the base.
 */
package unnamed;

public final class CloneableWrapper extends BaseDescriptor implements Copyable {

    @Override
    public GeneratedMessageLite getSource() {
        return message;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    public CloneableWrapper(GeneratedMessageLite eh) {
        super(eh);
    }
}
