package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class QuirkSettings {
    public final boolean enabledWhenDeviceHasQuirk;
    public final Set forceEnabledQuirks;
    public final Set forceDisabledQuirks;

    public QuirkSettings(boolean z, HashSet hashSet, HashSet hashSet2) {
        this.enabledWhenDeviceHasQuirk = z;
        Set emptySet;
        if (hashSet == null) {
            emptySet = Collections.EMPTY_SET;
        } else {
            emptySet = new HashSet(hashSet);
        }
        this.forceEnabledQuirks = emptySet;
        Set emptySet2;
        if (hashSet2 == null) {
            emptySet2 = Collections.EMPTY_SET;
        } else {
            emptySet2 = new HashSet(hashSet2);
        }
        this.forceDisabledQuirks = emptySet2;
    }

    public final boolean isQuirkEnabled(Class cls, boolean z) {
        if (this.forceEnabledQuirks.contains(cls)) {
            return true;
        }
        if (this.forceDisabledQuirks.contains(cls)) {
            return false;
        }
        if (this.enabledWhenDeviceHasQuirk && z) {
            return true;
        }
        return false;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof QuirkSettings)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        QuirkSettings quirkSettings = (QuirkSettings) object;
        if (this.enabledWhenDeviceHasQuirk != quirkSettings.enabledWhenDeviceHasQuirk || !Objects.equals(this.forceEnabledQuirks, quirkSettings.forceEnabledQuirks) || !Objects.equals(this.forceDisabledQuirks, quirkSettings.forceDisabledQuirks)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Objects.hash(Boolean.valueOf(this.enabledWhenDeviceHasQuirk), this.forceEnabledQuirks, this.forceDisabledQuirks);
    }

    public final String toString() {
        return "QuirkSettings{enabledWhenDeviceHasQuirk=" + this.enabledWhenDeviceHasQuirk + ", forceEnabledQuirks=" + this.forceEnabledQuirks + ", forceDisabledQuirks=" + this.forceDisabledQuirks + '}';
    }
}
