/*
 * Five separate objects created once at class load, plus a companion; each field refers to a
 * distinct instance, so they differ by identity.
 */
package unnamed;

public abstract class ThemeTokens {
    public static final ThemeTokensCompanion companion = new ThemeTokensCompanion(null);
    public static final MutexImpl primaryToken = new MutexImpl();
    public static final MutexImpl secondaryToken = new MutexImpl();
    public static final MutexImpl surfaceToken = new MutexImpl();
    public static final MutexImpl accentToken = new MutexImpl();
    public static final MutexImpl borderToken = new MutexImpl();
}
