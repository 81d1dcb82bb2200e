package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.AEADBadTagException;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The library's secure storage: its RSA key pair kept in the encrypted preferences, and AES-GCM. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SecureStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keyPairIsMadeOnceAndKeptEncrypted() throws Exception {
        CryptoUtil.generateKeys(context);
        String publicKey = PreferenceHelper.getFromEncryptedPrefAndSharedPref(context, "publickey");
        assertNotNull(publicKey);
        CryptoUtil.generateKeys(context);
        assertEquals(publicKey, PreferenceHelper.getFromEncryptedPrefAndSharedPref(context, "publickey"));

        String stored = context.getSharedPreferences(context.getString(R.string.Encrypted_shared_preference), Context.MODE_PRIVATE)
                .getString("publickey", null);
        assertNotNull(stored);
        assertFalse(stored.contains(publicKey));

        String secret = CryptoUtil.encryptWithRSA(context, "client-secret");
        assertEquals("client-secret", CryptoUtil.decryptWithRSA(context, secret));
    }

    @Test
    public void alteredCipherTextIsRefused() throws Exception {
        String key = "0123456789abcdef0123456789abcdef";
        String cipher = CryptoUtil.cipherGCMEncryption(key, "refresh-token".getBytes(StandardCharsets.UTF_8));
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
        assertEquals("refresh-token", CryptoUtil.cipherGCMDecryption(cipher, spec));

        // The text is base64 of IV + ciphertext; its first character carries six bits of the IV, so
        // changing it always changes the input (a character next to the padding may not).
        char first = cipher.charAt(0);
        String altered = (first == 'A' ? 'B' : 'A') + cipher.substring(1);
        assertThrows(AEADBadTagException.class, () -> CryptoUtil.cipherGCMDecryption(altered, spec));
    }
}
