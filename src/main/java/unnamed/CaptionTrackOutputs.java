/*
 * Sets up closed-caption track outputs, one per configured format, and feeds matching caption
 * packets to all of them. formats and trackOutputs are parallel, and the array holds nulls until
 * createOutputs registers a type-3 track per format with the sink, checks that the MIME type is
 * CEA-608 or CEA-708, and starts each output with a rebuilt format. onCaptionPacket checks a fixed
 * header on each packet and passes the buffer with every output to
 * LifecycleOwnerKt.consumeCaptions.
 */
package unnamed;

import java.util.List;

public final class CaptionTrackOutputs
{
    /**
     * Chooses how createOutputs assigns format ids; the constructor treats every value alike.
     */
    public final int kind;
    public final List<FileType> formats;
    public final SessionCallback[] trackOutputs;

    public CaptionTrackOutputs(final List<FileType> formats, final int kind) {
        this.kind = kind;
        final int kind2 = this.kind;
        switch (kind2) {
            case 1: {
                this.formats = formats;
                this.trackOutputs = new SessionCallback[formats.size()];
                break;
            }
            default: {
                this.formats = formats;
                this.trackOutputs = new SessionCallback[formats.size()];
                break;
            }
        }
    }
    
    public void onCaptionPacket(final long timestamp, final PacketBuffer buffer) {
        // Fewer than nine bytes cannot hold the two ints and one byte read below, so such packets
        // are ignored.
        if (buffer.bytesLeft() < 9) {
            return;
        }
        // All three header values are read before they are checked
        final int startCode = buffer.readInt();
        final int identifier = buffer.readInt();
        final int userDataType = buffer.readUnsignedByte();
        // A packet whose header differs in any of the three values is dropped without reaching an
        // output.
        if (startCode == 434 && identifier == 1195456820 && userDataType == 3) {
            LifecycleOwnerKt.consumeCaptions(timestamp, buffer, this.trackOutputs);
        }
    }
    
    public final void createOutputs(final ExtractorSink sink, final TrackIdSource idGenerator) {
        final int kind = this.kind;
        int n = 0;
        // Kind 0 keeps a format's own id when it is set; any other kind always takes the
        // generator's formatId.
        switch (kind) {
            case 0: {
                while (true) {
                    final SessionCallback[] trackOutputs = this.trackOutputs;
                    if (n >= trackOutputs.length) {
                        return;
                    }
                    // nextId advances the generator before trackId and formatId are read, and
                    // checkInitialized precedes each read.
                    idGenerator.nextId();
                    idGenerator.checkInitialized();
                    final SessionCallback output = sink.track(idGenerator.trackId, 3);
                    final FileType fileType = this.formats.get(n);
                    final String mimeType = fileType.mimeType;
                    // Any other MIME type fails checkArgument with a message naming it;
                    // String.valueOf turns a null type into the text null.
                    final boolean valid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
                    final String value = String.valueOf(mimeType);
                    Checks.checkArgument(value.length() != 0 ? "Invalid closed caption mime type provided: ".concat(value)
                            : new String("Invalid closed caption mime type provided: "), valid);
                    String id = fileType.id;
                    if (id == null) {
                        idGenerator.checkInitialized();
                        id = idGenerator.formatId;
                    }
                    // The started format copies only these six fields from the configured one.
                    final FileTypeBuilder builder = new FileTypeBuilder();
                    builder.id = id;
                    builder.mimeType = mimeType;
                    builder.selectionFlags = fileType.selectionFlags;
                    builder.language = fileType.language;
                    builder.accessibilityChannel = fileType.accessibilityChannel;
                    builder.initializationData = fileType.initializationData;
                    output.onStart(new FileType(builder));
                    // Each output is stored only after onStart, at the same index as its format.
                    trackOutputs[n] = output;
                    ++n;
                }
            }
            default: {
                while (true) {
                    final SessionCallback[] trackOutputs = this.trackOutputs;
                    if (n >= trackOutputs.length) {
                        return;
                    }
                    idGenerator.nextId();
                    idGenerator.checkInitialized();
                    final SessionCallback output2 = sink.track(idGenerator.trackId, 3);
                    final FileType fileType2 = this.formats.get(n);
                    final String mimeType2 = fileType2.mimeType;
                    boolean valid2;
                    if (!"application/cea-608".equals(mimeType2) && !"application/cea-708".equals(mimeType2)) {
                        valid2 = false;
                    }
                    else {
                        valid2 = true;
                    }
                    final String value2 = String.valueOf(mimeType2);
                    Checks.checkArgument(value2.length() != 0 ? "Invalid closed caption mime type provided: ".concat(value2)
                            : new String("Invalid closed caption mime type provided: "), valid2);
                    final FileTypeBuilder builder2 = new FileTypeBuilder();
                    idGenerator.checkInitialized();
                    // Unlike kind 0, a format's own id is never used here.
                    builder2.id = idGenerator.formatId;
                    builder2.mimeType = mimeType2;
                    builder2.selectionFlags = fileType2.selectionFlags;
                    builder2.language = fileType2.language;
                    builder2.accessibilityChannel = fileType2.accessibilityChannel;
                    builder2.initializationData = fileType2.initializationData;
                    output2.onStart(new FileType(builder2));
                    trackOutputs[n] = output2;
                    ++n;
                }
            }
        }
    }
}
