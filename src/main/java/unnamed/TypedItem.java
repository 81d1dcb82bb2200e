/*
 * Contract for items that report an integer type, so callers can branch on it.
 */
package unnamed;

public interface TypedItem {
    int getType();
}
