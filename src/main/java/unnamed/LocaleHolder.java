/*
 * Holds the constant DEFAULT, set to 0 when the class loads.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleHolder {
    public static final int DEFAULT;
    static {
        DEFAULT = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
