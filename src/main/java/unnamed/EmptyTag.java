/*
 * A Tag implementation with no members, usable as a plain marker value.
 */
package unnamed;

public final class EmptyTag implements Tag {}
