/*
 * Encrypts with one primary key and decrypts by trying the keys that could match a ciphertext,
 * drawn from the keyset in the holder. Encryption puts the primary key's prefix bytes in front of
 * the inner primitive's output. Decryption reads a five-byte prefix, looks up the candidate keys
 * for it and tries each on the remaining bytes. It then tries the keys listed under the empty
 * prefix on the whole ciphertext. The handler fields are assigned once in the constructor.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class KeysetCipher implements EncryptionPrimitive {
    public final MultiHolder holder;
    public final PexMessageHandler primaryHandler;
    public final PexMessageHandler secondaryHandler;

    public KeysetCipher(MultiHolder multiHolder) {
        PexMessageHandler defaultHandler = CoroutineLauncher.DEFAULT_HANDLER;
        this.holder = multiHolder;
        // With an empty key list the registration step is skipped; both handlers end up as the
        // default either way.
        if (((KeyList) multiHolder.third).keys.isEmpty()) {
            this.primaryHandler = defaultHandler;
            this.secondaryHandler = defaultHandler;
            return;
        }
        ExceptionHandler threadHandler = (ExceptionHandler) HandlerRegistry.threadLocal.value.get();
        if (threadHandler == null) {
            threadHandler = HandlerRegistry.defaultHandler;
        }
        CoroutineLauncher.register(multiHolder);
        threadHandler.getClass();

        this.primaryHandler = defaultHandler;
        this.secondaryHandler = defaultHandler;
    }
    @Override // unnamed.EncryptionPrimitive
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        PexMessageHandler context = this.primaryHandler;
        KeyEntry primary = (KeyEntry) this.holder.second;
        try {
            byte[] prefix = primary.prefix;
            // A copy of the prefix is passed on rather than the key's own array; a null prefix
            // stays null.
            byte[] prefixCopy = prefix == null ? null : Arrays.copyOf(prefix, prefix.length);
            byte[] encrypted = ((EncryptionPrimitive) primary.primitive).encrypt(plaintext, associatedData);
            byte[] combined = KeyEventUtils.concatenate(prefixCopy, encrypted);
            int keyId = primary.keyId;
            int len = plaintext.length;
            context.getClass();
            return combined;
        } catch (GeneralSecurityException e) {
            context.getClass();
            throw e;
        }
    }

    @Override // unnamed.EncryptionPrimitive
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        int len = ciphertext.length;
        MultiHolder holder = this.holder;
        PexMessageHandler context = this.secondaryHandler;
        // Only ciphertexts longer than five bytes are split; for example, 12 bytes give a 5-byte
        // prefix and a 7-byte body.
        if (len > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] rest = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            List<KeyEntry> matches = (List<KeyEntry>) holder.getByBytes(prefix);
            for (KeyEntry keyEntry : matches) {
                try {
                    byte[] plaintext = ((EncryptionPrimitive) keyEntry.primitive).decrypt(rest, associatedData);
                    context.getClass();
                    return plaintext;
                } catch (GeneralSecurityException e) {
                    // A failure with one matching key is logged, and the next match is tried.
                    LogHolder.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // Keys under the empty prefix get the full ciphertext, since nothing was stripped for
        // them; their failures are dropped without logging.
        List<KeyEntry> fallbacks = (List<KeyEntry>) holder.getByBytes(AppUtils.emptyBytes);
        for (KeyEntry keyEntry : fallbacks) {
            try {
                byte[] plaintext = ((EncryptionPrimitive) keyEntry.primitive).decrypt(ciphertext, associatedData);
                context.getClass();
                return plaintext;
            } catch (GeneralSecurityException e) {
            }
        }
        context.getClass();
        // Reached only when no candidate key decrypts the input.
        throw new GeneralSecurityException("decryption failed");
    }
}
