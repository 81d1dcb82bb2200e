/*
 * Walks the entries of one of two index-based containers, chosen by mode: mode 0 wraps a
 * MapBackedMultiset's backing map and returns valueAt for each index, while mode 1 wraps a
 * CompactIndexMap and returns keyAt. Subclasses supply keyAt and valueAt, and the base class
 * handles stepping, removal and concurrent-modification checks. The three int fields change roles
 * by mode, so each constructor's field layout must match the branches that read it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexIterator implements Iterator {
  public final Serializable owner;
  public int currentIndex;
  public int nextIndex;
  public int expectedModCount;
  public final int mode;

  /**
   * In mode 0, nextIndex is the index to return next, currentIndex is the last returned index or
   * -1, and expectedModCount is the backing map's modCount at the last sync.
   */
  public IndexIterator(MapBackedMultiset multiset) {
    this.mode = 0;
    this.owner = multiset;
    this.nextIndex = multiset.backingMap.firstIndex();
    this.currentIndex = -1;
    this.expectedModCount = multiset.backingMap.modCount;
  }

  public abstract Object keyAt(int i);

  public abstract Object valueAt(int i);

  @Override
  public final boolean hasNext() {
    switch (this.mode) {
      case 0:
        if (((MapBackedMultiset) this.owner).backingMap.modCount != this.expectedModCount) {
          throw new ConcurrentModificationException();
        }
        return this.nextIndex >= 0;
      default:
        return this.currentIndex >= 0;
    }
  }

  @Override
  public final Object next() {
    switch (this.mode) {
      case 0:
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        int i = this.nextIndex;
        Object objValueAt = valueAt(i);
        // The returned index becomes currentIndex so that remove can find it, and the backing map
        // supplies the following index, which is negative once the walk is finished.
        int i2 = this.nextIndex;
        this.currentIndex = i2;
        this.nextIndex = ((MapBackedMultiset) this.owner).backingMap.nextIndex(i2);
        return objValueAt;
      default:
        CompactIndexMap compactMap = (CompactIndexMap) this.owner;
        // In mode 1, nextIndex holds the map's modCount taken at construction, currentIndex holds
        // the index to return next, and expectedModCount holds the last returned index, or -1
        // before the first next and after remove.
        if (compactMap.modCount != this.nextIndex) {
          throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        int i3 = this.currentIndex;
        this.expectedModCount = i3;
        Object objKeyAt = keyAt(i3);
        this.currentIndex = compactMap.getSuccessor(this.currentIndex);
        return objKeyAt;
    }
  }

  @Override
  public final void remove() {
    switch (this.mode) {
      case 0:
        MapBackedMultiset multiset = (MapBackedMultiset) this.owner;
        if (multiset.backingMap.modCount != this.expectedModCount) {
          throw new ConcurrentModificationException();
        }
        IterationChecks.checkRemove(this.currentIndex != -1);
        // removeAt's result is taken off the multiset's total size, nextIndex is then shifted so
        // the walk continues correctly after the removed slot, and the new modCount is stored so
        // this iterator's own removal does not trip the check.
        multiset.size -= (long) multiset.backingMap.removeAt(this.currentIndex);
        this.nextIndex = multiset.backingMap.indexAfterRemove(this.nextIndex, this.currentIndex);
        this.currentIndex = -1;
        this.expectedModCount = multiset.backingMap.modCount;
        break;
      default:
        CompactIndexMap compactMap = (CompactIndexMap) this.owner;
        if (compactMap.modCount != this.nextIndex) {
          throw new ConcurrentModificationException();
        }
        IterationChecks.checkRemove(this.expectedModCount >= 0);
        // The stored count is raised by 32 before removing, and later calls to next and remove
        // compare it with the map's modCount.
        this.nextIndex += 32;
        int lastIndex = this.expectedModCount;
        compactMap.remove(CompactIndexMap._access$100(compactMap, lastIndex));
        // The pending index is adjusted for the removed slot, and clearing the last index makes a
        // second remove without next fail checkRemove.
        this.currentIndex = compactMap.adjustAfterRemove(this.currentIndex, this.expectedModCount);
        this.expectedModCount = -1;
        break;
    }
  }

  public IndexIterator(CompactIndexMap compactMap) {
    this.mode = 1;
    this.owner = compactMap;
    this.nextIndex = compactMap.modCount;
    this.currentIndex = compactMap.firstEntryIndex();
    this.expectedModCount = -1;
  }
}
