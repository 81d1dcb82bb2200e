/*
 * A named thread that lowers itself to Android background priority before running its task.
 */
package unnamed;

public final class FontThread extends Thread {
    public final int priority;

    public FontThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // setThreadPriority affects the calling thread, so it must be called here, inside run.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
