/*
 * Stateless singleton mode state that prints as "Active" and carries no data.
 */
package unnamed;

public final class ActiveState implements ModeState {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
