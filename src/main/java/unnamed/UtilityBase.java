/*
 * Abstract subclass of HandlerFactory2 that adds no members of its own.
 */
package unnamed;

public abstract class UtilityBase extends HandlerFactory2 {
}
