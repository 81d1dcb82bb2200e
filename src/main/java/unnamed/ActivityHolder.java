/*
 * Declares one accessor that returns a held value typed only as Object.
 */
package unnamed;

public interface ActivityHolder {
    Object getValue();
}
