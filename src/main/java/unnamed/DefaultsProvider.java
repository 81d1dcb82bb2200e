/*
 * Interface constant, implicitly public static final, pointing at the companion's single instance.
 */
package unnamed;

public interface DefaultsProvider {
    DefaultsProviderCompanion defaultInstance = DefaultsProviderCompanion.$$INSTANCE;
}
