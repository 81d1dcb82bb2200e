/*
 * Mutable holder for one StateValue, null until it is assigned.
 */
package unnamed;

public final class StateHolder5
{
    public StateValue state;
}
