/*
 * Holds a chunk's integer type and time value and reads them from the first eight bytes peeked
 * from an input: a signed int type followed by an unsigned int time kept in a long. The two
 * readers differ only in their input and buffer types and skip the negative-time check; isValid
 * accepts only types 0 and 1.
 */
package unnamed;

public final class ChunkHeader {
    public int type;
    public long timeUs;

    // Skips the argument check; the flag itself is not read.
    public ChunkHeader(int type, long timeUs, boolean unchecked) {
        this.type = type;
        this.timeUs = timeUs;
    }

    public ChunkHeader(int type, long timeUs) {
        ArgumentChecks.checkArgument((timeUs >= 0L));
        this.type = type;
        this.timeUs = timeUs;
    }

    public ChunkHeader() {
    }

    public static ChunkHeader readHeader(MediaInput externalDataAccessor, ParsableBytes dataReader) {
        externalDataAccessor.peekFully(0, dataReader.data, 8);
        dataReader.setPosition(0);
        int type = dataReader.readInt();
        // Read as unsigned into a long, so a high bit set in the stored word gives a large
        // positive time rather than a negative one.
        long timeUs = dataReader.readUnsignedInt();
        return new ChunkHeader(type, timeUs, false);
    }

    public static ChunkHeader readHeaderFromBits(StreamInput externalDataAccessor, ByteScanner dataReader) {
        externalDataAccessor.peekFully(0, dataReader.data, 8);
        dataReader.setPosition(0);
        int type = dataReader.readInt();
        long timeUs = dataReader.readUnsignedInt();
        return new ChunkHeader(type, timeUs, false);
    }

    public boolean isValid() {
        return this.type == 0 || this.type == 1;
    }
}
