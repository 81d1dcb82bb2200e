/*
 * Static helpers for app shortcuts and editor content types. The three builder methods start
 * ShortcutInfo builders with fixed ids for the status, ongoing-chats and visitor-history
 * shortcuts, and the caller must fill in the rest before building. The other methods pass straight
 * through to ShortcutManager and EditorInfo.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import com.zoho.salesiq.SalesIQApplication;

import java.util.List;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder createSetStatusShortcutBuilder(SalesIQApplication application) {
        ShortcutInfo.Builder shortcutInfo=new ShortcutInfo.Builder(application,"setstatus");
        return shortcutInfo;
    }

    public static void reserved() {
    }

    public static void addDynamicShortcuts(ShortcutManager shortcutManager, List shortcutInfoList) {
        shortcutManager.addDynamicShortcuts(shortcutInfoList);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    public static ShortcutInfo.Builder createOngoingChatsShortcutBuilder(SalesIQApplication application) {
        ShortcutInfo.Builder shortcutInfo=new ShortcutInfo.Builder(application,"ongoing_chats");
        return shortcutInfo;
    }

    /**
     * setDynamicShortcuts replaces every current dynamic shortcut, whereas addDynamicShortcuts
     * above adds to them, updating any with the same id.
     */
    public static void setDynamicShortcuts(ShortcutManager shortcutManager, List shortcutInfoList) {
        shortcutManager.setDynamicShortcuts(shortcutInfoList);
    }

    public static ShortcutInfo.Builder createVisitorHistoryShortcutBuilder(SalesIQApplication application) {
        ShortcutInfo.Builder shortcutInfo=new ShortcutInfo.Builder(application,"visitor_history");
        return shortcutInfo;
    }

}
