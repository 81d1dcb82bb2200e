/*
 * Marker interface that extends EventSinkBase and adds no members.
 */
package unnamed;

public interface MapEventSink extends EventSinkBase{

}
