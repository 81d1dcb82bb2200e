package unnamed;

import java.util.Iterator;
import java.util.NavigableSet;

public final class SubNavigableSet extends BaseSubSet implements NavigableSet {
    public final BackingMultimap owner;

    public SubNavigableSet(BackingMultimap backingMultimap, Object obj, NavigableSet navigableSet, CollectionView collectionView) {
        super(backingMultimap, obj, navigableSet, collectionView);
        this.owner = backingMultimap;
    }

    @Override
    public final NavigableSet getSortedDelegate() {
        return (NavigableSet) this.delegate;
    }

    // New views share this view's ancestor, or this view when it has none.
    public final SubNavigableSet wrap(NavigableSet navigableSet) {
        CollectionView ancestor = this.ancestor;
        CollectionView collectionView = ancestor == null ? this : ancestor;
        return new SubNavigableSet(this.owner, this.key, navigableSet, collectionView);
    }

    @Override // java.util.NavigableSet
    public final Object ceiling(Object obj) {
        return getSortedDelegate().ceiling(obj);
    }

    @Override // java.util.NavigableSet
    public final Iterator descendingIterator() {
        return new ViewIterator(this, getSortedDelegate().descendingIterator());
    }

    @Override // java.util.NavigableSet
    public final NavigableSet descendingSet() {
        return wrap(getSortedDelegate().descendingSet());
    }

    @Override // java.util.NavigableSet
    public final Object floor(Object obj) {
        return getSortedDelegate().floor(obj);
    }

    @Override // java.util.NavigableSet
    public final Object higher(Object obj) {
        return getSortedDelegate().higher(obj);
    }

    @Override // java.util.NavigableSet
    public final Object lower(Object obj) {
        return getSortedDelegate().lower(obj);
    }

    @Override // java.util.NavigableSet
    public final Object pollFirst() {
        return ComposeUtils2.takeNext(iterator());
    }

    @Override // java.util.NavigableSet
    public final Object pollLast() {
        return ComposeUtils2.takeNext(descendingIterator());
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object obj, boolean z) {
        return wrap(getSortedDelegate().headSet(obj, z));
    }

    @Override // java.util.NavigableSet
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        return wrap(getSortedDelegate().subSet(obj, z, obj2, z2));
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object obj, boolean z) {
        return wrap(getSortedDelegate().tailSet(obj, z));
    }
}
