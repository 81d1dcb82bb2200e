/*
 * Navigable map keyed by RangeCut, built from ranges indexed by their lower bound and limited to a
 * restriction range. Entries come from GapEntryIterator. It is seeded with a start cut and a
 * peeking iterator over the stored ranges ordered by upper bound, from the RangeSubMap2 view.
 * Every sub-map, head-map and tail-map call intersects the restriction with the requested range
 * and returns a new view over the same rangesByLowerBound. size, get and containsKey all work
 * through these iterators and views rather than through stored counts.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;

public final class RangeSubMap extends SortedMapBase {
   public final NavigableMap rangesByLowerBound;
   public final RangeSubMap2 rangesByUpperBound;
   public final BoundedRange restriction;

   public RangeSubMap(NavigableMap rangesByLowerBound, BoundedRange restriction) {
      this.rangesByLowerBound = rangesByLowerBound;
      this.rangesByUpperBound = new RangeSubMap2(rangesByLowerBound);
      this.restriction = restriction;
   }

   @Override
   public final Iterator descendingEntryIterator() {
      // The walk starts at the restriction's upper cut, or at aboveAll when it has none. That cut
      // is included only when the restriction's upper bound is CLOSED.
      BoundedRange restriction = this.restriction;
      RangeCut upper;
      if (restriction.hasUpperBound()) {
         upper = (RangeCut)restriction.upperEndpoint();
      } else {
         upper = RangeCut.aboveAll();
      }

      boolean inclusive;
      if (restriction.hasUpperBound() && restriction.upperBoundType() == BoundKind.CLOSED) {
         inclusive = true;
      } else {
         inclusive = false;
      }

      PeekableIterator ranges = ComposeUtils2.toPeekingIterator(this.rangesByUpperBound.headMap(upper, inclusive).descendingMap().values().iterator());
      NavigableMap lowerMap = this.rangesByLowerBound;
      RangeCut start;
      // A range reaching aboveAll is consumed and its lower bound becomes the start. Otherwise the
      // start is the first lower-bound key above the nearest range's upper bound.
      if (ranges.hasNext()) {
         if (((BoundedRange)ranges.peek()).upperBound == RangeCut.aboveAll()) {
            start = ((BoundedRange)ranges.next()).lowerBound;
         } else {
            start = (RangeCut)lowerMap.higherKey(((BoundedRange)ranges.peek()).upperBound);
         }
      } else {
         // With no ranges in view there is a start only when the restriction reaches belowAll and
         // no stored range begins there.
         if (!restriction.contains(RangeCut.belowAll()) || lowerMap.containsKey(RangeCut.belowAll())) {
            return IteratorConstants.EMPTY;
         }

         start = (RangeCut)lowerMap.higherKey(RangeCut.belowAll());
      }

      start = (RangeCut)BundleArgsHelper.min(start, RangeCut.aboveAll());
      // The flag passed here is 1; the ascending iterator passes 0.
      return new GapEntryIterator(this, start, ranges, 1);
   }

   @Override
   public final Iterator ascendingEntryIterator() {
      BoundedRange restriction = this.restriction;
      RangeSubMap2 upperMap = this.rangesByUpperBound;
      Collection values;
      // Only ranges whose upper bound is at or past the restriction's lower cut are used,
      // including ones equal to it when that bound is CLOSED.
      if (restriction.hasLowerBound()) {
         values = upperMap.tailMap((RangeCut)restriction.lowerEndpoint(), restriction.lowerBoundType() == BoundKind.CLOSED).values();
      } else {
         values = upperMap.values();
      }

      PeekableIterator ranges = ComposeUtils2.toPeekingIterator(values.iterator());
      RangeCut start;
      // The walk starts at belowAll when the restriction covers it and the first range does not
      // already begin there. Otherwise the first range is consumed and its upper bound becomes the
      // start. With no ranges in that case the result is empty.
      if (restriction.contains(RangeCut.belowAll()) && (!ranges.hasNext() || ((BoundedRange)ranges.peek()).lowerBound != RangeCut.belowAll())) {
         start = RangeCut.belowAll();
      } else {
         if (!ranges.hasNext()) {
            return IteratorConstants.EMPTY;
         }

         start = ((BoundedRange)ranges.next()).upperBound;
      }

      return new GapEntryIterator(this, start, ranges, 0);
   }

   @Override
   public final BoundedRange get(Object key) {
      // Looks in the tail view from the key, inclusive, and accepts the first entry only when its
      // key equals the key. A non-cut key, or a ClassCastException from comparison, gives null.
      if (key instanceof RangeCut) {
         try {
            RangeCut cut = (RangeCut)key;
            Map.Entry entry = this.subMapWithin(BoundedRange.downTo(cut, BoundKind.forBoolean(true))).firstEntry();
            if (entry != null && ((RangeCut)entry.getKey()).equals(cut)) {
               return (BoundedRange)entry.getValue();
            }
         } catch (ClassCastException e) {
         }
      }

      return null;
   }

   @Override
   public final Comparator comparator() {
      return OrderingBase.natural();
   }

   @Override
   public final boolean containsKey(Object key) {
      return this.get(key) != null;
   }

   public final NavigableMap subMapWithin(BoundedRange range) {
      BoundedRange restriction = this.restriction;
      // Ranges that are not connected to the restriction give an empty sorted map instead of an
      // empty intersection.
      if (!restriction.isConnected(range)) {
         return SortedMapFactory.of();
      } else {
         BoundedRange intersection = range.intersection(restriction);
         return new RangeSubMap(this.rangesByLowerBound, intersection);
      }
   }

   @Override
   public final NavigableMap headMap(Object toKey, boolean inclusive) {
      return this.subMapWithin(BoundedRange.upTo((RangeCut)toKey, BoundKind.forBoolean(inclusive)));
   }

   @Override
   public final int size() {
      // Counts by walking the whole ascending iterator, so each call costs time linear in the
      // number of entries.
      return ComposeUtils2.countRemaining((ReadOnlyIterator)this.ascendingEntryIterator());
   }

   @Override
   public final NavigableMap subMap(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
      return this.subMapWithin(BoundedRange.range((RangeCut)fromKey, BoundKind.forBoolean(fromInclusive), (RangeCut)toKey, BoundKind.forBoolean(toInclusive)));
   }

   @Override
   public final NavigableMap tailMap(Object fromKey, boolean inclusive) {
      return this.subMapWithin(BoundedRange.downTo((RangeCut)fromKey, BoundKind.forBoolean(inclusive)));
   }
}
