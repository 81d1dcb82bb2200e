/*
 * A decoder exception that records which codec failed and, when one is available, the platform's
 * diagnostic string for the failure.
 */
package unnamed;

import android.media.MediaCodec;

public class DecoderFailureException extends DecoderException {
    public final DecoderInfo codecInfo;
    public final String diagnosticInfo;

    public DecoderFailureException(Throwable throwable, DecoderInfo codec) {
        super(buildMessage(codec), throwable);
        this.codecInfo = codec;
        // getDiagnosticInfo exists only from API 21 and only on MediaCodec.CodecException; in
        // every other case the field is null.
        this.diagnosticInfo =
                TimeFormatUtil.SDK_INT >= 21 && throwable instanceof MediaCodec.CodecException
                        ? ((MediaCodec.CodecException) throwable).getDiagnosticInfo()
                        : null;
    }

    private static String buildMessage(DecoderInfo codec) {
        String name = codec == null ? null : codec.name;
        String nameText = String.valueOf(name);
        String message;
        // String.valueOf turns a null name into "null", so a missing codec still gives "Decoder
        // failed: null"; only an empty name reaches the else branch.
        if (nameText.length() != 0) {
            message = "Decoder failed: ".concat(nameText);
        } else {
            message = new String("Decoder failed: ");
        }

        return message;
    }
}
