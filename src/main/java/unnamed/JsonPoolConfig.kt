package unnamed

public abstract class JsonPoolConfig {
    public companion object {
        /** Pool size from the system property, or the default when it is missing or not a number. */
        @JvmField
        public val poolSize: Int = runCatching {
            // An unset property fails the non-null String type, and runCatching turns that into
            // the 2097152 default.
            val property: String = System.getProperty("kotlinx.serialization.json.pool.size")
            NumberParsing.parseIntOrNull(property)
        }.getOrNull() ?: (1024 * 1024 * 2)
    }
}
