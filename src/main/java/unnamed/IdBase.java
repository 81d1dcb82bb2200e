/*
 * An abstract base that extends id and adds no members.
 */
package unnamed;

public abstract class IdBase extends id {
}
