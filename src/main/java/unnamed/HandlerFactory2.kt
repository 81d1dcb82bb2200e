package unnamed

/** The name the visitor screens and adapters use for androidx ContextCompat (getDrawable). */
typealias HandlerFactory2 = androidx.core.content.ContextCompat
