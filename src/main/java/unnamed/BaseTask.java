/*
 * Abstract task that passes its id to TaskBase, with a timestamp and run().
 */
package unnamed;

public abstract class BaseTask extends TaskBase {
   public long timestamp;

    public BaseTask(int taskId) {
        super(taskId);
    }

    public abstract void run();
}
