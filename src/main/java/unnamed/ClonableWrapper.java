/*
 * Wraps a message in a builder that can be cloned and can report the message it was built from.
 */
package unnamed;

public final class ClonableWrapper extends MessageBuilder implements Copyable {
    public ClonableWrapper(GeneratedMessageLite message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final GeneratedMessageLite getSource() {
        return this.message;
    }
}
