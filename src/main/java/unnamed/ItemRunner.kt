package unnamed

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Used by LogArchiver.compressLogsForDate: encrypts the log archive with a key
 * taken from a string (the visitor ID). AES-GCM, the key is the SHA-256 of the string; the output
 * is the 12-byte IV followed by the ciphertext, so the same string decrypts it.
 */
object ItemRunner {
    fun encrypt(key: String, data: ByteArray): ByteArray {
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(data)
    }
}
