package unnamed;

public abstract class Constants3 {
  /**
   * Always 0. It is set in the static block rather than inline.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    // Reading the shared provider makes sure its holder class is initialized.
    DefaultProvider provider = DefaultProviders.instance;
  }
}
