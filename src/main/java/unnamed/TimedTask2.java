/*
 * Bindable task with a scheduled time and priority, run through execute().
 */
package unnamed;

public interface TimedTask2 extends BindableStatement {
    long getScheduledTime();
    int getPriority();
    void execute();
}
