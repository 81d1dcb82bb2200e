/*
 * Base type carrying an immutable name that subclasses supply through the constructor.
 */
package unnamed;

public abstract class NamedValue {
  public final String name;

  public NamedValue(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
