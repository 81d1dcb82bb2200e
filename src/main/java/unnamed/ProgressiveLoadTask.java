package unnamed;

import java.io.IOException;

public final class ProgressiveLoadTask extends BaseLoadTask {
    public final int dataOffset;
    public final long timestampOffsetUs;
    public final ExtractorHolder extractorHolder;
    public volatile boolean cancelled;
    public long position;
    public boolean loadCompleted;

    public ProgressiveLoadTask(
            ClosableResource dataSource,
            n84 dataSpec,
            FileType fileType,
            int trackType,
            Object trackData,
            long chunkIndex,
            long startTimeUs,
            long endTimeUs,
            long mediaDurationUs,
            long bitrate,
            int dataOffset,
            long timestampOffsetUs,
            ExtractorHolder extractorHolder) {
        super(dataSource, dataSpec, fileType, trackType, trackData, chunkIndex, startTimeUs, endTimeUs, mediaDurationUs, bitrate);
        this.dataOffset = dataOffset;
        this.timestampOffsetUs = timestampOffsetUs;
        this.extractorHolder = extractorHolder;
    }

    @Override
    public final long getNextChunkIndex() {
        return chunkIndex + dataOffset;
    }

    @Override
    public final boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public final void load() throws IOException {
        if (position == 0) {
            TrackHolder trackHolder = this.trackHolder;
            ComposeHelpers.checkStateNotNull(trackHolder);
            long adjustment = timestampOffsetUs;
            for (fdd queue : (fdd[]) trackHolder.queues) {
                if (queue.timestampOffset != adjustment) {
                    queue.timestampOffset = adjustment;
                    queue.pendingFormatAdjustment = true;
                }
            }

            // -9223372036854775807L marks an unset time and is passed through unchanged
            long relativeStartUs = startTimeUs == -9223372036854775807L ? -9223372036854775807L : startTimeUs - timestampOffsetUs;
            long relativeEndUs = endTimeUs == -9223372036854775807L ? -9223372036854775807L : endTimeUs - timestampOffsetUs;
            extractorHolder.initialize(trackHolder, relativeStartUs, relativeEndUs);
        }

        try {
            n84 dataSpec = specFactory.buildSpec(position);
            tg4 input = new tg4(dataSource, dataSpec.position, dataSource.open(dataSpec));
            try {
                while (!cancelled) {
                    int readResult = extractorHolder.extractor.read(input, ExtractorHolder.SEEK_POSITION_HOLDER);
                    ComposeHelpers.checkState(readResult != 1);
                    if (!(readResult == 0)) break;
                }
            } finally {
                position = input.position - specFactory.position;
            }
        } finally {
            ComposeUtils2.closeQuietly(dataSource);
        }
        loadCompleted = !cancelled;
    }

    @Override
    public final void cancelLoad() {
        cancelled = true;
    }
}
