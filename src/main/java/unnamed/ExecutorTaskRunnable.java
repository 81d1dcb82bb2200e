/*
 * A Runnable that, when run, wraps its task and holder in a CompletingRunnable and submits it to
 * the holder's executor. Its own type chooses the wrapper's mode.
 */
package unnamed;

public final class ExecutorTaskRunnable implements Runnable {
    public final int type;
    public final ExecutorHolder executorHolder;
    public final Runnable task;
    public final ConstantHolder holder;

    public ExecutorTaskRunnable(ExecutorHolder executorHolder, Runnable runnable, ConstantHolder holder, int type) {
        this.type = type;
        this.executorHolder = executorHolder;
        this.task = runnable;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 maps to mode 0, type 1 to mode 2, and any other type to mode 1; the two
            // numberings differ.
            case 0:
                this.executorHolder.executor.execute(new CompletingRunnable(this.task, this.holder, 0));
                return;
            case 1:
                this.executorHolder.executor.execute(new CompletingRunnable(this.task, this.holder, 2));
                return;
            default:
                this.executorHolder.executor.execute(new CompletingRunnable(this.task, this.holder, 1));
                return;
        }
    }
}
