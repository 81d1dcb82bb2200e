/*
 * Runnable that ends a Transition2. Id 0 only dispatches the end; any other id first sets the
 * transition's ended flag and then dispatches.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final int id;
    public final Transition2 target;

    public CallbackRunnable2(Transition2 target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                this.target.dispatchEnd();
                return;
            default:
                Transition2 transition = this.target;
                transition.ended = true;
                transition.dispatchEnd();
                return;
        }
    }
}
