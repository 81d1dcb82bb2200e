/*
 * An empty abstract class with no members; it cannot be instantiated directly.
 */
package unnamed;

public abstract class EnumMappings2 {
}
