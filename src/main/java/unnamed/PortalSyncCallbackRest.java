/*
 * Each instance pairs a name with a kind number, and the kind decides what toString returns. The
 * eight constants use kinds 0 and 1, while parseCodec makes kind 5 instances whose name is a codec
 * string built from two bytes. create throws for every instance, so none can serve as a factory
 * that returns a value.
 */
package unnamed;

/**
 * The kinds of the merged class PortalSyncCallback that no file of the start set builds (the
 * named hash constants, the parsed codec string of kind 5, the throwing factory); kind 2, the
 * portal sync response handler, is PortalSyncCallback's.
 */
public final class PortalSyncCallbackRest implements ResponseListener {
    public static final PortalSyncCallbackRest TINK = new PortalSyncCallbackRest("TINK", 0);
    public static final PortalSyncCallbackRest CRUNCHY = new PortalSyncCallbackRest("CRUNCHY", 0);
    public static final PortalSyncCallbackRest NO_PREFIX = new PortalSyncCallbackRest("NO_PREFIX", 0);
    public static final PortalSyncCallbackRest SHA1 = new PortalSyncCallbackRest("SHA1", 1);
    public static final PortalSyncCallbackRest SHA224 = new PortalSyncCallbackRest("SHA224", 1);
    public static final PortalSyncCallbackRest SHA256 = new PortalSyncCallbackRest("SHA256", 1);
    public static final PortalSyncCallbackRest SHA384 = new PortalSyncCallbackRest("SHA384", 1);
    public static final PortalSyncCallbackRest SHA512 = new PortalSyncCallbackRest("SHA512", 1);
    public final int kind;
    public final String name;

    public PortalSyncCallbackRest(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    // Reads a codec configuration and builds its codec string.
    public static PortalSyncCallbackRest parseCodec(ByteCursor byteCursor) {
        byteCursor.skip(2);
        int u = byteCursor.readUnsignedByte();
        int i = u >> 1;
        int u2 = byteCursor.readUnsignedByte();
        // The level takes the low bit of the first byte as its top bit and the top five bits of
        // the second byte as the rest. For bytes 0x10 and 0x30 the profile is 8 and the level is
        // 6.
        int i2 = ((u & 1) << 5) | ((u2 >> 3) & 31);
        String str;
        if (i == 4 || i == 5 || i == 7) {
            str = "dvhe";
        } else if (i == 8) {
            str = "hev1";
        } else if (i != 9) {
            // Any profile other than 4, 5, 7, 8 or 9 yields null, so callers must handle a missing
            // codec.
            return null;
        } else {
            str = "avc3";
        }
        // The string is the prefix, ".0" and the profile, then the level. A level below 10 follows
        // ".0" and any other follows ".", so profile 8 with level 6 begins "hev1.08" and then ".0"
        // and 6.
        String codecs = StringFormatter.appendNumber(i2, i2 >= 10 ? "." : ".0", new StringBuilder().append(str).append(".0").append(i));
        return new PortalSyncCallbackRest(codecs, 5);
    }

    @Override
    public Object create() {
        switch (this.kind) {
            case 3:
                throw new WrappedException(this.name);
            default:
                throw new WrappedException(this.name);
        }
    }

    @Override
    public String toString() {
        // Kinds 0 and 1 print the name and kind 6 prints it inside angle brackets. Every other
        // kind, kind 5 included, gets Object's default text.
        switch (this.kind) {
            case 0:
                return this.name;
            case 1:
                return this.name;
            case 6:
                return StringBuilders.appendAndBuild(new StringBuilder("<"), this.name, '>');
            default:
                return super.toString();
        }
    }
}
