/*
 * Immutable record of one content-capture event: id, timestamp, type, optional adapter.
 */
package unnamed

data class ContentCaptureEvent(val id:Int, val timestamp:Long, val type:ContentCaptureType, val structureCompat: CallbackAdapter?)
