/*
 * Abstract base whose subclasses supply the work that execute runs.
 */
package unnamed;

public abstract class ActionBase {
    public abstract void execute();
}
