package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusReader extends BaseAudioReader {
    public static final byte[] OPUS_HEAD = {};
    public static final byte[] OPUS_TAGS = {};
    public boolean commentsRead;

    public OpusReader(int i) {
        super(i);
    }

    public static boolean matchesHeader(ByteCursor byteCursor, byte[] header) {
        if (byteCursor.bytesLeft() < header.length) {
            return false;
        }
        int position = byteCursor.position;
        byte[] buffer = new byte[header.length];
        byteCursor.readBytes(0, buffer, header.length);
        byteCursor.setPosition(position);
        return Arrays.equals(buffer, header);
    }

    @Override // unnamed.BaseAudioReader
    public final long getDurationUs(ByteCursor byteCursor) {
        byte[] data = byteCursor.data;
        byte b = data[0];
        long packetDurationUs = EditorStateActions.getPacketDurationUs(b, data.length > 1 ? data[1] : (byte) 0);
        long j = this.sampleRate;
        return (j * packetDurationUs) / 1000000;
    }

    @Override // unnamed.BaseAudioReader
    public final boolean readHeaders(ByteCursor byteCursor, long j, ObjectHolder objectHolder) throws ReaderException {
        if (matchesHeader(byteCursor, OPUS_HEAD)) {
            byte[] headerData = Arrays.copyOf(byteCursor.data, byteCursor.limit);
            int channelCount = headerData[9] & 255;
            ArrayList<byte[]> initializationData = EditorStateActions.buildInitializationData(headerData);
            if (((Format) objectHolder.value) == null) {
                FormatBuilder builder = new FormatBuilder();
                builder.sampleMimeType = "audio/opus";
                builder.channelCount = channelCount;
                builder.sampleRate = 48000;
                builder.initializationData = initializationData;
                objectHolder.value = new Format(builder);
                return true;
            }
        } else if (matchesHeader(byteCursor, OPUS_TAGS)) {
            UiHelpers.checkNotNullState((Format) objectHolder.value);
            if (!this.commentsRead) {
                this.commentsRead = true;
                byteCursor.skipBytes(8);
                ComponentInfo metadata = SideSheetHelper.parseVorbisComments(ArrayUtil.copyOf((String[]) SideSheetHelper.readCommentsHeader(byteCursor, false, false).comments));
                if (metadata != null) {
                    FormatBuilder builder2 = ((Format) objectHolder.value).buildUpon();
                    builder2.metadata = metadata.mergeWith(((Format) objectHolder.value).metadata);
                    objectHolder.value = new Format(builder2);
                    return true;
                }
            }
        } else {
            UiHelpers.checkNotNullState((Format) objectHolder.value);
            return false;
        }
        return true;
    }

    @Override // unnamed.BaseAudioReader
    public final void resetState(boolean z) {
        super.resetState(z);
        if (z) {
            this.commentsRead = false;
        }
    }
}
