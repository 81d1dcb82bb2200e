package unnamed;

public final class RunnableTask implements Runnable {
    public final int action;
    public final DebouncedUpdater target;

    public RunnableTask(DebouncedUpdater debouncedUpdater, int i) {
        this.action = i;
        this.target = debouncedUpdater;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Clear the pending task before updating.
                DebouncedUpdater updater = this.target;
                updater.pendingTask = null;
                updater.update();
                break;
            default:
                this.target.update();
                break;
        }
    }
}
