/*
 * Holds a default PackedEdgeInsets and its packed long. Both are computed once at class load from
 * four zeros and the flag true.
 */
package unnamed;

public abstract class PackedDefaults
{
    public static final PackedEdgeInsets Defaults;
    public static final long DefaultPacked;
    
    static {
        Defaults = new PackedEdgeInsets(null);
        DefaultPacked = Defaults.pack$ui_release(0, 0, 0, 0, true);
    }
}
