/*
 * Returns a boolean from five int arguments, and how they combine is left to each implementation.
 */
package unnamed;

public interface RangeChecker {
    boolean isInRange(int i, int i2, int i3, int i4, int i5);
}
