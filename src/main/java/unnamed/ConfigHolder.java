/*
 * Builds one shared default configuration at class load from the default action and transform
 * singletons.
 */
package unnamed;

public abstract class ConfigHolder {
   public static final ObjectHolder defaultConfig;

   static {
      DefaultAction action = DefaultAction.INSTANCE;
      DefaultTransform transform = DefaultTransform.INSTANCE;
      defaultConfig = new ObjectHolder(0, action, transform);
   }
}
