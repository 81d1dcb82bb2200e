/*
 * Immutable snapshot of four network flags (connected, validated, metered, not roaming), with
 * value equality, a matching hash and a readable string form.
 */
package unnamed;

public final class NetworkState2 {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState2(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState2)) {
            return false;
        }
        NetworkState2 otherState = (NetworkState2) other;
        if (this.isConnected != otherState.isConnected) {
            return false;
        }
        if (this.isValidated != otherState.isValidated) {
            return false;
        }
        if (this.isMetered != otherState.isMetered) {
            return false;
        }
        if (this.isNotRoaming != otherState.isNotRoaming) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over the four flags as 0 or 1, in declaration order. For
        // example, connected, not validated, metered and not roaming gives ((1*31+0)*31+1)*31+1 =
        // 29823, and all four true gives 30784.
        return ((((((this.isConnected ? 1 : 0) * 31) + (this.isValidated ? 1 : 0)) * 31) + (this.isMetered ? 1 : 0)) * 31) + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The label reads NetworkState and not the class name, so log lines show that prefix.
        sb.append("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        sb.append(this.isNotRoaming);
        sb.append(')');
        return sb.toString();
    }
}
