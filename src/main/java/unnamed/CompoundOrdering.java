/*
 * Comparator that chains a fixed array of comparators in order of priority. compare asks each one
 * in turn and returns the first non-zero answer, so a later comparator only breaks ties left by
 * earlier ones. Equality, hash code and text form all come from that array, and the order of its
 * elements counts.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * An ordering that uses multiple orderings, in decreasing order of priority.
 */
public final class CompoundOrdering extends OrderingBase implements Serializable {
  final Comparator<Object>[] comparators;

  public CompoundOrdering(Comparator<Object> primary, Comparator<Object> secondary) {
    super(0);
    this.comparators = new Comparator[] {primary, secondary};
  }

  /**
   * Accepts any Iterable. A Collection is converted to an array directly; anything else is first
   * drained into an ArrayList through its iterator.
   */
  public CompoundOrdering(Iterable<? extends Comparator<Object>> comparators) {
    super(0);
    Comparator[] emptyArray = new Comparator[0];
    Collection collection;
    if (comparators instanceof Collection) {
      collection = (Collection) comparators;
    } else {
      Iterator<? extends Comparator<Object>> iterator = comparators.iterator();
      collection = new ArrayList<>();
      IteratorHelpers.addAll(collection, iterator);
    }
    this.comparators = (Comparator[]) collection.toArray(emptyArray);
  }

  @Override
  public int compare(Object left, Object right) {
    // Example: with a primary comparator by length and a secondary one alphabetical, "ab" and "ba"
    // tie on length with 0, so the secondary's negative result decides. If every comparator
    // returns 0, or the array is empty, the result is 0.
    for (int i = 0; i < comparators.length; i++) {
      int result = comparators[i].compare(left, right);
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof CompoundOrdering) {
      CompoundOrdering that = (CompoundOrdering) object;
      // Two orderings are equal only when they hold equal comparators at the same positions, so
      // swapping primary and secondary gives a different ordering.
      return Arrays.equals(this.comparators, that.comparators);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(comparators);
  }

  @Override
  public String toString() {
    return "Ordering.compound(" + Arrays.toString(comparators) + ")";
  }

  private static final long serialVersionUID = 0;
}
