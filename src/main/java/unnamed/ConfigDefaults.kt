/*
 * Exposes the platform's default paragraph style through a read-only instance property.
 */
package unnamed

public class ConfigDefaults {
    public val default: PlatformParagraphStyle
        get() = PlatformParagraphStyle.Default

}
