/*
 * Folds window options into one int flag word plus four booleans, compared by value. Focusability,
 * secure mode and clipping survive only as bits in flags. visible, enabled and active are kept as
 * given, and inherit records whether the mode was Inherit.
 */
package unnamed;

public final class WindowFlags {
    public final int flags;
    public final boolean inherit;
    public final boolean visible;
    public final boolean enabled;
    public final boolean active;

    public WindowFlags(boolean focusable, int mask) {
        // Bit 1 of the mask forces an unfocusable window, otherwise focusable is kept; the mode is
        // fixed to Inherit and clipping to true.
        this((mask & 1) != 0 ? false : focusable, true, true, FlagMode.Inherit, true, true);
    }

    public WindowFlags(int mask) {
        // Example: mask 0 gives a focusable window without clipping, so flags is 262144 | 512 =
        // 262656. Mask 33 gives an unfocusable window with clipping, so flags is 262152.
        this((mask & 1) == 0, true, true, FlagMode.Inherit, true, (mask & 32) != 0);
    }

    public WindowFlags(boolean focusable, boolean visible, boolean enabled, FlagMode flagMode, boolean active, boolean clipping) {
        ViewProvider provider = ComposeViewHelper.defaultProvider;
        int windowFlags;
        if (!focusable) {
            windowFlags = 262152;
        } else {
            windowFlags = 262144;
        }
        if (flagMode == FlagMode.SecureOn) {
            windowFlags |= 8192;
        }
        boolean inherit = flagMode == FlagMode.Inherit;
        // Turning clipping off adds 512. SecureOn adds 8192, and an unfocusable window starts from
        // 262152, which is 262144 plus 8.
        int resultFlags = !clipping ? windowFlags | 512 : windowFlags;
        this.flags = resultFlags;
        this.inherit = inherit;
        this.visible = visible;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowFlags)) {
            return false;
        }
        WindowFlags windowFlags = (WindowFlags) obj;
        return this.flags == windowFlags.flags && this.inherit == windowFlags.inherit && this.visible == windowFlags.visible && this.enabled == windowFlags.enabled && this.active == windowFlags.active;
    }

    @Override
    public final int hashCode() {
        // Each boolean adds 1231 or 1237, as Boolean.hashCode does, and the final term is a
        // constant. Equal objects match on these same five fields, so they always hash alike.
        return ((((((((this.flags * 31) + (this.inherit ? 1231 : 1237)) * 31) + (this.visible ? 1231 : 1237)) * 31) + (this.enabled ? 1231 : 1237)) * 31) + (this.active ? 1231 : 1237)) * 31 + 1237;
    }
}
