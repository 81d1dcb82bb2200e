/*
 * Immutable event wrapping a removed list node, printed as Removed[node].
 */
package unnamed;

public final class RemovedEvent {
    public RemovedEvent(ListNode listNode) {
        this.value = listNode;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + "]";
    }

    public final ListNode value;
}
