/*
 * Encodes a value according to kind. Kind 1 writes a Map.Entry into an EncoderContext as a key
 * field and a value field. Every other kind throws EncoderMissingException naming the value's
 * class, so the value must not be null there.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements ExtendedObserver {
    public final int $kind;

    public EntryEncoder(int kind) {
        this.$kind = kind;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        switch (this.$kind) {
            case 1:
                Map.Entry entry = (Map.Entry) value;
                EncoderContext context = (EncoderContext) target;
                context.add(MapEntryFields.KEY, entry.getKey());
                context.add(MapEntryFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncoderMissingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
