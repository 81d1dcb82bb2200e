/*
 * Wraps a message default instance, returns it from getDefaultInstance and implements clone by
 * returning copyBuilder's result instead of a field copy.
 */
package unnamed;

public final class DefaultInstanceWrapper extends BaseDescriptor implements Copyable {
    @Override
    public final GeneratedMessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public DefaultInstanceWrapper(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
