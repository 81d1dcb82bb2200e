/*
 * A StreamSource variant that works out its range from the segment passed in. A positive segment
 * length gives a data range of that start and length and no seek map. Otherwise it has no data
 * range and builds a seek map over a range from 0 with length -1. Exactly one of the two is ever
 * non-null, and no content type is reported.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class StreamSource2 extends StreamSource {
    public final UriRange dataSpec;
    public final CallbackAdapter seekMap;

    public StreamSource2(FileType fileType, ArrayUtil subtasks, StreamSegment context, ArrayList eos, List rangeStream, List subtaskIndices) {
        super(fileType, subtasks, context, eos, rangeStream, subtaskIndices);
        Uri.parse(((ItemEntry) subtasks.get(0)).url);
        // For example, start 100 and length 500 give a range at 100 of length 500; a length of 0
        // gives null.
        UriRange range = context.length > 0 ? new UriRange((Uri) null, context.start, context.length) : null;
        this.dataSpec = range;
        this.seekMap = range == null ? new CallbackAdapter(new UriRange((Uri) null, 0, -1), 0) : null;
    }

    @Override
    public final String getContentType() {
        // No content type is reported for this source.
        return null;
    }

    @Override
    public final IndexSource getSeekMap() {
        return this.seekMap;
    }

    @Override
    public final UriRange getDataSpec() {
        return this.dataSpec;
    }
}
