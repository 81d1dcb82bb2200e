/*
 * Copies an exception by reflection, choosing a public constructor of its class and caching that
 * choice per class. copyWithCause lets CopyableErrorMarker types copy themselves; for other types
 * it reads the cache under a read lock. On a miss it compares the class's instance field count
 * with Throwable's, picks a copier from the sorted constructors and stores it under a write lock.
 * Classes with extra fields or no usable constructor are cached too, so the reflection work runs
 * once per class.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object ExceptionMapper {

    /**
     * Baseline instance field count for Throwable and its superclasses; -1 if counting fails.
     */
    val instanceFieldCount: Int =
        countInstanceFields(-1, Throwable::class.java)

    val cacheLock = ReentrantReadWriteLock()

    /**
     * WeakHashMap keys let entries disappear once an exception class is no longer strongly
     * reachable.
     */
    val constructorCache: MutableMap<Class<*>, (Throwable) -> Throwable?> =
        WeakHashMap()


    // Counts the non-static fields over the whole class hierarchy; falls back to defaultValue on failure.
    fun countInstanceFields(defaultValue: Int, clazz: Class<*>): Int = clazz.kotlin.run {
        runCatching {
            var currentClass: Class<*>? = clazz
            var fieldCount = 0

            do {
                val declaredFields = currentClass!!.declaredFields
                fieldCount += declaredFields.count { !Modifier.isStatic(it.modifiers) }
            } while (currentClass!!.superclass.also { currentClass = it } != null)

            fieldCount
        }.getOrDefault(defaultValue)
    }

    fun copyWithCause(exception: Throwable, cause: Throwable): Throwable? {
        when {
            exception is CopyableErrorMarker -> {
                // This path ignores cause, and a createCopy that throws yields null.
                return runCatching { exception.createCopy() }.getOrNull()
            }

            else ->
                run {
                    cacheLock.read { constructorCache[exception.javaClass] }?.let { copier ->
                        return copier.invoke(cause)
                    }

                    when {
                        // Any instance field beyond Throwable's, or a counting failure, which
                        // yields 0, makes the counts differ; the class is then cached as
                        // NullCopier and null is returned.
                        instanceFieldCount != countInstanceFields(
                            0,
                            exception.javaClass
                        ) -> {
                            cacheLock.write {
                                constructorCache[exception.javaClass] =
                                    NullCopier
                            }
                            return null
                        }
                    }


                    fun sortedConstructors(): List<Constructor<*>> {
                        val constructors = exception.javaClass.constructors

                        val comparator = OtherSortComparator(21)
                        return constructors.sortedWith(comparator)
                    }


                    val copier = run {
                        // The first constructor in comparator order with one of the shapes (),
                        // (Throwable), (String) or (String, Throwable) wins; constructors of any
                        // other shape are skipped.
                        sortedConstructors().firstNotNullOfOrNull { constructor ->
                            when (constructor.parameterTypes.size) {
                                0 -> NoArgCopier(constructor)

                                1 -> {
                                    when (constructor.parameterTypes[0]) {
                                        Throwable::class.java -> ThrowableCopier(constructor)
                                        String::class.java -> MessageCopier(constructor)
                                        else -> null
                                    }
                                }

                                2 -> {
                                    when {
                                        constructor.parameterTypes[0] == String::class.java && constructor.parameterTypes[1] == Throwable::class.java -> StringThrowableCopier(
                                            constructor
                                        )

                                        else -> null
                                    }
                                }

                                else -> null
                            }
                        }
                    }

                    // Two threads that miss at the same time may each build a copier; the later
                    // write replaces the earlier one.
                    cacheLock.write {
                        constructorCache[exception.javaClass] = copier ?: IgnoreThrowableHandler
                    }
                    return copier?.invoke(cause)
                }

        }


    }
}
