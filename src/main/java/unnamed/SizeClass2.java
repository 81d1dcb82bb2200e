/*
 * Three distinct size constants that are told apart by identity, plus a shared factory built with
 * a null argument.
 */
package unnamed;

public final class SizeClass2 {
    public static final SizeClassFactory factory = new SizeClassFactory(null);
    public static final SizeClass2 small = new SizeClass2();
    public static final SizeClass2 medium = new SizeClass2();
    public static final SizeClass2 large = new SizeClass2();
}
