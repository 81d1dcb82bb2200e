package unnamed;

public abstract class NamedValue {
  public final String name;

  static {
    // Runs once when the class loads, and the created object is not kept.
    new CheckpointFactory(null);
  }

  public NamedValue(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
