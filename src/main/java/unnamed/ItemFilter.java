/*
 * Single-method predicate deciding whether a LogFormatter is accepted.
 */
package unnamed;

public interface ItemFilter {
    boolean accept(LogFormatter logFormatter);
}
