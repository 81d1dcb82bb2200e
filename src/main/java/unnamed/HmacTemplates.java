package unnamed;

import java.security.GeneralSecurityException;

public abstract class HmacTemplates {
  public static final ParametersSerializer HMAC_KEY_TYPE;

  public static final ParametersParser HMAC_KEY_TEMPLATE_SHA256;

  public static final KeySerializer HMAC_KEY_FORMAT;

  public static final KeyParser HMAC_PARAMS_TEMPLATE;

  static {
    ByteSequence typeUrl = ByteStrings.fromString("type.googleapis.com/google.crypto.tink.HmacKey");
    HMAC_KEY_TYPE = new ParametersSerializer(HmacParams.class);
    HMAC_KEY_TEMPLATE_SHA256 = new ParametersParser(typeUrl);
    HMAC_KEY_FORMAT = new KeySerializer(HmacKeyValue.class);
    ParserFunctions parserFunction = new ParserFunctions(9);
    HMAC_PARAMS_TEMPLATE = new KeyParser(typeUrl, parserFunction);
  }

  public static PortalSyncCallback toHashAlgorithm(HashType hashType)
      throws GeneralSecurityException {
    switch (hashType) {
      case SHA1:
        return PortalSyncCallback.SHA1;
      case SHA384:
        return PortalSyncCallback.SHA384;
      case SHA512:
        return PortalSyncCallback.SHA512;
      case SHA224:
        return PortalSyncCallback.SHA224;
      case SHA256:
        return PortalSyncCallback.SHA256;
      default:
        throw new GeneralSecurityException(
            "Unable to parse HashType: " + hashType.getNumber());
    }
  }

  public static AnchorReference toOutputPrefix(ChatType2 outputPrefixType)
      throws GeneralSecurityException {
    switch (outputPrefixType) {
      case RAW:
        return AnchorReference.RAW;
      case TINK:
        return AnchorReference.TINK;
      case LEGACY:
        return AnchorReference.LEGACY;
      case CRUNCHY:
        return AnchorReference.CRUNCHY;
      default:
        throw new GeneralSecurityException(
            "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
    }
  }
}
