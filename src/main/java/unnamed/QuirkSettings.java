package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class QuirkSettings {
    public final boolean enabledWhenDeviceHasQuirk;
    public final Set forceEnabledQuirks;
    public final Set forceDisabledQuirks;

    public QuirkSettings(boolean enabledWhenDeviceHasQuirk, HashSet forceEnabled, HashSet forceDisabled) {
        this.enabledWhenDeviceHasQuirk = enabledWhenDeviceHasQuirk;
        Set enabledSet;
        if (forceEnabled == null) {
            enabledSet = Collections.EMPTY_SET;
        } else {
            enabledSet = new HashSet(forceEnabled);
        }
        this.forceEnabledQuirks = enabledSet;
        Set disabledSet;
        if (forceDisabled == null) {
            disabledSet = Collections.EMPTY_SET;
        } else {
            disabledSet = new HashSet(forceDisabled);
        }
        this.forceDisabledQuirks = disabledSet;
    }

    public final boolean isQuirkEnabled(Class quirk, boolean deviceHasQuirk) {
        if (this.forceEnabledQuirks.contains(quirk)) {
            return true;
        }
        if (this.forceDisabledQuirks.contains(quirk)) {
            return false;
        }
        if (this.enabledWhenDeviceHasQuirk && deviceHasQuirk) {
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
