/*
 * Media period over a manifest of stream elements, with one ChunkStream per selected track, each
 * fed by a ManifestChunkSource reading through a newly created data source. The constructor builds
 * the track groups from the manifest, stamping each format with the crypto type the DRM session
 * manager reports. selectTracks releases streams whose selection is gone or not retained, keeps
 * the rest with their new selection, and creates streams for empty slots; afterwards the composite
 * wrapper over mediaPeriods is rebuilt so buffering queries cover the current streams. prepare
 * stores the callback and reports preparation at once, since the track groups were already built
 * from the manifest.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaPeriodHolder implements StreamPeriod, SequencedLoader {
    public PeriodCallback callback;
    public final BandwidthEstimator bandwidthMeter;
    public final ColorAttribute colorAttribute;
    public TaggedWrapperRest compositeSequenceable;
    public final DrmSessionManager drmSessionManager;
    public final TransferObserver eventDispatcher;
    public final DataSourceProvider allocator;
    public StreamManifest groupInfo;
    public final LoadErrorSource loader;
    public ChunkStream[] mediaPeriods;
    public final SampleStreamSource sampleStreamFactory;
    public final NotificationModule notificationModule;
    public final TransferEventHub transferListener;
    public final SlotArray trackGroups;

    public MediaPeriodHolder(StreamManifest manifest, DataSourceProvider dataSourceProvider, TransferObserver transferObserver, NotificationModule notificationModule, DrmSessionManager drmSessionManager, ColorAttribute colorAttribute, TransferEventHub transferEventHub, BandwidthEstimator bandwidthEstimator, LoadErrorSource loadErrorSource, SampleStreamSource sampleStreamSource) {
        this.groupInfo = manifest;
        this.allocator = dataSourceProvider;
        this.eventDispatcher = transferObserver;
        this.loader = loadErrorSource;
        this.drmSessionManager = drmSessionManager;
        this.colorAttribute = colorAttribute;
        this.transferListener = transferEventHub;
        this.bandwidthMeter = bandwidthEstimator;
        this.sampleStreamFactory = sampleStreamSource;
        this.notificationModule = notificationModule;
        // One track group per stream element, in manifest order, so group index i matches
        // streamElements[i] in selectTracks.
        ParcelableSlotArray[] slotArrays = new ParcelableSlotArray[manifest.streamElements.length];
        for (int i = 0; i < manifest.streamElements.length; i++) {
            FileType[] formats = manifest.streamElements[i].formats;
            FileType[] updatedFormats = new FileType[formats.length];
            for (int j = 0; j < formats.length; j++) {
                FileType format = formats[j];
                // Each format is rebuilt as a new object, leaving the manifest's own format array
                // untouched.
                int cryptoType = drmSessionManager.getCryptoType(format);
                FileTypeBuilder builder = format.toBuilder();
                builder.cryptoType = cryptoType;
                updatedFormats[j] = new FileType(builder);
            }
            slotArrays[i] = new ParcelableSlotArray(updatedFormats);
        }
        this.trackGroups = new SlotArray(slotArrays);
        // No streams exist until tracks are selected, so the wrapper starts over an empty array.
        this.mediaPeriods = new ChunkStream[0];
        notificationModule.getClass();
        this.compositeSequenceable = new TaggedWrapperRest(this.mediaPeriods, 26);
    }

    @Override
    public final long selectTracks(TrackSet[] selections, boolean[] retainFlags, SampleSlot[] streams, boolean[] resetFlags, long positionUs) {
        ArrayList streamList = new ArrayList();
        for (int i = 0; i < selections.length; i++) {
            SampleSlot stream = streams[i];
            if (stream != null) {
                ChunkStream chunkStream = (ChunkStream) stream;
                TrackSet selection = selections[i];
                // A stream is released and its slot cleared when its selection was removed or the
                // caller did not ask to retain it.
                if (selection == null || !retainFlags[i]) {
                    chunkStream.release(null);
                    streams[i] = null;
                } else {
                    ((ManifestChunkSource) chunkStream.chunkSource).trackSelection = selection;
                    streamList.add(chunkStream);
                }
            }
            // Also reached for slots just cleared above, so a dropped stream with a non-null
            // selection is replaced in the same pass.
            if (streams[i] == null) {
                TrackSet newSelection = selections[i];
                if (newSelection != null) {
                    // The selection's group must be one of trackGroups, since the index is used
                    // directly on streamElements.
                    int groupIndex = this.trackGroups.indexOf(newSelection.group);
                    StreamManifest manifest = this.groupInfo;
                    DataSourceHandle dataSource = this.allocator.dataSourceFactory.createDataSource();
                    TransferObserver observer = this.eventDispatcher;
                    // The transfer observer is optional; without one no listener is added to the
                    // data source.
                    if (observer != null) {
                        dataSource.addTransferListener(observer);
                    }
                    ManifestChunkSource chunkSource = new ManifestChunkSource(this.loader, manifest, groupIndex, newSelection, dataSource);
                    ChunkStream createdStream = new ChunkStream(this.groupInfo.streamElements[groupIndex].trackType, null, null, chunkSource, this, this.sampleStreamFactory, positionUs, this.drmSessionManager, this.colorAttribute, this.transferListener, this.bandwidthMeter);
                    streamList.add(createdStream);
                    streams[i] = createdStream;
                    // Marks slots holding a newly created stream, so the caller knows they start
                    // fresh.
                    resetFlags[i] = true;
                }
            }
        }
        // The stream array is replaced wholesale, ordered by selection slot.
        ChunkStream[] periods = new ChunkStream[streamList.size()];
        this.mediaPeriods = periods;
        streamList.toArray(periods);
        this.notificationModule.getClass();
        this.compositeSequenceable = new TaggedWrapperRest(this.mediaPeriods, 26);
        // The requested position is returned unchanged; selection makes no seek adjustment.
        return positionUs;
    }

    @Override
    public final boolean advanceTo(long positionUs) {
        return this.compositeSequenceable.advanceTo(positionUs);
    }

    @Override
    public final void onLoaderReady(LoaderHost loaderHost) {
        // Forwards readiness to the period callback, which is null until prepare has run.
        this.callback.onLoaderReady(this);
    }

    @Override
    public final long getEarliestTimestamp() {
        return this.compositeSequenceable.getEarliestTimestamp();
    }

    @Override
    public final long getAdjustedSeekPosition(long positionUs, SnapRange snapRange) {
        for (ChunkStream chunkStream : this.mediaPeriods) {
            // Only the first stream with track type 2 decides the adjusted position; with none,
            // the request passes through unchanged.
            if (chunkStream.trackType == 2) {
                return chunkStream.chunkSource.adjustSeekPosition(positionUs, snapRange);
            }
        }
        return positionUs;
    }

    @Override
    public final long seekTo(long positionUs) {
        for (ChunkStream chunkStream : this.mediaPeriods) {
            // Every stream seeks to the same position, and that position is returned as is.
            chunkStream.seekToPosition(positionUs);
        }
        return positionUs;
    }

    @Override
    public final boolean hasPendingWork() {
        return this.compositeSequenceable.hasPendingWork();
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        for (ChunkStream chunkStream : this.mediaPeriods) {
            chunkStream.discardUpTo(positionUs, toKeyframe);
        }
    }

    @Override
    public final long readDiscontinuity() {
        return -9223372036854775807L;
    }

    @Override
    public final void checkErrors() {
        // Only errors from the shared loader are raised here; no stream is checked individually.
        this.loader.throwIfFailed();
    }

    @Override
    public final SlotArray getTrackGroups() {
        return this.trackGroups;
    }

    @Override
    public final long getMinTimestamp() {
        return this.compositeSequenceable.getMinTimestamp();
    }

    @Override
    public final void advanceAll(long positionUs) {
        this.compositeSequenceable.advanceAll(positionUs);
    }

    @Override
    public final void prepare(PeriodCallback periodCallback, long positionUs) {
        // The callback must be stored before onLoaderReady forwards to it; this is the only place
        // in this class that sets it.
        this.callback = periodCallback;
        periodCallback.onPrepared(this);
    }
}
