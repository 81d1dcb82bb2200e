/*
 * Three shared constant instances serve as separate values of LoadMoreState.
 */
package unnamed;

public final class Variant extends LoadMoreState {
    public static final Variant VARIANT_A = new Variant();
    public static final Variant VARIANT_B = new Variant();
    public static final Variant VARIANT_C = new Variant();
}
