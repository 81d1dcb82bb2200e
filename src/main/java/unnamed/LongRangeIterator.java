/*
 * Steps a long counter through the closed range from start to end. current begins one below start,
 * so the first next() lands on start.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements SteppingIterator {

  public final long start;

  public final long end;
  public long current;

  public LongRangeIterator(long start, long end) {
    this.start = start;
    this.end = end;
    this.current = start - 1L;
  }

  public final void checkInRange() {
    if (current < start || current > end) {
      throw new NoSuchElementException();
    }
  }

  @Override
  public final boolean next() {
    // Example: start 5 and end 6 give true at 5, true at 6, then false at 7.
    return !(++current > end);
  }
}
