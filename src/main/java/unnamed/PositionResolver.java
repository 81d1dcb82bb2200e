/*
 * Maps any object to an int position, with the rule left to each implementation.
 */
package unnamed;

public interface PositionResolver {
    int getPosition(Object obj);
}
