/*
 * A mutable pair of two public int fields, with no equality, hashing or checks.
 */
package unnamed;

public final class IntPair2 {
    public int first;
    public int second;
}
