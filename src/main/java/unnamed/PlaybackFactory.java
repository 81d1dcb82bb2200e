/*
 * Implements many interfaces with mostly pass-through or empty bodies. Index, offset, value and
 * item mappings return their input unchanged. Reset, seek and message hooks do nothing. Start and
 * end time lookups throw, as if nothing were there. The type field changes behaviour only in
 * transform and toString. drainNodes is the one method with real logic: it walks a tree of
 * modifier nodes.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.NoSuchElementException;

public final class PlaybackFactory implements IndexMapping, SampleChunkIterator, StreamSeeker, NodeVisitor, ValueTransform, BufferSpec, Delegate, CreationExtrasKey, SharingStartedMode, MediaSourceSetter, Transformer, MessageSink, SampleSink {

	public final int type;

	public PlaybackFactory(int t) {
		this.type = t;
	}

	@Override
	public int mapIndex(int index) {
		return index;
	}

	@Override
	public long getStartTime() {
		// Throws on every call; there is no start time to give.
		throw new NoSuchElementException();
	}

	@Override
	public long getEndTime() {
		throw new NoSuchElementException();
	}

	@Override
	public ValueSpec apply(ValueSpec value) {
		return value;
	}

	@Override
	public int mapOffset(int offset) {
		return offset;
	}

	@Override
	public LayoutProvider createInitialSeekMap() {
		return new UnseekableProvider(-9223372036854775807L);
	}

	@Override
	public void setSeekTarget(long target) {
	}

	@Override
	public long findSeekPosition(InputSource input) {
		// Always answers -1, so no seek position is ever found.
		return -1L;
	}

	@Override
	public FlowCollector2 createStartState(CounterStateFlow source) {
		EmitMode mode = EmitMode.START;
		return new EmptyMessagesFlow(mode, 0B1);
	}

	/**
	 * Depth-first walk from startNode. LifecycleOwner2 nodes get onNodeVisited. A DelegatingNode
	 * whose aggregateMask has bit 0x10 set has its delegate chain scanned for children with that
	 * bit. The only exit returns false, once current becomes null.
	 */
	@Override
	public boolean drainNodes(ModifierNode startNode) {
		MutableVector stack = null;
		ModifierNode current = startNode;
		while (true) {
			int count = 0;
			if (current == null) {
				return false;
			}

			if (current instanceof LifecycleOwner2) {
				((LifecycleOwner2) current).onNodeVisited();
			} else if ((current.aggregateMask & 0x10) != 0 && current instanceof DelegatingNode) {
				// The first matching child becomes current. From the second match on, the earlier
				// current and each further child go onto a stack that is created lazily, so a node
				// with a single match never allocates one.
				for (ModifierNode child = ((DelegatingNode) current).delegate; child != null; child = child.child) {
					if ((child.aggregateMask & 0x10) != 0) {
						if (++count == 1) {
							current = child;
						} else {
							if (stack == null) {
								stack = new MutableVector(new ModifierNode[16]);
							}

							if (current != null) {
								stack.add(current);
								current = null;
							}

							stack.add(child);
						}
					}
				}

				// A single matching delegate is visited next without going through the stack.
				if (count == 1) {
					continue;
				}
			}
			// Any other case takes the next pending node from the stack.
			current = InteropUtils.pop(stack);
		}
	}

	@Override
	public ItemSpec adjust(ItemSpec item) {
		return item;
	}

	@Override
	public int getBufferSize() {
		// Fixed size of 16, independent of type.
		return 0B00000000000000000000000000010000;
	}

	@Override
	public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
		// source must be a ByteBuffer, or the cast throws ClassCastException.
		ByteBufferMediaSource byteDataSource = new ByteBufferMediaSource((ByteBuffer) source);

		extractor.setDataSource(byteDataSource);
	}

	@Override
	public boolean next() {
		return false;
	}

	@Override
	public Object createDefaultInstance() {
		return new PooledResource();
	}

	@Override
	public void reset() {
	}

	@Override
	public void handleMessage(int what, Object data) {
	}

	@Override
	public Loader transform(FragmentLocationBinding factory) {
		// Type 21 builds a StreamUriLoader over a loader for Uri to InputStream. Every other type
		// builds a UriLoader over a loader for UrlModel to InputStream.
		switch (type) {
			case 21:
				return new StreamUriLoader(factory.build(Uri.class, InputStream.class), 0);
			default:
				return new UriLoader(factory.build(UrlModel.class, InputStream.class));
		}
	}

	@Override
	public String toString() {
		switch (type) {
			// Only type 19 has a custom name; every other type falls back to Object's toString.
			case 19:
				return "SharingStarted.Eagerly";
			default:
				return super.toString();
		}
	}

	@Override
	public void writeSample(LayoutNode decoder, long sessionId, SampleBuffer sampleSize, int p17, boolean errorOccurred) {
		decoder.appendSample(sessionId, sampleSize, p17, errorOccurred);
	}

	@Override
	public boolean canHandle(LayoutNode compositionId) {
		// Accepts every node.
		return true;
	}

	@Override
	public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
		ByteBufferMediaSource byteDataSource = new ByteBufferMediaSource((ByteBuffer) source);

		retriever.setDataSource(byteDataSource);
	}

	/**
	 * Ignores both arguments and fixes type at 3.
	 */
	public PlaybackFactory(com.bumptech.glide.manager.a manager, androidx.fragment.app.w fragmentHost) {
		this.type = 3;
	}
}
