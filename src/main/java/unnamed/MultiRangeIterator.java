/*
 * Lazily produces elements for a ComputingIterator in one of five modes, chosen by kind, which the
 * constructor sets. Kinds 0 to 2 walk BoundedRange values from a source iterator and turn accepted
 * ranges into KeyValueEntry pairs. Kind 3 filters a source with a Predicate2. Kind 4 walks set1 of
 * a SetUnionView and keeps the elements that set2 contains. Each computeNext call returns the next
 * element, or sets state to DONE when the source runs out or a range test fails.
 */
package unnamed;

import java.util.Iterator;

public final class MultiRangeIterator extends ComputingIterator {
    /**
     * Only the first constructor takes kind as an argument. computeNext casts owner to
     * RangeSubMap2 for kinds 0 and 1 and to RestrictedRangeMap for kind 2, so the owner passed
     * must match the kind.
     */
    public final int kind;
    public final Iterator source;
    public final Object owner;

    public MultiRangeIterator(NavigableRangeMap negatedTreeMultiset, Iterator nodeIterator, int kind) {
        this.kind = kind;
        this.source = nodeIterator;
        this.owner = negatedTreeMultiset;
    }
    public MultiRangeIterator(Iterator iterator, Predicate2 predicate2) {
        this.kind = 3;
        this.source = iterator;
        this.owner = predicate2;
    }


    public MultiRangeIterator(SetUnionView iterable) {
        this.kind = 4;
        this.owner = iterable;
        // set1's iterator is created here, once. set2 is never walked, only probed with contains.
        this.source = iterable.set1.iterator();
    }

    @Override
    public final Object computeNext() {
        KeyValueEntry noEntry = null;
        Object item = null;
        switch (this.kind) {
            case 0:
                Iterator it = this.source;
                if (it.hasNext()) {
                    BoundedRange range = (BoundedRange) it.next();
                    // The first range whose upper bound exceeds the owner's upper bound ends the
                    // whole iteration; it is not skipped. With an owner upper bound of 10 and
                    // candidates ending at 3, 7 and 12, entries keyed 3 and 7 are produced and 12
                    // ends it.
                    if (!((RangeSubMap2) this.owner).range.upperBound.isLessThan(range.upperBound)) {
                        return new KeyValueEntry(range.upperBound, range);
                    }
                }
                this.state = IteratorState.DONE;
                return noEntry;
            case 1:
                // Kind 1 needs the source to be a LookaheadIterator because of this cast.
                LookaheadIterator lookaheadIterator = (LookaheadIterator) this.source;
                if (lookaheadIterator.hasNext()) {
                    BoundedRange range2 = (BoundedRange) lookaheadIterator.next();
                    // Entries come out while the owner's lower bound lies below the candidate's
                    // upper bound, each keyed by that upper bound. The first failure ends the
                    // iteration.
                    if (((RangeSubMap2) this.owner).range.lowerBound.isLessThan(range2.upperBound)) {
                        return new KeyValueEntry(range2.upperBound, range2);
                    }
                }
                this.state = IteratorState.DONE;
                return noEntry;
            case 2:
                Iterator iterator = this.source;
                RestrictedRangeMap restrictedMap = (RestrictedRangeMap) this.owner;
                if (iterator.hasNext()) {
                    BoundedRange candidate = (BoundedRange) iterator.next();
                    BoundedRange restriction = restrictedMap.restriction;
                    // A candidate ending at or below the restriction's lower bound ends the
                    // iteration. Otherwise only its overlap with the restriction is produced,
                    // keyed by the overlap's lower bound, and only if lowerBoundRange contains
                    // that bound.
                    if (restriction.lowerBound.compareTo(candidate.upperBound) < 0) {
                        BoundedRange intersection = candidate.intersection(restriction);
                        if (restrictedMap.lowerBoundRange.contains(intersection.lowerBound)) {
                            return new KeyValueEntry(intersection.lowerBound, intersection);
                        }
                    }
                }
                this.state = IteratorState.DONE;
                return noEntry;
            case 3:
                // Skips elements until the predicate accepts one
                while (true) {
                    Iterator iterator2 = this.source;
                    if (iterator2.hasNext()) {
                        item = iterator2.next();
                        if (((Predicate2) this.owner).apply(item)) {
                            return item;
                        }
                    } else {
                        // When the source is exhausted the iterator is marked DONE.
                        this.state = IteratorState.DONE;
                        return null;
                    }
                }
            default:
                // Yields the elements of the first set that the second set also contains
                while (true) {
                    Iterator it2 = this.source;
                    if (it2.hasNext()) {
                        item = it2.next();
                        if (((SetUnionView) this.owner).set2.contains(item)) {
                            return item;
                        }
                    } else {
                        this.state = IteratorState.DONE;
                        return null;
                    }
                }
        }
    }
}
