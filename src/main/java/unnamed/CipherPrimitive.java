/*
 * Interface that accepts two byte arrays of key material and transforms byte arrays.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CipherPrimitive {
  void setKeyMaterial(byte[] bArr, byte[] bArr2) throws GeneralSecurityException;

  byte[] transform(byte[] bArr) throws GeneralSecurityException;
}
