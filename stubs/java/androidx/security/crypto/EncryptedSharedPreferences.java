/*
 * Stand-in for androidx.security.crypto.EncryptedSharedPreferences (androidx security-crypto is not
 * reachable from this build's registries). Values are kept AES/GCM-encrypted in a plain
 * preferences file; the AES key is generated once per master key alias and kept in a separate
 * preferences file (there is no Android keystore on the desktop JVM). Keys stay readable.
 */
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedSharedPreferences implements SharedPreferences {

    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private final SharedPreferences backing;
    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private EncryptedSharedPreferences(SharedPreferences backing, SecretKeySpec key) {
        this.backing = backing;
        this.key = key;
    }

    /**
     * The keyScheme and valueScheme arguments are ignored in this stub; the real library uses them
     * to pick its ciphers, and it keeps the master key in the Android keystore rather than as
     * Base64 in a preferences file.
     */
    public static SharedPreferences create(String fileName, String masterKeyAlias, Context context,
                                           PrefKeyEncryptionScheme keyScheme,
                                           PrefValueEncryptionScheme valueScheme) {
        SharedPreferences keyStore = context.getSharedPreferences("__stand_in_keystore__", Context.MODE_PRIVATE);
        String stored = keyStore.getString(masterKeyAlias, null);
        byte[] raw;
        if (stored == null) {
            raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            keyStore.edit().putString(masterKeyAlias, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new EncryptedSharedPreferences(context.getSharedPreferences(fileName, Context.MODE_PRIVATE),
                new SecretKeySpec(raw, "AES"));
    }

    private String encrypt(char type, String plain) {
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal((type + plain).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    private String decrypt(String stored) {
        if (stored == null) return null;
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, all, 0, 12));
            return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    private Object decode(String stored) {
        String value = decrypt(stored);
        if (value == null) return null;
        String body = value.substring(1);
        switch (value.charAt(0)) {
            case 'i': return Integer.parseInt(body);
            case 'l': return Long.parseLong(body);
            case 'f': return Float.parseFloat(body);
            case 'b': return Boolean.parseBoolean(body);
            default: return body;
        }
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> e : backing.getAll().entrySet()) {
            all.put(e.getKey(), decode((String) e.getValue()));
        }
        return all;
    }

    @Override
    public String getString(String k, String defValue) {
        Object v = decode(backing.getString(k, null));
        return v == null ? defValue : (String) v;
    }

    @Override
    public Set<String> getStringSet(String k, Set<String> defValues) {
        // The real EncryptedSharedPreferences stores and returns string sets; this stub throws
        // UnsupportedOperationException on reading a set.
        throw new UnsupportedOperationException("string sets are not kept encrypted");
    }

    @Override
    public int getInt(String k, int defValue) {
        Object v = decode(backing.getString(k, null));
        return v == null ? defValue : (Integer) v;
    }

    @Override
    public long getLong(String k, long defValue) {
        Object v = decode(backing.getString(k, null));
        return v == null ? defValue : (Long) v;
    }

    @Override
    public float getFloat(String k, float defValue) {
        Object v = decode(backing.getString(k, null));
        return v == null ? defValue : (Float) v;
    }

    @Override
    public boolean getBoolean(String k, boolean defValue) {
        Object v = decode(backing.getString(k, null));
        return v == null ? defValue : (Boolean) v;
    }

    @Override
    public boolean contains(String k) {
        return backing.contains(k);
    }

    @Override
    public Editor edit() {
        final Editor inner = backing.edit();
        return new Editor() {
            public Editor putString(String k, String v) { if (v == null) inner.remove(k); else inner.putString(k, encrypt('s', v)); return this; }
            // Writing a string set also throws here, unlike the real library, which encrypts the
            // set like any other value.
            public Editor putStringSet(String k, Set<String> v) { throw new UnsupportedOperationException("string sets are not kept encrypted"); }
            public Editor putInt(String k, int v) { inner.putString(k, encrypt('i', Integer.toString(v))); return this; }
            public Editor putLong(String k, long v) { inner.putString(k, encrypt('l', Long.toString(v))); return this; }
            public Editor putFloat(String k, float v) { inner.putString(k, encrypt('f', Float.toString(v))); return this; }
            public Editor putBoolean(String k, boolean v) { inner.putString(k, encrypt('b', Boolean.toString(v))); return this; }
            public Editor remove(String k) { inner.remove(k); return this; }
            public Editor clear() { inner.clear(); return this; }
            public boolean commit() { return inner.commit(); }
            public void apply() { inner.apply(); }
        };
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        backing.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        backing.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
