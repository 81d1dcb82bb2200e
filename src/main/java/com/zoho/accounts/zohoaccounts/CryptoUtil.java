/*
 * Provides AES-GCM encryption and decryption, RSA encryption and decryption, and Base64 helpers.
 * GCM output is a 12-byte IV followed by the ciphertext and its 128-bit tag, Base64-encoded with
 * the URL-safe alphabet and no line wrapping. cipherGCMDecryption splits that same layout back
 * apart. The RSA pair is created once by generateKeys and stored under "publickey" and
 * "privatekey" through PreferenceHelper, so generateKeys must run before encryptWithRSA or
 * decryptWithRSA can find a key. Every decode path accepts either Base64 alphabet.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    static final String LIB_NAME = "native-iam-lib";
    static final String AES_GCM = "AES/GCM/NoPadding";
    static final String AES = "AES";

    /**
     * Supplied by native code; the one-argument cipherGCMEncryption uses the bytes of this string
     * as the AES key.
     */
    private static native String getkey();


    /**
     * Expects the layout written by cipherGCMEncryption. For example, 40 decoded bytes give a
     * 12-byte IV and 28 bytes passed to doFinal; the last 16 of those are the tag, which leaves 12
     * bytes of plaintext. A tag mismatch throws a BadPaddingException subtype, and input shorter
     * than 12 bytes makes the buffer read throw.
     */
    public static String cipherGCMDecryption(String cipher, SecretKeySpec secretKeySpec) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] cipherText = getBase64Decoded(cipher);
        ByteBuffer byteBuffer = ByteBuffer.wrap(cipherText);
        byte[] iv = new byte[12];
        byteBuffer.get(iv, 0,iv.length);
        Cipher aesCipher = Cipher.getInstance(AES_GCM);
        aesCipher.init(Cipher.DECRYPT_MODE,secretKeySpec, new GCMParameterSpec(128, iv));
        // doFinal reads from the backing array at offset 12 to skip the IV, so the buffer position
        // advanced by the read above plays no part here.
        byte[] plainText = aesCipher.doFinal(cipherText, 12, cipherText.length - 12);
        return new String(plainText, StandardCharsets.UTF_8);
    }

    /**
     * The key is built from the string's bytes in the platform charset, so they must total 16, 24
     * or 32 bytes or init throws InvalidKeyException. A fresh random IV is drawn on every call
     * because GCM must not reuse an IV under the same key.
     */
    public static String cipherGCMEncryption(String getkey,byte[] plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(getkey.getBytes(), AES);
        Cipher aesCipher = Cipher.getInstance(AES_GCM);
        byte[] iv = generateIV();
        aesCipher.init(Cipher.ENCRYPT_MODE,key, new GCMParameterSpec(128, iv));
        byte[] encryptedBytes = aesCipher.doFinal(plainText);
        // The IV is prepended so that decryption can recover it from the first 12 bytes.
        byte[] finalCipher = concatCipherText(iv, encryptedBytes);
        return getBase64Encoded(finalCipher);
    }


    private static byte[] concatCipherText(byte[] iv, byte[] cipherText) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + cipherText.length);
        byteBuffer.put(iv);
        byteBuffer.put(cipherText);
        return byteBuffer.array();
    }


    /**
     * Reads the stored PKCS#8 private key saved by generateKeys. encStr may use either Base64
     * alphabet, and the decrypted bytes are read as UTF-8.
     */
    public static String decryptWithRSA(Context context,String encStr) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(getBase64Decoded(PreferenceHelper.getFromEncryptedPrefAndSharedPref(context,"privatekey"))));
        Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsaCipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] bytePlain = rsaCipher.doFinal(getBase64Decoded(encStr));
        return new String(bytePlain, StandardCharsets.UTF_8);
    }

    public static String encryptWithRSA(Context context,String encStr) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // X.509 is the encoding generateKeys stores, so the spec matches what getEncoded produced.
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(getBase64Decoded(PreferenceHelper.getFromEncryptedPrefAndSharedPref(context,"publickey"))));
        Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With PKCS#1 padding and the 2048-bit key from generateKeys, the UTF-8 input can be at
        // most 245 bytes (256 minus 11); longer input makes doFinal throw.
        byte[] byteEncrypted = rsaCipher.doFinal(encStr.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(byteEncrypted,Base64.URL_SAFE|Base64.NO_WRAP);

    }



    /**
     * Twelve bytes is the 96-bit IV length that GCM uses directly.
     */
    public static byte[] generateIV() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[12];
        secureRandom.nextBytes(iv);
        return iv;
    }

    /**
     * Does nothing when both keys are already stored, so it is safe to call repeatedly; if only
     * one is present, a new pair overwrites both. Any failure is logged and not rethrown.
     */
    public static void generateKeys(Context currentActivity) {
        try {
            if (PreferenceHelper.getFromEncryptedPrefAndSharedPref(currentActivity,"publickey") != null && PreferenceHelper.getFromEncryptedPrefAndSharedPref(currentActivity,"privatekey") != null){
                return;
            }
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(2048);
            KeyPair pair = keyGen.generateKeyPair();
            String publicKey = CryptoUtil.getBase64Encoded(pair.getPublic().getEncoded());
            String privateKey = CryptoUtil.getBase64Encoded(pair.getPrivate().getEncoded());
            PreferenceHelper.setIntoEncryptedPrefOrSharedPref(currentActivity,"publickey",publicKey);
            PreferenceHelper.setIntoEncryptedPrefOrSharedPref(currentActivity,"privatekey",privateKey);
        }catch(Exception e){
            LogUtil.sendLogs(e,currentActivity);
        }
    }

    /**
     * A '-' or '_' can only come from the URL-safe alphabet, so that alphabet is tried first when
     * either is present; otherwise the standard alphabet goes first. For example, "ab-c" decodes
     * as URL-safe. If the first attempt throws IllegalArgumentException, the other alphabet is
     * tried, and a second failure propagates to the caller.
     */
    private static byte[] getBase64Decoded(String str){
        if(str.contains("-") || str.contains("_") ) {
            try {
                return Base64.decode(str, Base64.URL_SAFE|Base64.NO_WRAP);
            }catch (IllegalArgumentException ignored){
                return Base64.decode(str, Base64.NO_WRAP);
            }
        }
        else {
            try {
                return Base64.decode(str, Base64.NO_WRAP);
            }catch (IllegalArgumentException ignored){
                return Base64.decode(str, Base64.URL_SAFE|Base64.NO_WRAP);
            }
        }
    }

    public static String getBase64DecodedString(String str){
        return new String(getBase64Decoded(str), StandardCharsets.UTF_8);
    }

    public static String getBase64Encoded(byte[] str){
        // Padding '=' characters are kept because NO_PADDING is not set.
        return Base64.encodeToString(str, Base64.URL_SAFE|Base64.NO_WRAP);
    }

    public static String cipherGCMEncryption(byte[] plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return CryptoUtil.cipherGCMEncryption(CryptoUtil.getkey(),plainText);
    }
}
