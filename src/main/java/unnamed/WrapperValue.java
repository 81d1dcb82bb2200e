package unnamed;

/**
 * A descriptor around a MessageInstance; clone returns copyDescriptor(), and getInner returns the
 * inherited inner field.
 */
public final class WrapperValue extends BaseDescriptor implements Copyable {
	@Override
	public final Object clone() {
		return copyDescriptor();
	}
	@Override
	public final MessageInstance getInner() {
		return this.inner;
	}
	public WrapperValue(final MessageInstance inner) {
		super(inner);
	}
}
