/*
 * Holds process-wide mutable state: three settings maps created when the class loads, a user id
 * and name that start as empty strings, and a launch count that starts at 1.
 */
package unnamed;

public abstract class GlobalState {

    public static final CountryCodeMap defaultSettings = new CountryCodeMap();
    public static final SessionSettingsHolder sessionSettings = new SessionSettingsHolder();
    public static final RegionNameMap networkSettings = new RegionNameMap();
    public static String userId = "";
    public static String userName = "";
    public static int launchCount = 1;
}
