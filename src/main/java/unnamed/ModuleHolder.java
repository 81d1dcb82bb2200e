/*
 * Holds one shared ConfigurationLocal, built at class load from BlackColorSupplier.INSTANCE.
 */
package unnamed;

public abstract class ModuleHolder {
    public static final ConfigurationLocal DEFAULT = new ConfigurationLocal(BlackColorSupplier.INSTANCE);
}
