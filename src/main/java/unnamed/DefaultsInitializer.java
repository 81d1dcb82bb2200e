/*
 * Loading the class creates one DefaultsCompanion with a null argument.
 */
package unnamed;

public final class DefaultsInitializer {

    static {
        new DefaultsCompanion(null);
    }
}
