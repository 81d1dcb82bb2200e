/*
 * Adds nothing to AbstractMessageBuilder; it only forwards the delegate to its constructor.
 */
package unnamed;

public final class DelegatingWrapper2 extends AbstractMessageBuilder {
    public DelegatingWrapper2(MessageDelegate delegate) {
        super(delegate);
    }
}
