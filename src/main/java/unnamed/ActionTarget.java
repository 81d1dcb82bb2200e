/*
 * Exposes an id, a runnable action, a held value and its class.
 */
package unnamed;

public interface ActionTarget {
    int getId();
    void run();
    Object get();
    Class getType();
}
