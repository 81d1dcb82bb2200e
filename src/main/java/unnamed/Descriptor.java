/*
 * Exposes the Spec held by BaseDescriptor, and implements clone through copy() instead of
 * Object.clone.
 */
package unnamed;

public final class Descriptor extends BaseDescriptor implements Copyable {
  @Override
  public final Spec getSpec() {
    return spec;
  }

  @Override
  public final Object clone() {
    return copy();
  }

  public Descriptor(Spec spec) {
    super(spec);
  }
}
