/*
 * Adds nothing to AbstractMessageBuilder; it only passes the container to the parent constructor.
 */
package unnamed;

public final class RoomWrapper extends AbstractMessageBuilder {

    public RoomWrapper(BuilderContainer container) {
        super(container);
    }
}
