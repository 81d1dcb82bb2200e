/*
 * Joins Encoder2 and c13 into one type with no members of its own.
 */
package unnamed;

public interface DualContract extends Encoder2, c13 {
}
