/*
 * Holds one DefaultState created when the class loads.
 */
package unnamed;

public abstract class SharedInstances2 {
    public static final DefaultState defaultInstance = new DefaultState();
}
