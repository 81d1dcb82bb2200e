/*
 * Shared size specs for 1 and 0, plus a MultiRoleHolder built with 6, all created once when the
 * class loads.
 */
package unnamed;

public abstract class SpecConstants {
   public static final SizeSpec SIZE_ONE = new SizeSpec(1);
   public static final SizeSpec SIZE_ZERO = new SizeSpec(0);
   public static final MultiRoleHolder DEFAULT_SPEC = new MultiRoleHolder(6);
}
