/*
 * Pairs a test that accepts or rejects a candidate with a value getter.
 */
package unnamed;

public interface ValueGate {
    boolean accepts(Object candidate);

    Object getValue();
}
