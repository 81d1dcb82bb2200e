package unnamed

import java.lang.reflect.Method

/**
 * Lazily resolved reflective methods held by [SqliteDatabase] for beginning a transaction and getting the
 * thread session.
 */
private object TransactionReflection {
    /**
     * Each read goes through the lazy, so the method is resolved once, on first access.
     */
    val beginTransactionMethod: Method
        get() = SqliteDatabase.beginTransactionLazy.value

    val getThreadSessionMethod: Method
        get() = SqliteDatabase.getThreadSessionLazy.value
}
