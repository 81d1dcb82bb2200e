/*
 * Runnable with two actions: action 0 refreshes the owner list, and any other value cancels the
 * owner's pending future, interrupting it if it is running.
 */
package unnamed;

public final class ActionRunnable3 implements Runnable {
    public final int action;
    public final ItemList2 owner;

    public ActionRunnable3(ItemList2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.refresh();
                return;
            default:
                this.owner.pendingFuture.cancel(true);
                return;
        }
    }
}
