/*
 * Implements one Extractor whose behavior is picked by the type given at construction. Types 0 and
 * 1 sniff for a run of sync-marked frames after any leading tags, then copy raw input in
 * fixed-size chunks into a ChunkWriter as a single packet. Type 2 inspects the first page to pick
 * a FlacReader, VorbisReader or OpusReader, keeps it in state, and drives it through header, seek
 * and payload phases on each read call. init must run before read for type 2, because read needs
 * the output it stores. A successful sniff also leaves the chosen reader in state, so read then
 * skips detection.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class StreamExtractor implements Extractor {
    /**
     * Every switch below branches on this value. Types 0 and 1 share the chunk-copy paths, and any
     * other value takes the page-reader path in seek, sniff, read and init.
     */
    public final int type;
    /**
     * For types 0 and 1, a ChunkWriter created in the constructor. For type 2, null until init
     * replaces it with the ExtractorOutput.
     */
    public Object output;
    /**
     * For types 0 and 1, the ByteCursor scratch buffer. For type 2, the BaseAudioReader picked by
     * detectFormat, which stays null until detection succeeds.
     */
    public Object state;
    /**
     * For types 0 and 1, whether packetStarted has been sent since construction or the last seek.
     * For type 2, whether the track has been created and wired into the reader. seek clears it
     * only for types 0 and 1.
     */
    public boolean released;

    public StreamExtractor(int type) {
        this.type = type;
        // Scratch sizes match the read lengths used in read: 16384 bytes for type 1 and 2786 for
        // type 0, so one read never exceeds the array.
        switch (type) {
            case 1: {
                this.output = new ChunkWriter(null, 1);
                this.state = new ByteCursor(16384);
                break;
            }
            // Type 2 allocates nothing here: its output comes from init and its reader from
            // detectFormat.
            case 2:
                break;
            default: {
                this.output = new ChunkWriter(null, 0);
                this.state = new ByteCursor(2786);
                break;
            }
        }
    }

    private final void noOp() {
    }

    private final void noOpHook() {
    }

    private final void emptyHook() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        switch (this.type) {
            case 0: {
                // Clearing the flag makes the next read call packetStarted again with the same
                // arguments, so data after the seek opens a new packet.
                this.released = false;
                ((ChunkWriter) this.output).seek();
                break;
            }
            case 1: {
                this.released = false;
                ((ChunkWriter) this.output).seek();
                break;
            }
            default: {
                BaseAudioReader reader = (BaseAudioReader) this.state;
                // Does nothing until detectFormat has created a reader.
                if (reader != null) {
                    OggReaderState oggReaderState = (OggReaderState) reader.oggPacket;
                    PageHeader pageHeader = (PageHeader) oggReaderState.pageHeader;
                    // Wipes the cached page header, packet buffer and segment index so the next
                    // readPacket starts on a new page instead of continuing the one read before
                    // the seek.
                    pageHeader.typeFlags = 0;
                    pageHeader.granulePosition = 0L;
                    pageHeader.pageSequenceNumber = 0;
                    pageHeader.headerSize = 0;
                    pageHeader.bodySize = 0;
                    ((ByteCursor) oggReaderState.packetArray).reset(0);
                    oggReaderState.currentSegmentIndex = -1;
                    oggReaderState.populated = false;
                    // A seek to byte 0 resets the reader, passing true only while no seek map has
                    // been sent. Otherwise, once headers are done (state not 0), a target granule
                    // is computed and a seek started; for example, 48000 Hz and 2,500,000
                    // microseconds give 120000. In state 0 only the page reset applies.
                    if (position == 0) {
                        reader.reset(!reader.seekMapSet);
                    } else if (reader.state != 0) {
                        reader.targetGranule = ((BaseAudioReader) reader).sampleRate * timeUs / 1000000L;
                        ((SeekerImpl) ((BaseAudioReader) reader).oggSeeker).startSeek(((BaseAudioReader) reader).targetGranule);
                        reader.state = 2;
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean sniff(ExtractorInput in) throws EOFException {
        switch (this.type) {
            case 0: {
                ByteCursor scratch = new ByteCursor(10);
                RandomAccessInput input = (RandomAccessInput) in;
                // Total bytes taken by leading tags; the frame scan starts right after them.
                int scratchWritePosition = 0;
                // skip leading ID3 tags
                while (true) {
                    input.peekFully(scratch.data, 0, 10, false);
                    scratch.setPosition(0);
                    if (scratch.readUnsignedInt24() != 4801587) {
                        break;
                    }
                    scratch.skipBytes(3);
                    int i = scratch.readSynchSafeInt();
                    // The 10 header bytes were already peeked, so advancing by the size alone
                    // reaches the next header. A size of 1000 adds 1010 to the total.
                    scratchWritePosition += i + 10;
                    input.advancePeekPosition(i, false);
                }
                // Rewinds to the start of the input and jumps past all tags, because the final
                // loop pass peeked 10 bytes that were not a tag.
                input.peekPosition = 0;
                input.advancePeekPosition(scratchWritePosition, false);
                int validFramesCount = 0;
                int startPosition = scratchWritePosition;
                // Needs four frames in a row, each found at the offset the previous header gives.
                // Any mismatch restarts the count one byte further on.
                while (true) {
                    input.peekFully(scratch.data, 0, 6, false);
                    scratch.setPosition(0);
                    if (scratch.readUnsignedShort() != 2935) {
                        input.peekPosition = 0;
                        startPosition++;
                        // Gives up after trying 8192 start offsets past the tags without a run of
                        // four frames.
                        if (startPosition - scratchWritePosition >= 8192) {
                            break;
                        }
                        input.advancePeekPosition(startPosition, false);
                        validFramesCount = 0;
                    } else {
                        validFramesCount++;
                        if (validFramesCount >= 4) {
                            return true;
                        }
                        byte[] frameData = scratch.data;
                        // The initial length is the 11-bit field from bytes 2 and 3 plus 1. It is
                        // doubled when the 5-bit code in byte 5 exceeds 10, and otherwise replaced
                        // by syncFrameSize of byte 4's top two and low six bits. Example: bytes
                        // 0x01 and 0x7F give 384, or 768 once doubled.
                        int length = frameData.length < 6 ? -1 : (((frameData[2] & 7) << 8) | (frameData[3] & 255)) + 1;
                        if (frameData.length >= 6) {
                            int samplingRateCode = (frameData[5] & 248) >> 3;
                            if (samplingRateCode > 10) {
                                length *= 2;
                            } else {
                                byte b = frameData[4];
                                length = UtilityHelpers.syncFrameSize((b & 192) >> 6, b & 63);
                            }
                        } else {
                            length = -1;
                        }
                        if (length != -1) {
                            // Six header bytes were already peeked, so only the rest of the frame
                            // is skipped to land on the next expected header.
                            length -= 6;
                            input.advancePeekPosition(length, false);
                        } else {
                            // An unusable frame size ends the sniff with false instead of trying
                            // the next offset.
                            return false;
                        }
                    }
                }
                return false;
            }
            case 1: {
                ByteCursor scratch = new ByteCursor(10);
                RandomAccessInput input = (RandomAccessInput) in;
                // Same tag skipping as type 0, followed by a scan for four consecutive frames
                // whose first two bytes equal either of two sync values.
                int id3Size = 0;
                // skip leading ID3 tags
                while (true) {
                    input.peekFully(scratch.data, 0, 10, false);
                    scratch.setPosition(0);
                    if (scratch.readUnsignedInt24() != 4801587) {
                        break;
                    }
                    scratch.skipBytes(3);
                    int v = scratch.readSynchSafeInt();
                    id3Size += v + 10;
                    input.advancePeekPosition(v, false);
                }
                input.peekPosition = 0;
                input.advancePeekPosition(id3Size, false);
                int i = 0;
                int k = id3Size;
                while (true) {
                    byte[] data = scratch.data;
                    input.peekFully(data, 0, 7, false);
                    scratch.setPosition(0);
                    int u = scratch.readUnsignedShort();
                    if (u != 44096 && u != 44097) {
                        input.peekPosition = 0;
                        k++;
                        if (k - id3Size < 8192) {
                            input.advancePeekPosition(k, false);
                            i = 0;
                            continue;
                        }
                        return false;
                    }
                    i++;
                    if (i >= 4) {
                        return true;
                    }
                    byte[] header = scratch.data;
                    int frameSize;
                    if (header.length < 7) {
                        frameSize = -1;
                    } else {
                        // A 16-bit size of 65535 is replaced by the 24-bit size in bytes 4 to 6
                        // with a 7-byte header; otherwise the header is 4 bytes. The second sync
                        // value adds 2 more. Example: size 512 gives 516 with the first value and
                        // 518 with the second.
                        int payloadSize = (header[2] & 255) << 8 | header[3] & 255;
                        int headerSize = 7;
                        if (payloadSize == 65535) {
                            payloadSize = (header[4] & 255) << 16 | (header[5] & 255) << 8 | header[6] & 255;
                        } else {
                            headerSize = 4;
                        }
                        if (u == 44097) {
                            headerSize += 2;
                        }
                        frameSize = payloadSize + headerSize;
                    }
                    if (frameSize != -1) {
                        // Seven bytes were peeked already, so only the remainder is skipped; 516
                        // becomes a skip of 509.
                        frameSize = frameSize - 7;
                        input.advancePeekPosition(frameSize, false);
                    } else {
                        return false;
                    }
                }
            }
            default: {
                try {
                    // Detection can throw ParserException on a malformed page, and that is
                    // reported as no match. A match also stores the chosen reader in state.
                    return detectFormat(in);
                } catch (ParserException ignored) {
                    return false;
                }
            }
        }
    }

    @Override
    public final Extractor getUnderlyingImplementation() {
        switch (this.type) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default:
                break;
        }
        // Every type returns this same object; the switch above changes nothing.
        return (Extractor) this;
    }

    @Override
    public final int read(ExtractorInput in, PositionHolder out) throws IOException {
        switch (this.type) {
            case 0: {
                ChunkWriter writer = (ChunkWriter) this.output;
                ByteCursor scratch = (ByteCursor) this.state;
                // Reads at most 2786 bytes, the scratch size from the constructor. A -1 from the
                // input signals end of stream and is passed straight back.
                int bytesRead = in.read(scratch.data, 0, 2786);
                if (bytesRead == -1) {
                    return -1;
                }
                // Position and limit frame exactly the bytes just read, so consume never sees
                // stale bytes from an earlier, longer read.
                scratch.setPosition(0);
                scratch.setLimit(bytesRead);
                // Only the first read after construction or a seek opens a packet, so the writer
                // sees one continuous packet until the next seek.
                if (!this.released) {
                    writer.packetStarted(4, 0L);
                    this.released = true;
                }
                writer.consume(scratch);
                // 0 tells the caller to keep calling read.
                return 0;
            }
            case 1: {
                ChunkWriter writer = (ChunkWriter) this.output;
                ByteCursor scratch = (ByteCursor) this.state;
                // Same chunk-copy flow as type 0, with a 16384-byte read.
                int bytesRead = in.read(scratch.data, 0, 16384);
                if (bytesRead == -1) {
                    return -1;
                }
                scratch.setPosition(0);
                scratch.setLimit(bytesRead);
                if (!this.released) {
                    writer.packetStarted(4, 0L);
                    this.released = true;
                }
                writer.consume(scratch);
                return 0;
            }
            default:
                break;
        }
        // Throws if init has not stored the ExtractorOutput yet.
        UiHelpers.checkNotNull((ExtractorOutput) this.output);
        if ((BaseAudioReader) this.state == null) {
            // Runs only when sniff did not already choose a reader, and a failure throws
            // ParserException. Detection only peeks, so the peek position is reset before real
            // reads begin.
            if (!detectFormat(in)) {
                throw ParserException.createForMalformedContainer("Failed to determine bitstream type", null);
            }
            in.resetPeekPosition();
        }
        // One-time setup: a single track is created and track creation is closed, then the reader
        // receives the output and track and is reset with true before any packet is read.
        if (!this.released) {
            Binder2 trackOutput = ((ExtractorOutput) this.output).track(0, 1);
            ((ExtractorOutput) this.output).endTracks();
            BaseAudioReader setupReader = (BaseAudioReader) this.state;
            setupReader.extractorOutput = (ExtractorOutput) this.output;
            setupReader.trackOutput = trackOutput;
            ((BaseAudioReader) setupReader).reset(true);
            this.released = true;
        }
        BaseAudioReader reader = (BaseAudioReader) this.state;
        OggReaderState oggPacket = (OggReaderState) reader.oggPacket;
        UiHelpers.checkNotNull((Binder2) reader.trackOutput);
        int i2 = AndroidUtils.sdkVersion;

        boolean z;
        // Reader phases: 0 reads header packets, 1 skips to the payload start, 2 seeks or emits
        // payload packets, and 3 is end of stream. Any other value throws IllegalStateException.
        int readerState = reader.state;
        if (readerState == 0) {
            while (true) {
                // Running out of packets while headers are still expected moves to the end phase
                // and returns -1.
                if (!oggPacket.readPacket(in)) {
                    reader.state = 3;
                    return -1;
                }
                ((BaseAudioReader) reader).lengthOfReadPacket = in.getPosition() - ((BaseAudioReader) reader).payloadStartPosition;
                z = ((BaseAudioReader) reader).readHeaders((ByteCursor) oggPacket.packetArray, ((BaseAudioReader) reader).payloadStartPosition, (ObjectHolder) ((BaseAudioReader) reader).setupData);
                if (z) {
                    ((BaseAudioReader) reader).payloadStartPosition = in.getPosition();
                } else {
                    break;
                }
            }
            // sampleRate is refreshed on every pass through this phase, but the format is applied
            // to the track only while formatSet is false.
            Format flacFormat = (Format) ((ObjectHolder) ((BaseAudioReader) reader).setupData).primary;
            ((BaseAudioReader) reader).sampleRate = flacFormat.sampleRate;
            if (!((BaseAudioReader) reader).formatSet) {
                Binder2 audioTrack = (Binder2) ((BaseAudioReader) reader).trackOutput;
                audioTrack.applyFormat(flacFormat);
                ((BaseAudioReader) reader).formatSet = true;
            }
            // Seeker choice: the seeker carried in the header data if there is one; a
            // PexMessageHandler(20) when the input length is -1; otherwise a SeekMapImpl built
            // from the payload start, the total length, the current page size (header plus body),
            // its granule position and whether page flag bit 4 is set.
            Object s = ((ObjectHolder) ((BaseAudioReader) reader).setupData).secondary;
            if (s != null) {
                ((BaseAudioReader) reader).oggSeeker = (Metadata) s;
            } else if (in.getLength() == -1) {
                ((BaseAudioReader) reader).oggSeeker = new PexMessageHandler(20);
            } else {
                PageHeader pageHeader = (PageHeader) oggPacket.pageHeader;
                z = (pageHeader.typeFlags & 4) != 0;
                byte b = 0;
                ((BaseAudioReader) reader).oggSeeker = new SeekMapImpl(reader, ((BaseAudioReader) reader).payloadStartPosition, in.getLength(), pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, z, b);
            }
            ((BaseAudioReader) reader).state = 2;
            // If the packet buffer length is not 65025, it is replaced by a copy of length
            // max(65025, limit) that keeps the current limit, so the bytes up to the limit
            // survive.
            byte[] packetData = ((ByteCursor) oggPacket.packetArray).data;
            if (packetData.length != 65025) {
                ((ByteCursor) oggPacket.packetArray).replaceData(((ByteCursor) oggPacket.packetArray).limit, Arrays.copyOf(packetData, Math.max(65025, ((ByteCursor) oggPacket.packetArray).limit)));
            }
            // Returns 0 so the caller reads again, now in phase 2.
            return 0;
        }
        if (readerState != 1) {
            if (readerState != 2) {
                if (readerState != 3) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            // A nonnegative result is a byte position the caller must move the input to, signalled
            // by returning 1. Results below -1 go to onSeekEnd as -(n + 2), so -5 becomes 3. A
            // result of -1 passes nothing and falls through.
            long n = ((SeekerImpl) ((BaseAudioReader) reader).oggSeeker).read(in);
            if (n >= 0) {
                out.position = n;
                return 1;
            }
            if (n < -1) {
                reader.onSeekEnd(-(n + 2));
            }
            // The seek map is sent once, after the first seeker read that did not ask for a
            // reposition.
            if (!((BaseAudioReader) reader).seekMapSet) {
                SeekMap seekMap = ((SeekerImpl) ((BaseAudioReader) reader).oggSeeker).createSeekMap();
                UiHelpers.checkNotNull(seekMap);
                ((ExtractorOutput) ((BaseAudioReader) reader).extractorOutput).seekMap(seekMap);
                ((BaseAudioReader) reader).seekMapSet = true;
            }
            // A packet left over from header parsing is used first; otherwise a new packet is
            // read, and if none can be read the stream ends with -1.
            if (((BaseAudioReader) reader).lengthOfReadPacket > 0 || oggPacket.readPacket(in)) {
                ((BaseAudioReader) reader).lengthOfReadPacket = 0;
                ByteCursor page = (ByteCursor) oggPacket.packetArray;
                long granuleCount = ((BaseAudioReader) reader).preparePayload(page);
                // Packets are dropped until the running granule plus this packet's count reaches
                // targetGranule. The timestamp uses the granule before this packet, so 96000 at
                // 48000 Hz gives 2,000,000 microseconds. Setting targetGranule to -1 afterwards
                // passes later packets once that sum is at least -1.
                if (granuleCount >= 0) {
                    long j = ((BaseAudioReader) reader).currentGranule;
                    if (j + granuleCount >= ((BaseAudioReader) reader).targetGranule) {
                        long timeUs = (j * 1000000L) / ((BaseAudioReader) reader).sampleRate;
                        ((Binder2) ((BaseAudioReader) reader).trackOutput).assign(page.limit, page);
                        ((Binder2) ((BaseAudioReader) reader).trackOutput).dispatch(timeUs, 1, page.limit, 0, null);
                        ((BaseAudioReader) reader).targetGranule = -1;
                    }
                }
                ((BaseAudioReader) reader).currentGranule += granuleCount;
            } else {
                reader.state = 3;
                return -1;
            }
        } else {
            // Phase 1 skips payloadStartPosition bytes, cast to int, from the current position,
            // then continues in phase 2.
            in.skipFully((int) ((BaseAudioReader) reader).payloadStartPosition);
            reader.state = 2;
        }
        // 0 means more work remains; callers keep calling until -1.
        return 0;
    }

    @Override
    public final void init(ExtractorOutput in) {
        switch (this.type) {
            case 0: {
                // Both chunk types register their tracks through the writer, close track setup,
                // and publish an UnknownDurationSeekMap with the fixed value shown.
                ChunkWriter writer = (ChunkWriter) this.output;
                writer.createTracks(in, new ExtractorParams(0, 1, 1, (byte) 0));
                in.endTracks();
                in.seekMap(new UnknownDurationSeekMap(-9223372036854775807L));
                break;
            }
            case 1: {
                ChunkWriter writer = (ChunkWriter) this.output;
                writer.createTracks(in, new ExtractorParams(0, 1, 1, (byte) 0));
                in.endTracks();
                in.seekMap(new UnknownDurationSeekMap(-9223372036854775807L));
                break;
            }
            default: {
                // Type 2 only keeps the output here; its track is created on the first read.
                this.output = in;
                break;
            }
        }
    }

    @Override
    public final void release() {
        // Returns without effect for every type.
        switch (this.type) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default:
                break;
        }
    }

    /**
     * Peeks the first page and up to 8 body bytes, then stores the matching reader in state.
     * Returns false when the page cannot be populated, lacks flag bit 2, or matches none of the
     * three checks.
     */
    public boolean detectFormat(ExtractorInput input) throws EOFException, ParserException {
        PageHeader pageHeader = new PageHeader(1);
        if (!pageHeader.populate(input, true) || (pageHeader.typeFlags & 2) != 2) {
            return false;
        }
        // Example: a 30-byte body peeks 8 bytes, while a 3-byte body peeks 3, too few for the
        // first check, which needs 5.
        int length = Math.min(pageHeader.bodySize, 8);
        ByteCursor scratch = new ByteCursor(length);
        input.peekInto(0, scratch.data, length);
        scratch.setPosition(0);
        // A first byte of 127 followed by one specific four-byte value selects FlacReader.
        if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 127 && scratch.readUnsignedInt() == 1179402563) {
            this.state = new FlacReader(1);
        } else {
            scratch.setPosition(0);
            boolean isVorbis = false;
            try {
                isVorbis = SideSheetHelper.verifyHeader(1, scratch, true);
            } catch (ParserException ignored) {
                // an invalid header only means this is not Vorbis; the Opus check follows
            }
            if (isVorbis) {
                this.state = new VorbisReader(1);
            } else {
                // Each later check rewinds the cursor so it starts from the first peeked byte.
                scratch.setPosition(0);
                if (!OpusReader.startsWith(scratch, OpusReader.SIGNATURE)) {
                    return false;
                }
                this.state = new OpusReader(1);
            }
        }
        return true;
    }
}
