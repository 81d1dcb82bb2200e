/*
 * Holds a shared v21, built with a null argument, as DEFAULT.
 */
package unnamed;

public abstract class ConfigHolder4 {
    public static final v21 DEFAULT = new v21(null);
}
