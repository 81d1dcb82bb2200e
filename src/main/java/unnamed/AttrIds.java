/*
 * Keeps one shared array of twenty int attribute identifiers, listed in ascending order with each
 * value one greater than the one before.
 */
package unnamed;

public abstract class AttrIds {
    /**
     * The array is built once when the class loads, and the same instance is handed out on every
     * access.
     */
    public static final int[] attrIds =
            new int[]{
                    2130969973,
                    2130969974,
                    2130969975,
                    2130969976,
                    2130969977,
                    2130969978,
                    2130969979,
                    2130969980,
                    2130969981,
                    2130969982,
                    2130969983,
                    2130969984,
                    2130969985,
                    2130969986,
                    2130969987,
                    2130969988,
                    2130969989,
                    2130969990,
                    2130969991,
                    2130969992
            };
}
