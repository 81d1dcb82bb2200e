/*
 * Holds two int arrays by reference, so anyone sharing the arrays sees changes made by the others.
 */
package unnamed;

public final class IntArrayPair {
    public final int[] first;
    public final int[] second;

    public IntArrayPair(int[] first, int[] second) {
        this.first = first;
        this.second = second;
    }
}
