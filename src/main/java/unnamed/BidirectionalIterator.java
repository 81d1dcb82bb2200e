/*
 * Base for read-only list iterators: add and set always throw UnsupportedOperationException, so
 * only traversal works.
 */
package unnamed;

import java.util.ListIterator;

public abstract class BidirectionalIterator extends CountingIterator implements ListIterator {
  @Override
  public final void add(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void set(Object o) {
    throw new UnsupportedOperationException();
  }
}
