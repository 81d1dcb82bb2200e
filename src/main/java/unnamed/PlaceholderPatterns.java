/*
 * DEFAULT_INDEX is 0; loading the class also compiles a lazy ${...} placeholder pattern.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class PlaceholderPatterns {
   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
      Pattern.compile("\\$\\{(.*?)\\}");
   }
}
