/*
 * Abstract base holding one public, mutable StateEntry field for subclasses.
 */
package unnamed;

public abstract class StateHolder2 {
    public StateEntry state;
}
