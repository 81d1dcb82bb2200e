/*
 * Creates a ModuleRegistration with a null argument once, when this class initializes.
 */
package unnamed;

public final class ModuleBootstrap {
   static {
      new ModuleRegistration(null);
   }
}
