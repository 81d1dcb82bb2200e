/*
 * Routes each bind and clear call through kind to one of two delegates, casting delegate back to
 * its concrete type at every call. The constructor picked decides the kind, and no setter changes
 * it afterwards, so the casts hold for the object's whole life.
 */
package unnamed

import android.database.sqlite.SQLiteProgram
import java.io.Closeable

/**
 * Binds statement arguments either to a framework [SQLiteProgram] (kind 0)
 * or to a [BindingQuery] (kind 1).
 */
open class BindingProgramWrapper : BindableProgram {
    /**
     * Typed Closeable as a shared supertype of both delegates; kind records which concrete type it
     * really is.
     */
    @JvmField
    val delegate: Closeable

    /**
     * Set only by the constructors, to 0 or 1; the bind and clear methods treat every value other
     * than 0 as a BindingQuery.
     */
    @JvmField
    val kind: Int

    constructor(delegate: SQLiteProgram) {
        this.kind = 0
        this.delegate = delegate
    }

    constructor(delegate: BindingQuery) {
        this.kind = 1
        this.delegate = delegate
    }

    final override fun bindDouble(index: Int, value: Double) {
        when (this.kind) {
            0 -> (this.delegate as SQLiteProgram).bindDouble(index, value)

            else -> (this.delegate as BindingQuery).bindDouble(index, value)
        }
    }

    /**
     * Only kind 0 closes its delegate; any other kind leaves the delegate open.
     */
    final override fun close() {
        when (this.kind) {
            0 -> (this.delegate as SQLiteProgram).close()

            // A BindingQuery is not closed through this wrapper.
            1 -> return
        }
    }

    final override fun bindString(index: Int, value: String) {
        when (this.kind) {
            0 -> (this.delegate as SQLiteProgram).bindString(index, value)

            else -> (this.delegate as BindingQuery).bindString(index, value)
        }
    }

    final override fun bindLong(index: Int, value: Long) {
        when (this.kind) {
            0 -> (this.delegate as SQLiteProgram).bindLong(index, value)

            else -> (this.delegate as BindingQuery).bindLong(index, value)
        }
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        when (this.kind) {
            0 -> (this.delegate as SQLiteProgram).bindBlob(index, value)

            else -> (this.delegate as BindingQuery).bindBlob(index, value)
        }
    }

    final override fun bindNull(index: Int) {
        when (this.kind) {
            0 -> (this.delegate as SQLiteProgram).bindNull(index)

            else -> (this.delegate as BindingQuery).bindNull(index)
        }
    }

    /**
     * Unlike the final bind methods, this one is open, so a subclass may override it.
     */
    override fun clearBindings() {
        when (this.kind) {
            0 -> (this.delegate as SQLiteProgram).clearBindings()

            else -> (this.delegate as BindingQuery).clearBindings()
        }
    }
}
