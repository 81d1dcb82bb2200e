/*
 * List node whose isEnabled returns false; the method is final, so subclasses cannot override it.
 */
package unnamed;

public abstract class DisabledBase extends ListNode {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
