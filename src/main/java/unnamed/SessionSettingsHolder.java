package unnamed;

import com.zoho.salesiq.SalesIQApplication;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The operator's language keys mapped to the labels shown for them: the app's
 * "language.properties" asset, the table the profile editor reads its choices from. Without the
 * asset (or before the application exists) the table stays empty, so every lookup gives null.
 */
public class SessionSettingsHolder extends Hashtable<String, String> {
    public SessionSettingsHolder() {
        Properties languages = new Properties();
        try (InputStream in = SalesIQApplication.getAppContext().getAssets().open("language.properties")) {
            languages.load(in);
        } catch (Exception e) {
            return;
        }
        for (String key : languages.stringPropertyNames()) {
            put(key, languages.getProperty(key));
        }
    }
}
