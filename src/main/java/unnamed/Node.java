/*
 * Entry of a map that keeps its nodes in a tree through parent, left, right and height, and in
 * insertion order through a circular prev/next list. The key-only constructor makes the list
 * header, whose links point to itself. The main constructor links a new node between two existing
 * ones. Equality and hashing follow the Map.Entry rules for key and value.
 */
package unnamed;

import java.util.Map;

public final class Node implements Map.Entry {
	
	public final boolean allowNullValues;
	public int height;
	public final Object key;
	public Node left;
	public Node next;
	public Node parent;
	public Node prev;
	public Node right;
	public Object value;

	/**
	 * A new node starts as a leaf with height 1. It splices itself in by updating next.prev and
	 * prev.next, so both neighbours must be non-null.
	 */
	public Node(boolean allowNullValues, Node parent, Object key, Node prev, Node next) {
		this.allowNullValues = allowNullValues;
		this.parent = parent;
		this.key = key;
		this.height = 1;
		this.prev = prev;
		this.next = next;
		next.prev = this;
		prev.next = this;
	}

	/**
	 * Sentinel constructor: prev and next point to this node itself, making an empty circular list
	 * with no key.
	 */
	public Node(boolean allowNullValues) {
		this.allowNullValues = allowNullValues;
		this.key = null;
		this.prev = this;
		this.next = this;
	}

	@Override  // java.util.Map$Entry
	public final boolean equals(Object object) {
		boolean z = object instanceof Map.Entry;
		// Any Map.Entry with equal key and value matches, and nulls are handled on both sides, so
		// a Node can equal an entry of another class.
		return z && (this.key == null ? ((Map.Entry)object).getKey() == null : this.key.equals(((Map.Entry)object).getKey())) && (this.value == null ? ((Map.Entry)object).getValue() == null : this.value.equals(((Map.Entry)object).getValue()));
	}

	@Override  // java.util.Map$Entry
	public final Object getKey() {
		return this.key;
	}

	@Override  // java.util.Map$Entry
	public final Object getValue() {
		return this.value;
	}

	@Override  // java.util.Map$Entry
	public final int hashCode() {
		int valueHash = 0;
		int keyHash = this.key == null ? 0 : this.key.hashCode();
		Object currentValue = this.value;
		if(currentValue != null) {
			valueHash = currentValue.hashCode();
		}
		// Key hash XOR value hash, with null counting as 0; for example key hash 6 and value hash
		// 3 give 5.
		return keyHash ^ valueHash;
	}

	@Override  // java.util.Map$Entry
	public final Object setValue(Object newValue) {
		// Nulls are rejected only when the node was built with allowNullValues false; the old
		// value is returned as Map.Entry requires.
		if(newValue == null && !this.allowNullValues) {
			throw new NullPointerException("value == null");
		}
		Object oldValue = this.value;
		this.value = newValue;
		return oldValue;
	}

	@Override
	public final String toString() {
		return this.key + "=" + this.value;
	}
}
