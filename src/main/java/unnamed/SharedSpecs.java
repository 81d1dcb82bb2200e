/*
 * Holds one shared SparseArray2 built with 0 when the class loads.
 */
package unnamed;

public abstract class SharedSpecs {
   public static final SparseArray2 DEFAULT_INSTANCE = new SparseArray2(0);
}
