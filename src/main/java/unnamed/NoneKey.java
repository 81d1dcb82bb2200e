/*
 * Key for which all NoneKey instances are equal to one another and share one hash code.
 */
package unnamed;

public final class NoneKey implements Key2 {

	@Override
	public final boolean equals(Object other) {
		return other instanceof NoneKey;
	}

	@Override
	public final int hashCode() {
		return -14;
	}
}
