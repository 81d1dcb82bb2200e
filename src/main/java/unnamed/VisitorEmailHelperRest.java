package unnamed;

import java.util.HashMap;

/**
 * The member of VisitorEmailHelper that nothing calls and that needs the chat library's JSON
 * preference cache (PreferencesLoader and its lazy holder), which is not in the start set.
 */
public abstract class VisitorEmailHelperRest {
    public static HashMap getCachedAttributes() {
        return (HashMap) ((PreferencesLoader) ErrorLogger.LOADER.getValue()).loadPreferences().toMap();
    }
}
