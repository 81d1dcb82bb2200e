/*
 * Holds one shared default ValueWrapper that is built around null.
 */
package unnamed;

public abstract class Defaults7 {
  public static final ValueWrapper DEFAULT = new ValueWrapper(null);
}
