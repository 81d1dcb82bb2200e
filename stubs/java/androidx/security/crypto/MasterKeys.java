/*
 * Stand-in for androidx.security.crypto.MasterKeys (androidx security-crypto is not reachable from
 * this build's registries). Only the call the analytics library makes: getOrCreate returns the
 * alias under which EncryptedSharedPreferences keeps its AES key.
 */
package androidx.security.crypto;

public final class MasterKeys {

    public static final String AES256_GCM_SPEC = "_androidx_security_master_key_";

    private MasterKeys() {
    }

    public static String getOrCreate(String keySpec) {
        return keySpec;
    }
}
