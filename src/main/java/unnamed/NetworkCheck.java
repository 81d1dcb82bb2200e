/*
 * Named value with one shared instance. equals treats every NetworkCheck as equal, which matches
 * the constant hash code and the fixed toString text.
 */
package unnamed;

public final class NetworkCheck extends NamedValue {
    public static final NetworkCheck NETWORK_CHECK = new NetworkCheck("network_check");
    public NetworkCheck(String name) {
        super(name);
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkCheck)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        return -486194510;
    }
    @Override
    public final String toString() {
        return "NetworkCheck";
    }
}
