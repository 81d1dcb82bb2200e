/*
 * Holds one DefaultConfig instance, created once when the class loads and reused on every access.
 */
package unnamed;

public abstract class ConfigHolder3 {
    public static final DefaultConfig defaultInstance = new DefaultConfig();
}
