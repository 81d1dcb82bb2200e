/*
 * A delegate node that accepts a source node and can seek to a position.
 */
package unnamed;

public interface PlaybackSink extends DelegateNode {
   void attachSource(NodeCoordinates source);

   void seekTo(long position);
}
