/*
 * Two-valued enum; ACTIVE has ordinal 0 and INACTIVE ordinal 1.
 */
package unnamed;

public enum ActiveState2 {
    ACTIVE,
    INACTIVE,
}
