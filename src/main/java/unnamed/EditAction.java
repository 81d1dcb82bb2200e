/*
 * Records a single list edit as a type code, start, position and optional payload. It gives a
 * short debug string and value equality.
 */
package unnamed;

public final class EditAction {
	public int position;
	public int type;
	public int start;
	public Object payload;

	@Override
	public final String toString() {
		// The codes print as 1 add, 2 rm, 4 up and 8 mv; any other value prints "??".
		String typeStr = switch (type) {
			case 1 -> "add";
			case 4 -> "up";
			case 8 -> "mv";
			case 2 -> "rm";
			default -> "??";
		};
		return Integer.toHexString(System.identityHashCode(this)) + "["
			+ typeStr
				+ ",s:" + start
				+ "c:" + position
				+ ",p:" + payload
				+ "]";
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof EditAction)) return false;
		EditAction that = (EditAction) o;
		// Example: a move with start 3 and position 4 equals a move with start 4 and position 3.
		// Moves two or more apart, and all other types, must match field for field.
		return that.type == this.type && ((
				// a move by one position equals its reverse move
				this.type == 8
						&& Math.abs(this.position - this.start) == 1
						&& this.position == that.start
						&& this.start == that.position
		)
				|| ( this.position == that.position
				&& this.start == that.start
				&& (this.payload != null
				? this.payload.equals(that.payload)
				: that.payload == null) ));
	}

	@Override
	public final int hashCode() {
		// Payload is left out of the hash, so actions differing only in payload share a hash
		// value.
		int result = type;
		result = 31 * result + start;
		result = 31 * result + position;
		return result;
	}
}
