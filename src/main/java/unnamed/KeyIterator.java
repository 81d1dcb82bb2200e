/*
 * Adapts an iterator of Map.Entry objects into an iterator over their keys. It delegates hasNext
 * and next to the wrapped iterator.
 */
package unnamed;

import java.util.Map;

public final class KeyIterator extends CountingIterator {
	public final CountingIterator iterator;

	public KeyIterator(final CountingIterator iterator) {
		super();
		this.iterator = iterator;
	}

	@Override
	public final boolean hasNext() {

		return this.iterator.hasNext();
	}

	@Override
	public final Object next() {
		// Throws ClassCastException if the wrapped iterator yields anything other than a
		// Map.Entry.
		return ((Map.Entry) this.iterator.next()).getKey();
	}
}
