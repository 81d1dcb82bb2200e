package unnamed;

/**
 * Single check for whether a feature is supported.
 */
public interface SupportCheck {

  /** Returns whether this is supported. */
  public abstract boolean isSupported();
}
