package unnamed;

/**
 * A {@link Predicate2} over characters that can also count its matches in a string.
 */
public abstract class CharCounter implements Predicate2 {
  public abstract boolean matchesChar(char c);

  @Override
  public final boolean apply(Object character) {
    // Unboxes the argument; a non-Character throws ClassCastException and null throws
    // NullPointerException.
    return matchesChar((Character) character);
  }

  /**
   * An empty string gives 0.
   */
  public int countMatches(String str) {
    int count = 0;
    for (int index = 0; index < str.length(); index++) {
      char charAtIndex = str.charAt(index);
      if (matchesChar(charAtIndex)) {
          count++;
      }
    }
    return count;
  }
}
