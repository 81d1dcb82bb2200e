/*
 * Holds a shared logger named after the HTTP client's plain-text plugin.
 */
package unnamed;

public abstract class PlainTextPluginHolder {
    public static final Logger2 key = CollectionUtils.getLogger("io.ktor.client.plugins.HttpPlainText");
}
