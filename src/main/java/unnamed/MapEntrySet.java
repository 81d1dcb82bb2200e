/*
 * Entry-set view over one of two sorted map types, chosen by kind: 0 means SortedEntryMap and any
 * other value means CompactSortedMap. Every operation casts the map to that type and delegates, so
 * the view reads and writes the live map. add, contains and remove cast their argument to
 * Map.Entry, so any other object throws ClassCastException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
  public final AbstractMap map;
  public final int kind;

  public MapEntrySet(AbstractMap map, int kind) {
    super();
    this.kind = kind;
      this.map = map;
  }

  @Override
  public final boolean add(Object obj) {
      int i = this.kind;
      Map.Entry entry = (Map.Entry) obj;
      switch (i) {
          // Adding an entry whose key is already present with an equal value does nothing and
          // returns false. A key present with a different value still reaches putEntry. Keys must
          // be Comparable.
          case 0: {
              if (!contains(entry)) {
                  ((SortedEntryMap) this.map).putEntry((Comparable) entry.getKey(), entry.getValue());
                  return true;
              }
              return false;
          }
          default: {
              if (!contains(entry)) {
                  ((CompactSortedMap) this.map).putEntry((Comparable) entry.getKey(), entry.getValue());
                  return true;
              }
              return false;
          }
      }
  }

  @Override
  public final void clear() {
      int i = this.kind;
      switch (i) {
          case 0: {
              ((SortedEntryMap) this.map).clear();
              return;
          }
          default: {
              ((CompactSortedMap) this.map).clear();
              return;
          }
      }
  }

  @Override
  public final boolean contains(Object obj) {
      int i = this.kind;
      switch (i) {
          case 0: {
              Map.Entry entry = (Map.Entry) obj;
              Object obj2 = ((SortedEntryMap) map).get(entry.getKey());
              Object value = entry.getValue();
              // Values match when they are identical or when the stored value equals the entry's,
              // so two null values match.
              if (obj2 != value) {
                  if (obj2 == null || !obj2.equals(value)) {
                      return false;
                  }
              }
              return true;
          }
          default: {
              Map.Entry entry2 = (Map.Entry) obj;
              Object obj2 = ((CompactSortedMap) map).get(entry2.getKey());
              Object value = entry2.getValue();
              return obj2 == value || obj2 != null && obj2.equals(value);
          }
      }
  }

  @Override
  public Iterator iterator() {
      int i = this.kind;
      switch (i) {
          case 0: {
              return new MapEntryIterator((SortedEntryMap) map, 0);
          }
          default: {
           return   new MapEntryIterator((CompactSortedMap) map, 1);
          }
      }
  }

  @Override
  public final boolean remove(Object obj) {
      int i = this.kind;
      switch (i) {
          case 0: {
              Map.Entry entry = (Map.Entry) obj;
              // Removes by key only after contains confirms that the stored value matches, so a
              // mapping with a different value stays.
              if (!contains(entry)) {
                  return false;
              }
              ((SortedEntryMap) map).remove(entry.getKey());
              return true;
          }
          default: {
              Map.Entry entry2 = (Map.Entry) obj;
              if (!contains(entry2)) {
                  return false;
              }
              ((CompactSortedMap) this.map).remove(entry2.getKey());
              return true;
          }
      }
  }

  @Override
  public final int size() {
      int i = this.kind;
      switch (i) {
          case 0: {
              return ((SortedEntryMap) this.map).size();
          }
          default: {
              return ((CompactSortedMap) map).size();
          }
      }
  }
}
