/*
 * Update model carrying one preview string, with data-class equality and copy.
 */
package unnamed

public data class Preview(
  val preview: String,
) : UpdateModel
