/*
 * Combines Decoder2 and MessageFieldReader, and also exposes a ProviderHandle.
 */
package unnamed;

public interface ProviderHost
    extends Decoder2, MessageFieldReader {

  ProviderHandle getProvider();
}
