/*
 * An empty class whose private constructor blocks creating it from outside.
 */
package unnamed

public class PrivateConstructorHolder5 private constructor() {
}
