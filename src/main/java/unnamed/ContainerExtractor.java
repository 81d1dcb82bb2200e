/*
 * Demultiplexes a paged audio container into one audio track. sniff reads the first page header
 * and up to eight payload bytes, then picks one of three BaseAudioReader subclasses. read drives
 * that reader through a phase machine: phase 0 parses header packets and builds a seek map, phase
 * 2 streams sample data to the track, and phase 3 marks the end of input. setOutput must be called
 * before read. seek clears the page state held in the reader's ReaderState, so the next read
 * starts on a fresh page.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class ContainerExtractor implements Extractor {
    public ExtractorOutput output;
    public BaseAudioReader reader;
    /**
     * Set once the track is created and wired to the reader, so that setup runs only on the first
     * read after construction.
     */
    public boolean outputReady;

    @Override // unnamed.Extractor
    public final boolean probe(ExtractorInput extractorInput) throws EOFException {
        // A ParserException from sniff means the data is not recognised, so it maps to false; an
        // EOFException still reaches the caller.
        try {
            return sniff(extractorInput);
        } catch (ParserException unused) {
            return false;
        }
    }

    // Picks the stream reader from the signature at the start of the first page.
    public final boolean sniff(ExtractorInput extractorInput) throws EOFException, ParserException {
        HeaderInfo headerInfo = new HeaderInfo(0);
        // The page header must parse and have flag bit 2 set; otherwise the input is rejected
        // before any payload bytes are read.
        if (!headerInfo.read(extractorInput, true) || (headerInfo.flags & 2) != 2) {
            return false;
        }
        // At most 8 payload bytes are examined, and fewer when the page is shorter. For example, a
        // header size of 5 gives a 5-byte buffer, so the 8-byte signature check below cannot
        // match.
        int length = Math.min(headerInfo.headerSize, 8);
        ParsableByteArray parsableByteArray = new ParsableByteArray(length);
        extractorInput.readFully(0, parsableByteArray.data, length);
        parsableByteArray.setPosition(0);
        // First check: a 127 byte followed by a fixed 32-bit value, which needs at least 5 bytes.
        // The checks run in this order and the first match decides the reader.
        if (parsableByteArray.bytesLeft() >= 5 && parsableByteArray.readUnsignedByte() == 127 && parsableByteArray.readUnsignedInt() == 1179402563) {
            this.reader = new WavReader(0);
        } else {
            // Each later check rewinds to 0 because the previous check advanced the position.
            parsableByteArray.setPosition(0);
            boolean headerMatched;
            try {
                // A throw on malformed bytes counts as a non-match, so the last check still runs.
                headerMatched = UiHelper.checkVorbisHeader(1, parsableByteArray, true);
            } catch (ParserException unused) {
                headerMatched = false;
            }
            if (headerMatched) {
                this.reader = new FlacReader(0);
            } else {
                parsableByteArray.setPosition(0);
                boolean signatureMatched;
                if (parsableByteArray.bytesLeft() < 8) {
                    signatureMatched = false;
                } else {
                    byte[] signature = new byte[8];
                    parsableByteArray.readBytes(0, signature, 8);
                    signatureMatched = Arrays.equals(signature, AmrReader.SIGNATURE);
                }
                if (!signatureMatched) {
                    return false;
                }
                this.reader = new AmrReader(0);
            }
        }
        return true;
    }

    @Override // unnamed.Extractor
    public final void setOutput(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }

    @Override // unnamed.Extractor
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        int result;
        ComposeHelpers.checkStateNotNull(this.output);
        if (this.reader == null) {
            // The reader is chosen here when probe was not run on this instance; resetting
            // peekPosition to 0 afterwards lets parsing start again from the first page.
            if (!sniff(extractorInput)) {
                throw ParserException.createForMalformedContainer("Failed to determine bitstream type", null);
            }
            ((DefaultExtractorInput) extractorInput).peekPosition = 0;
        }
        if (!this.outputReady) {
            // One track is declared and endTracks follows at once; the reader receives both the
            // output and that track before startReading(true).
            SessionCallback sessionCallbackTrack = this.output.track(0, 1);
            this.output.endTracks();
            BaseAudioReader baseAudioReader = this.reader;
            baseAudioReader.extractorOutput = this.output;
            baseAudioReader.trackOutput = sessionCallbackTrack;
            baseAudioReader.startReading(true);
            this.outputReady = true;
        }
        BaseAudioReader baseAudioReader2 = this.reader;
        ReaderState readerState = (ReaderState) baseAudioReader2.readerState;
        ComposeHelpers.checkStateNotNull(baseAudioReader2.trackOutput);
        int i = TimeFormatUtil.level;
        int phase = baseAudioReader2.phase;
        // Phase 0 reads pages until readSectionHeader returns false, meaning the header packets
        // are done.
        if (phase == 0) {
            while (true) {
                if (!readerState.readPage(extractorInput)) {
                    baseAudioReader2.phase = 3;
                    result = -1;
                    break;
                }
                // pending holds the byte span of the page just read. If it is still positive when
                // phase 2 begins, that page is already buffered and is consumed without reading a
                // new one.
                long pageLength = ((DefaultExtractorInput) extractorInput).position - baseAudioReader2.nextPosition;
                baseAudioReader2.pending = pageLength;
                ParsableByteArray parsableByteArray = (ParsableByteArray) readerState.buffer;
                PacketHolder packetHolder = (PacketHolder) baseAudioReader2.packetHolder;
                if (baseAudioReader2.readSectionHeader(parsableByteArray, baseAudioReader2.nextPosition, packetHolder)) {
                    baseAudioReader2.nextPosition = ((DefaultExtractorInput) extractorInput).position;
                } else {
                    WavFormat wavFormat = (WavFormat) packetHolder.extra;
                    baseAudioReader2.sampleRate = wavFormat.sampleRate;
                    if (!baseAudioReader2.formatSent) {
                        ((SessionCallback) baseAudioReader2.trackOutput).onStart(wavFormat);
                        baseAudioReader2.formatSent = true;
                    }
                    SeekTable seekTable = (SeekTable) ((PacketHolder) baseAudioReader2.packetHolder).data;
                    // Seek map choice: the reader's own table if present; else a fixed factory
                    // when the input length is unknown (-1); else a PageSeekMap built from the
                    // data start, total length, page size, page position and flag bit 4.
                    if (seekTable != null) {
                        baseAudioReader2.seekMap = seekTable;
                    } else {
                        long length = ((DefaultExtractorInput) extractorInput).length;
                        if (length == -1) {
                            baseAudioReader2.seekMap = new PlaybackFactory(20);
                        } else {
                            HeaderInfo headerInfo = (HeaderInfo) readerState.header;
                            baseAudioReader2.seekMap = new PageSeekMap(baseAudioReader2, baseAudioReader2.nextPosition, length, headerInfo.payloadSize + headerInfo.headerSize, headerInfo.position, (headerInfo.flags & 4) != 0);
                        }
                    }
                    baseAudioReader2.phase = 2;
                    // Grow the packet buffer to at least 65025 bytes.
                    byte[] data = ((ParsableByteArray) readerState.buffer).data;
                    if (data.length != 65025) {
                        ParsableByteArray parsableByteArray2 = (ParsableByteArray) readerState.buffer;
                        byte[] grown = Arrays.copyOf(data, Math.max(65025, parsableByteArray2.limit));
                        parsableByteArray2.setData(parsableByteArray2.limit, grown);
                    }
                    result = 0;
                    break;
                }
            }
        } else if (phase == 1) {
            ((DefaultExtractorInput) extractorInput).skipFully((int) baseAudioReader2.nextPosition);
            baseAudioReader2.phase = 2;
            result = 0;
        } else if (phase != 2) {
            if (phase != 3) {
                throw new IllegalStateException();
            }
            result = -1;
        } else {
            // A non-negative return is handed back through positionHolder with result 1. -1 means
            // carry on, and values below -1 encode a skip target as -(v + 2); for example, -7
            // gives skipTo(5).
            long timeUs = ((PageReader) baseAudioReader2.seekMap).readChunk(extractorInput);
            if (timeUs >= 0) {
                positionHolder.position = timeUs;
                result = 1;
            } else {
                if (timeUs < -1) {
                    baseAudioReader2.skipTo(-(timeUs + 2));
                }
                // seekMapSent ensures the initial seek map reaches the output once until the flag
                // is cleared.
                if (!baseAudioReader2.seekMapSent) {
                    LayoutProvider layoutProviderCreateInitialSeekMap = ((PageReader) baseAudioReader2.seekMap).createInitialSeekMap();
                    ComposeHelpers.checkStateNotNull(layoutProviderCreateInitialSeekMap);
                    ((ExtractorOutput) baseAudioReader2.extractorOutput).seekMap(layoutProviderCreateInitialSeekMap);
                    baseAudioReader2.seekMapSent = true;
                }
                long pending = baseAudioReader2.pending;
                if (pending <= 0 && !readerState.readPage(extractorInput)) {
                    baseAudioReader2.phase = 3;
                    result = -1;
                } else {
                    baseAudioReader2.pending = 0L;
                    ParsableByteArray parsableByteArray3 = (ParsableByteArray) readerState.buffer;
                    long sectionSize = baseAudioReader2.readSection(parsableByteArray3);
                    if (sectionSize >= 0) {
                        long written = baseAudioReader2.bytesWritten;
                        // pendingTimeUs holds a sample count set by seek, and sections ending
                        // before it are read but not written. The output time scales the running
                        // count by the rate; for example, 96000 at 48000 Hz gives 2,000,000 us.
                        // Resetting it to -1 lets later sections through.
                        if (written + sectionSize >= baseAudioReader2.pendingTimeUs) {
                            long sampleTimeUs = (written * 1000000) / baseAudioReader2.sampleRate;
                            ((SessionCallback) baseAudioReader2.trackOutput).onItemChanged(parsableByteArray3.limit, parsableByteArray3);
                            ((SessionCallback) baseAudioReader2.trackOutput).onRangeUpdated(sampleTimeUs, 1, parsableByteArray3.limit, 0, null);
                            baseAudioReader2.pendingTimeUs = -1L;
                        }
                    }
                    // The running count also advances for sections dropped before the seek target,
                    // so later timestamps stay aligned.
                    baseAudioReader2.bytesWritten += sectionSize;
                    result = 0;
                }
            }
        }
        return result;
    }

    @Override // unnamed.Extractor
    public final void release() {
    }

    @Override // unnamed.Extractor
    public final void seek(long position, long timeUs) {
        BaseAudioReader baseAudioReader = this.reader;
        if (baseAudioReader != null) {
            ReaderState readerState = (ReaderState) baseAudioReader.readerState;
            HeaderInfo headerInfo = (HeaderInfo) readerState.header;
            // Clearing the header, the buffer and the page index forces the next read to begin
            // with a fresh page at the new input position.
            headerInfo.flags = 0;
            headerInfo.position = 0L;
            headerInfo.segments = 0;
            headerInfo.payloadSize = 0;
            headerInfo.headerSize = 0;
            ((ParsableByteArray) readerState.buffer).reset(0);
            readerState.pageIndex = -1;
            readerState.firstPageRead = false;
            // Seeking to 0 restarts the reader; the argument is true only while the seek map has
            // not yet been sent.
            if (position == 0) {
                baseAudioReader.startReading(!baseAudioReader.seekMapSent);
                return;
            }
            // In phase 0 no target is set. Otherwise, for example, 48000 Hz and 2,000,000 us give
            // a pendingTimeUs of 96000 samples.
            if (baseAudioReader.phase != 0) {
                baseAudioReader.pendingTimeUs = (baseAudioReader.sampleRate * timeUs) / 1000000;
                PageReader pageReader = (PageReader) baseAudioReader.seekMap;
                int i = TimeFormatUtil.level;
                pageReader.seek(baseAudioReader.pendingTimeUs);
                baseAudioReader.phase = 2;
            }
        }
    }
}
