/*
 * Contract for a handler that takes a u73 key with a v01 event through process and can be returned
 * to its starting state through reset.
 */
package unnamed;

public interface ActionHandler2 {
    void process(u73 key, v01 e);

    void reset();
}
