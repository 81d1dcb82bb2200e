/*
 * Value pairing a connection type with a cellular subtype, either of which may be null; equals and
 * hashCode treat two nulls in the same field as equal, and toString prints both fields.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfo
{
    public final ConnectionType networkType;
    public final CellularSubtype mobileSubtype;
    
    public NetworkConnectionInfo(final ConnectionType networkType, final CellularSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConnectionInfo) {
            final ConnectionInfo info = (ConnectionInfo)o;
            final ConnectionType networkType = this.networkType;
            // Breaking out of this label skips to the final false; it happens as soon as the
            // network types differ.
            Label_0074: {
                if (networkType == null) {
                    if (((NetworkConnectionInfo)info).networkType != null) {
                        break Label_0074;
                    }
                }
                else if (!networkType.equals(((NetworkConnectionInfo)info).networkType)) {
                    break Label_0074;
                }
                // Reached only with equal network types, so the result now depends on the subtypes
                // alone.
                final CellularSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null) {
                    if (((NetworkConnectionInfo)info).mobileSubtype == null) {
                        return true;
                    }
                }
                else if (mobileSubtype.equals(((NetworkConnectionInfo)info).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        final ConnectionType networkType = this.networkType;
        int hashCode = 0;
        int hashCode2;
        if (networkType == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = networkType.hashCode();
        }
        // 0xF4243 is 1000003, so the mix is (1000003 XOR first hash) times 1000003, then XOR the
        // second hash; a null field contributes 0.
        final int n = (hashCode2 ^ 0xF4243) * 1000003;
        final CellularSubtype mobileSubtype = this.mobileSubtype;
        if (mobileSubtype != null) {
            hashCode = mobileSubtype.hashCode();
        }
        return hashCode ^ n;
    }
    
    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
