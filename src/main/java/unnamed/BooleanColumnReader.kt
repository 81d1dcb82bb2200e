package unnamed

/** Reads the [Boolean] in the first column of the cursor. */
internal val booleanColumnReader: (Cursor) -> Boolean = { cursor ->
    (cursor as SqliteCursor).getBoolean(0)!!
}
