/*
 * Named option keyed by a non-empty string, with a default value and an updater that feeds it into
 * a digest. Identity is the key alone: equals and hashCode ignore the default and the updater.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public static final PexMessageHandler DEFAULT_UPDATER = new PexMessageHandler(9);
    public volatile byte[] keyBytes;
    public final String key;
    public final Object defaultValue;
    public final DigestUpdater updater;

    /**
     * Takes the default first and the key second, the reverse of the constructor, and always uses
     * the shared default updater.
     */
    public static Option of(Object defaultValue, String key) {
        return new Option(key, defaultValue, DEFAULT_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            return this.key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{key='");
        return StringFormatter.appendWithSuffix(sb, this.key, "'}");
    }

    public Option(String str, Object defaultValue, DigestUpdater digestUpdater) {
        // TextUtils.isEmpty rejects both null and a zero-length key.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.defaultValue = defaultValue;
        this.updater = digestUpdater;
    }
}
