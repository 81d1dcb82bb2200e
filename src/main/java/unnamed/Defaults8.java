/*
 * Exposes DEFAULT_MODE, which is set to 0 when the class initialises.
 */
package unnamed;

public abstract class Defaults8 {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        new zia(0);
    }

}
