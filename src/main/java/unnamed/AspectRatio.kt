package unnamed

/**
 * A crop ratio the editor offers: its label (string id) and width:height (0:0 for the image's own
 * ratio, OriginalOption).
 */
abstract class AspectRatio(val label: Int, val width: Int, val height: Int)
