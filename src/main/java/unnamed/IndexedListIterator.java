package unnamed;

import java.util.NoSuchElementException;

/**
 * A list iterator across a fixed number of elements that are retrieved by position.
 */
public abstract class IndexedListIterator extends BidirectionalIterator {
  public final int size;
  public int position;

  /**
   * The starting position is checked against size before any field is set.
   */
  public IndexedListIterator(int size, int position) {
    Checks.checkPositionIndex(position, size);
    this.size = size;
    this.position = position;
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Returns the element at the cursor, then moves past it, so nextIndex() ends one higher.
    return get(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // Moves back first, so previous() right after next() returns the same element again.
    return get(--position);
  }

  @Override
  public final int previousIndex() {
    // Gives -1 when the cursor is at the start.
    return position - 1;
  }

  /**
   * Get the element at the given index.
   */
  public abstract Object get(int index);
}
