/*
 * Singleton field encoder that writes the prequest field of a PrivacyContextData as one entry
 * keyed by the "prequest" descriptor. encode casts its source to PrivacyContextData, so any other
 * source fails with a ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements ExtendedObserver {
    public static final PrequestEncoder instance = new PrequestEncoder();
    public static final FieldKey prequestDescriptor = FieldKey.of("prequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EncodingSource encodingSource = (EncodingSource) obj;
        EncodingWriter encodingWriter = (EncodingWriter) obj2;
        PrequestData prequestData = ((PrivacyContextData) encodingSource).prequest;
        encodingWriter.add(prequestDescriptor, prequestData);
    }
}
