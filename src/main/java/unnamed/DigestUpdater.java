package unnamed;

import java.security.MessageDigest;

/** Updates a message digest from a block of data and an associated value. */
public interface DigestUpdater {
  /**
   * Adds block and value to digest; the order of calls decides the hash.
   */
  void updateDigest(byte[] block, Object value, MessageDigest digest);
}
