/*
 * Stand-in for androidx.security.crypto.MasterKey (androidx security-crypto is not reachable from
 * this build's registries). Only the calls the app lock makes: a builder for a key alias with the
 * AES256_GCM scheme, and the alias itself, under which EncryptedSharedPreferences keeps its AES key.
 */
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {

    public enum KeyScheme { AES256_GCM }

    private final String keyAlias;

    private MasterKey(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    public String getKeyAlias() {
        return keyAlias;
    }

    public static final class Builder {
        private final String keyAlias;

        public Builder(Context context, String keyAlias) {
            this.keyAlias = keyAlias;
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            return this;
        }

        public MasterKey build() {
            return new MasterKey(keyAlias);
        }
    }
}
