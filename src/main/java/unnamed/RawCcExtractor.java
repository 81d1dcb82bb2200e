/*
 * Reads RawCC closed-caption streams as a three-state machine kept in state: 0 reads and checks
 * the 8-byte header and version, 1 reads a timestamp block whose size depends on the version, and
 * 2 copies 3-byte samples to output and commits them as one sample at timeUs. g must run before i,
 * because it creates output. b drops back to state 0, so the next i call expects a header again. h
 * only checks the first 8 bytes against the magic value.
 */
package unnamed;

import java.io.IOException;

public final class RawCcExtractor implements gv5 {
    public final wf6 format;
    public final jdg scratch;
    public gnf output;
    public int state;
    public long timeUs;
    public int version;
    public int samplesLeft;
    public int bytesWritten;

    public RawCcExtractor(wf6 format) {
        super();
        this.format = format;
        // Nine bytes covers the largest single read, the version 1 timestamp block.
        this.scratch = new jdg(9);
        this.state = 0;
    }

    @Override
    public final boolean h(iv5 input) {
        jdg buffer = this.scratch;
        buffer.B(8);
        tg4 extractorInput = (tg4) input;
        byte[] data = buffer.a;
        extractorInput.b(data, 0, 8, false);
        // 'R', 'C', 'C' followed by 0x01
        return buffer.f() == 1380139777;
    }

    @Override
    public final void g(kv5 extractorOutput) {
        extractorOutput.u(new g26(-9223372036854775807L));
        this.output = extractorOutput.m(0, 3);
        this.output.a(this.format);
        extractorOutput.k();
    }

    @Override
    public final void b(long position, long seekTimeUs) {
        this.state = 0;
    }

    @Override
    public final int i(iv5 input, nt seekPosition) throws IOException {
        f49.B(this.output);

        while(true) {
            int currentState = this.state;
            jdg buffer = this.scratch;
            switch (currentState) {
                case 0:
                    buffer.B(8);
                    byte[] headerData = buffer.a;
                    // End of input before a header makes i return -1.
                    if (!((tg4) input).e(headerData, 0, 8, true)) {
                        return -1;
                    } else {
                        if (buffer.f() != 1380139777) {
                            throw new IOException("Input not RawCC");
                        }

                        this.version = buffer.s();
                        this.state = 1;
                    }
                    break;
                case 1:
                    int currentVersion = this.version;
                    if (currentVersion == 0) {
                        // The version 0 block is 5 bytes and the version 1 block is 9; in both the
                        // timestamp is read first and the value read by s() afterwards sets
                        // samplesLeft.
                        buffer.B(5);
                        byte[] timestampData = buffer.a;
                        if (!((tg4) input).e(timestampData, 0, 5, true)) {
                            this.state = 0;
                            return -1;
                        }

                        // Multiplying before dividing keeps precision: 90000 ticks give 90000 *
                        // 1000 / 45 = 2000000 microseconds.
                        long timestamp = (long)buffer.t();
                        // 45 kHz clock ticks to microseconds
                        this.timeUs = timestamp * 1000L / 45L;
                    } else {
                        if (currentVersion != 1) {
                            throw kib.createForMalformedContainer("Unsupported version number: " + currentVersion, (Throwable)null);
                        }

                        buffer.B(9);
                        byte[] timestampData = buffer.a;
                        if (!((tg4) input).e(timestampData, 0, 9, true)) {
                            this.state = 0;
                            return -1;
                        }

                        this.timeUs = buffer.m();
                    }

                    // bytesWritten restarts at zero for each block, so the committed size covers
                    // only this block's samples.
                    this.samplesLeft = buffer.s();
                    this.bytesWritten = 0;
                    this.state = 2;
                    break;
                case 2:
                    while(this.samplesLeft > 0) {
                        buffer.B(3);
                        byte[] sampleData = buffer.a;
                        ((tg4) input).e(sampleData, 0, 3, false);

                        this.output.c(3, buffer);
                        this.bytesWritten += 3;
                        --this.samplesLeft;
                    }

                    // A block with a count of zero writes nothing and commits no sample; a count
                    // of 4 commits 12 bytes.
                    if (this.bytesWritten > 0) {
                        this.output.d(this.timeUs, 1, this.bytesWritten, 0, null);
                    }

                    // Returning 0 after each block lets the caller call i again, which resumes in
                    // state 1 at the next timestamp block.
                    this.state = 1;
                    return 0;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public final void release() {
    }
}
